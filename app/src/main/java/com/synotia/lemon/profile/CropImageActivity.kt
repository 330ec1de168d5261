/*
 * Shows a picture from a passed URI, scaled to the screen size, for cropping, and returns a
 * circular crop to the caller. newIntent stores the URI string under KEY_URI, onCreate reads it
 * back, and the OK button saves the crop, sets it as the result and finishes.
 */
package com.synotia.lemon.profile

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import com.adamstyrc.cookiecutter.ImageUtils
import com.synotia.lemon.databinding.ActivityCropBinding

import timber.log.Timber

class CropImageActivity: PictureActivity() {

    companion object {

        const val KEY_URI = "key_uri"

        fun newIntent(context: Context, pictureUri: Uri) : Intent {
            return Intent(context, CropImageActivity::class.java).apply {
                putExtra(KEY_URI, pictureUri.toString())
            }
        }
    }

    private lateinit var binding: ActivityCropBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCropBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The literal equals KEY_URI, so this reads the string that newIntent stored.
        val uri = Uri.parse(intent.getStringExtra("key_uri"))
        val size = ImageUtils.getScreenSize(this)
        val bmpSrc = ImageUtils.decodeUriToScaledBitmap(this, uri, size.x, size.y)
        binding.actCropImage.setImageBitmap(bmpSrc)
        binding.actCropOkBtn.setOnClickListener {
            val croppedBitmap =
                ImageUtils.getCircularBitmap(binding.actCropImage.croppedBitmap)
            // Whatever saveTmpJpg returns goes back under KEY_URI. Leaving without pressing OK
            // sets no result, so the caller gets RESULT_CANCELED.
            saveTmpJpg(croppedBitmap).let { it ->
                Timber.d("----- filename: $it")
                val intent1 = Intent()
                intent1.putExtra(KEY_URI, it)
                setResult(RESULT_OK, intent1)
            }
            finish()
        }
    }

    override val showSlideTransition = false
}
