/*
 * Lets a subclass activity get a picture from the camera or the device gallery and delivers it to
 * a caller's callback as a downscaled bitmap, the absolute path of a JPEG copy and a display name.
 * takePhoto and chooseFromGallery store the callback and start an external activity.
 * onActivityResult sends the result by request code to checkCaptureResult or checkGalleryResult.
 * Both paths decode the file, rotate it by its EXIF orientation, scale it to 1024 pixels on the
 * longer side and write a JPEG into the download manager's directory. When a permission is missing
 * it is requested, and once granted, checkPermissionResult calls the same entry point again with
 * the stored callback.
 */
package com.synotia.lemon.profile

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.exifinterface.media.ExifInterface
import com.synotia.lemon.BaseActivity
import com.synotia.lemon.download.LemonDownloadManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID
import org.koin.android.ext.android.inject
import org.threeten.bp.LocalDateTime
import org.threeten.bp.format.DateTimeFormatter
import timber.log.Timber

private const val REQUEST_CAMERA_PERMISSION = 100

private const val REQUEST_IMAGE_CAPTURE = 201

private const val REQUEST_GALLERY_IMAGE = 202

private const val REQUEST_STORAGE_PERMISSION = 101

abstract class PictureActivity : BaseActivity() {


    override val showSlideTransition = false


    private val downloadManager: LemonDownloadManager by inject()
    /**
     * Absolute path of the file the camera writes into. createImageFile sets it, and
     * checkCaptureResult tests isInitialized first, because a capture result can arrive before any
     * file was created.
     */
    private lateinit var tmpImageFileName: String
    /**
     * Kept in a field so the retried takePhoto after a permission grant keeps the caller's choice.
     */
    private var saveToGallery: Boolean = false
    /**
     * Holds one callback only, so a later takePhoto or chooseFromGallery call replaces the earlier
     * one and only the latest request gets an answer.
     */
    private var currentCallback: ((bmp: Bitmap, filename: String, displayName: String) -> Unit)? = null


    /**
     * Other request codes go to the base class so its own result handling still runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("----- onActivityResult $requestCode, $resultCode")
        when (requestCode) {
            REQUEST_IMAGE_CAPTURE -> checkCaptureResult(requestCode, resultCode)
            REQUEST_GALLERY_IMAGE -> checkGalleryResult(requestCode, resultCode, data)
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }


    /**
     * On API 33 and above the system photo picker opens with no permission check. Below that,
     * READ_EXTERNAL_STORAGE must be held. Otherwise it is requested here and the picker is opened
     * later from checkPermissionResult.
     */
    fun chooseFromGallery(callback: (bmp: Bitmap, filename: String, displayName: String) -> Unit) {
        currentCallback = callback

        if (android.os.Build.VERSION.SDK_INT >= 33) {
            val pickMedia = Intent(MediaStore.ACTION_PICK_IMAGES)
            startActivityForResult(pickMedia, REQUEST_GALLERY_IMAGE)
        } else if (hasStorageReadPermission()) {
            val pickPhoto = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)

            startActivityForResult(pickPhoto, REQUEST_GALLERY_IMAGE)
        }
    }


    fun takePhoto(saveToGallery: Boolean = false, callback: (bmp: Bitmap, filename: String, displayName: String) -> Unit) {
        Timber.d("----- takePhoto")
        this.saveToGallery = saveToGallery
        currentCallback = callback

        // If the device reports no camera, nothing starts and the callback is never called.
        if (this.hasCameraAndWritePermission() && isCameraAvailable()) {
            this.dispatchTakePictureIntent()
        }
    }


    /**
     * EXTRA_OUTPUT makes the camera app write the full-size image into a FileProvider URI for the
     * temp file. The result intent then carries no image, so checkCaptureResult reads the file
     * through tmpImageFileName.
     */
    private fun dispatchTakePictureIntent() {
        Timber.d("----- dispatchTakePicture")

        Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
            // Continue only if the File was successfully created
            val photoFile: File? = try {
                createImageFile()
            } catch (ex: IOException) {
                Timber.e(ex)
                // Because also is inline, this return leaves dispatchTakePictureIntent itself, and
                // no camera activity starts.
                return
            }
            Timber.d("----- photoFile: $photoFile")

            // createImageFile returns null when the external files directory is unavailable, and
            // then nothing is started.
            photoFile?.also {
                val photoURI: Uri = FileProvider.getUriForFile(
                    this,
                    "com.synotia.lemon360",
                    it
                )
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
            }
        }
    }


    private fun isCameraAvailable(): Boolean {
        return packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)
    }


    /**
     * Checks only the CAMERA permission. If it is missing, it is requested and false is returned,
     * and the photo is retried from checkPermissionResult once the user grants it.
     */
    private fun hasCameraAndWritePermission(): Boolean {
        // check for the camera permission first
        var permission = arrayOf<String>()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            permission = arrayOf(Manifest.permission.CAMERA)
        }

        // if at least one, request the permissions
        if (permission.isNotEmpty()) {
            ActivityCompat.requestPermissions(this as Activity, permission, REQUEST_CAMERA_PERMISSION)
            return false
        }

        return true
    }


    private fun hasStorageReadPermission(): Boolean {
        // Before API 23 permissions are granted at install, so true is returned directly.
        if (Build.VERSION.SDK_INT >= 23 && checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_STORAGE_PERMISSION)
            return false
        }
        return true
    }


    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        checkPermissionResult(requestCode, grantResults)
    }


    private fun checkPermissionResult(requestCode: Int, grantResults: IntArray) {
        // an interrupted request delivers no results
        when (requestCode) {
            // Only the first result is read, since each request asks for a single permission. On a
            // grant the stored callback and saveToGallery are passed back into takePhoto, which
            // checks again and now dispatches.
            REQUEST_CAMERA_PERMISSION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                currentCallback?.let { takePhoto(saveToGallery, it) }
            }

            REQUEST_STORAGE_PERMISSION -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                currentCallback?.let { chooseFromGallery(it) }
            }
        }
    }


    private fun checkCaptureResult(requestCode: Int, resultCode: Int) {
        // handle the captured photo
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK && ::tmpImageFileName.isInitialized) {
            // if set - add it to public storage
            if (saveToGallery) {
                // With saveToGallery set, the media scanner is told about the app-private file,
                // and a copy is also added to MediaStore under the file's name.
                val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
                val file = File(tmpImageFileName)
                mediaScanIntent.data = Uri.fromFile(file)
                sendBroadcast(mediaScanIntent)
                MediaStore.Images.Media.insertImage(contentResolver, tmpImageFileName, file.name, null)
            }

            // decode image and correct orientation
            getOrientationBitmap(tmpImageFileName)?.let { bmp ->
                Timber.d("----- bitmap: ${bmp.width}, ${bmp.height}")
                val scaled = scaleDownBitmap(bmp)  // scale down the image
                val filename = saveTmpJpg(scaled)  // save the image as a new jpg
                // Camera photos always get the fixed display name used here, unlike gallery picks,
                // which keep their original name.
                currentCallback?.invoke(scaled, filename, "Photo.jpg")
            }
        }
    }


    /**
     * A missing or unreadable orientation tag leaves 0, so the bitmap is returned unrotated. Flip
     * and transpose values also fall through unchanged. decodeFile gives null for a file it cannot
     * decode.
     */
    private fun getOrientationBitmap(filename: String): Bitmap? {
        var bmp: Bitmap? = BitmapFactory.decodeFile(filename)
        // correct orientation
        var orientation = 0
        try {
            orientation = ExifInterface(filename).getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
            Timber.d("----- orientation: $orientation, w/h: ${bmp!!.width}/${bmp.height}")
        } catch (ex: Exception) {
            Timber.e(ex)
        }

        when (orientation) {
            ExifInterface.ORIENTATION_NORMAL -> Unit
            ExifInterface.ORIENTATION_ROTATE_90 -> bmp = rotateImage((bmp as Bitmap), 90f)
            ExifInterface.ORIENTATION_ROTATE_180 -> bmp = rotateImage((bmp as Bitmap), 180f)
            ExifInterface.ORIENTATION_ROTATE_270 -> bmp = rotateImage((bmp as Bitmap), 270f)
        }

        return bmp
    }


    private fun rotateImage(source: Bitmap, angle: Float): Bitmap {
        val matrix = Matrix()
        matrix.postRotate(angle)
        // Filtering smooths the rotated pixels. A 90 or 270 degree turn swaps the sides, so
        // 4000x3000 becomes 3000x4000.
        return Bitmap.createBitmap(source, 0, 0, source.width, source.height, matrix, true)
    }


    @Throws(IOException::class)
    private fun createImageFile(): File? {
        // Create an image file name
        val formatter = DateTimeFormatter.ofPattern("yyyyMMdd_HHmmss")
        val timeStamp: String = formatter.format(LocalDateTime.now())

        val storageDir: File = getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: return null
        // createTempFile inserts a random part between prefix and suffix, so two captures in the
        // same second still get distinct files in the app-specific pictures directory.
        val image = File.createTempFile("lemon_${timeStamp}_", ".jpg", storageDir)
        Timber.d("STORAGE:: absolutePath: ${image.absolutePath}")
        tmpImageFileName = image.absolutePath  // remember the path for the capture result
        return image
    }


    /**
     * Writes the bitmap as JPEG at quality 75 to a new random UUID name in
     * downloadManager.downloadDir and returns that absolute path. The image is compressed into
     * memory first, then written in a single call.
     */
    fun saveTmpJpg(bitmap: Bitmap): String {
        val filename = UUID.randomUUID().toString()
        val file = File(downloadManager.downloadDir, "$filename.jpg")
        file.createNewFile()

        val bos = ByteArrayOutputStream()
        Timber.d("----- save jpg: ${bitmap.width} ${bitmap.height}")
        bitmap.compress(Bitmap.CompressFormat.JPEG, 75, bos)
        val bitmapdata: ByteArray = bos.toByteArray()

        val fos = FileOutputStream(file)
        fos.write(bitmapdata)
        fos.flush()
        fos.close()

        Timber.d("----- saved to ${file.absolutePath}")

        return file.absolutePath
    }


    private fun checkGalleryResult(requestCode: Int, resultCode: Int, data: Intent?) {
        Timber.d("----- back from gallery")
        if (requestCode == REQUEST_GALLERY_IMAGE && resultCode == Activity.RESULT_OK) {
            // The picker returns a content URI, and loadBitmapFromUri resolves it to a file path.
            val selectedImage: Uri = data?.data!!

            // Load, scale and store the selected image
            loadBitmapFromUri(selectedImage)?.let { bmpAndFile ->
                Timber.d("----- bmpAndFile: $bmpAndFile")
                currentCallback?.invoke(bmpAndFile.first, bmpAndFile.second, bmpAndFile.third)
            }
        }
    }


    /**
     * Reads the DATA column, which holds a file system path, and DISPLAY_NAME from the first row.
     * It returns the scaled bitmap, the path of the new JPEG copy and the original display name,
     * or null when decoding fails.
     */
    private fun loadBitmapFromUri(uri: Uri): Triple<Bitmap, String, String>? {
        val filePathColumn = arrayOf(MediaStore.Images.Media.DATA, MediaStore.MediaColumns.DISPLAY_NAME)
        val cursor: Cursor = contentResolver.query(
            uri, filePathColumn, null, null, null
        ) ?: throw IllegalStateException("Cursor could not be loaded!")

        // Move to first row
        cursor.moveToFirst()
        val columnIndex = cursor.getColumnIndex(filePathColumn[0])
        val imgDecodableString = cursor.getString(columnIndex)
        val displayName = cursor.getString(cursor.getColumnIndex(filePathColumn[1]))
        cursor.close()

        getOrientationBitmap(imgDecodableString)?.let { bmp ->
            val scaled = scaleDownBitmap(bmp)
            val filename = saveTmpJpg(scaled)  // save the image as a new jpg
            return Triple(scaled, filename, displayName)
        }

        return null
    }


    /**
     * Keeps the aspect ratio while setting the longer side to 1024. For example, 4000x3000 gives a
     * ratio of 0.256 and 1024x768. Smaller images are enlarged: 800x600 also becomes 1024x768.
     * toInt truncates, so 1000x333 gives 1024x340.
     */
    private fun scaleDownBitmap(bitmap: Bitmap): Bitmap {
        Timber.d("----- w/h: ${bitmap.width}/${bitmap.height}")
        val imageHeight = 1024

        val largestDimen = if (bitmap.width > bitmap.height) bitmap.width else bitmap.height
        val ratio: Double = (imageHeight.toDouble() / largestDimen.toDouble())
        val width: Int = (bitmap.width.toDouble() * ratio).toInt()
        val height: Int = (bitmap.height.toDouble() * ratio).toInt()

        val scaled = Bitmap.createScaledBitmap(bitmap, width, height, true)
        Timber.d("----- w/h: ${scaled.width}/${scaled.height}")

        return scaled
    }
}
