/*
 * Renders a personalised certificate as a 2048×1536 PNG and can shrink such a file to a thumbnail.
 * generateCert picks a background bitmap, inflates the certificate layout, fills the name and four
 * text lines, draws background then layout onto one canvas and writes the result to a temp file in
 * the certificate directory. Each text line goes through formattedPlaceholderString, which swaps
 * brace placeholders for the given values and the current date and time. createThumbnail reads a
 * file written this way and writes a scaled copy to a second temp file.
 */
package com.synotia.lemon.certificate

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.synotia.lemon.R
import com.synotia.lemon.download.LemonDownloadManager
import com.synotia.lemon.user.MandantDataProvider
import com.synotia.lemon.user.UserDataProvider
import com.synotia.lemon.util.DateFormatUtil
import com.synotia.lemon.util.FormatType
import java.io.File
import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

class CertificateGenerator(
    private val context: Context,
    private val userDataProvider: UserDataProvider,
    private val mandantDataProvider: MandantDataProvider,
    private val downloadManager: LemonDownloadManager
) {
    /**
     * Short German date pattern (day.month.two-digit year), shared by the finish and valid-until
     * placeholders.
     */
    private val dateFormat: DateFormat = SimpleDateFormat.getDateInstance(SimpleDateFormat.SHORT, Locale.GERMANY)
    private val percentFormat = NumberFormat.getPercentInstance()

    fun generateCert(
        category : String,
        title1 : String,
        title2 : String,
        isUnlimited : Boolean,
        points : Int = 0,
        validUntil : Date
    ): File {
        //use background file or template?
        val templateFile = File(downloadManager.mandantDir, mandantDataProvider.certificateBackgroundFilename ?: "")
        // The downloaded background is used only when a filename is configured and the file
        // exists; otherwise the bundled template drawable is used.
        val bitmap = if (templateFile.exists() && (mandantDataProvider.certificateBackgroundFilename != null)) {
            BitmapFactory.decodeFile(templateFile.path)
        } else {
            val drawable = ContextCompat.getDrawable(context, R.drawable.certificate_template) as BitmapDrawable

            drawable.bitmap
        }

        percentFormat.maximumFractionDigits = 1
        percentFormat.minimumFractionDigits = 0

        // Inflated without a parent, so the view gets its size only from the manual measure and
        // layout below.
        val view = LayoutInflater.from(context).inflate(R.layout.certificate, null)

        view.findViewById<TextView>(R.id.certificate_name).text = userDataProvider.fullName

        view.findViewById<TextView>(R.id.certificate_line1).text =
            formattedPlaceholderString(
                context.getString(R.string.certificate_line1),
                category, title1, title2, isUnlimited, points, validUntil
            )
        view.findViewById<TextView>(R.id.certificate_line2).text =
            formattedPlaceholderString(
                context.getString(R.string.certificate_line2),
                category, title1, title2, isUnlimited, points, validUntil
            )

        view.findViewById<TextView>(R.id.certificate_line3).text =
            formattedPlaceholderString(
                try {
                    // Looked up by name at runtime; if no such plurals resource exists,
                    // getQuantityString throws NotFoundException and the plain string resource is
                    // used instead.
                    val pluralResourceId =
                        context.resources.getIdentifier("certificate_line3", "plurals", context.packageName)
                    // The quantity picks the plural form, e.g. points = 1 selects the singular
                    // text.
                    context.resources.getQuantityString(pluralResourceId, points)
                } catch (e: Resources.NotFoundException) {
                    context.getString(R.string.certificate_line3)
                },
                category, title1, title2, isUnlimited, points, validUntil
            )
        view.findViewById<TextView>(R.id.certificate_line4).text =
            formattedPlaceholderString(
                context.getString(R.string.certificate_line4),
                category, title1, title2, isUnlimited, points, validUntil
            )

        // Measuring and laying out at exactly the bitmap size is required before draw; an
        // unmeasured detached view has zero size and would draw nothing.
        view.measure(View.MeasureSpec.makeMeasureSpec(2048, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1536, View.MeasureSpec.EXACTLY))

        val certificateImage = Bitmap.createBitmap(2048, 1536, Bitmap.Config.ARGB_8888)
        val canvas  = Canvas(certificateImage)

        view.layout(0, 0, 2048, 1536)

        // Drawn unscaled at the origin, so a background larger than 2048×1536 is cropped; the view
        // is drawn after it so the text lies on top.
        canvas.drawBitmap(bitmap, 0f, 0f, null)

        view.draw(canvas)

        // createTempFile adds a unique part to the name, so earlier certificates are not
        // overwritten; this method does not delete the file.
        val file = File.createTempFile(
            "certificate", // Prefix
            ".png", // Suffix
            downloadManager.certificateDir   // Directory
        )

        // PNG is lossless, so the quality value 95 has no effect; after recycle the bitmap's
        // pixels are freed and it must not be drawn again.
        certificateImage.compress(Bitmap.CompressFormat.PNG, 95, file.outputStream())
        certificateImage.recycle()

        return file
    }

    /**
     * Returns null when the given file can't be decoded as an image; otherwise a new temp PNG 800
     * px wide.
     */
    fun createThumbnail(imageFile : File?): File?{
        //load certificate as bitmap
        val certificateImage = BitmapFactory.decodeFile(imageFile?.absolutePath) ?: return null

        //Scale it
        val factor = 800.0f / certificateImage.width

        // Keeps the aspect ratio: a 2048×1536 certificate gives factor 800/2048 = 0.390625 and
        // height 600.
        val newHeight = (certificateImage.height * factor).toInt()

        Timber.d("----- thumbnail 800 $newHeight")

        // filter = true smooths the downscaled pixels instead of picking nearest neighbours.
        val certificateImageThumbnail = Bitmap.createScaledBitmap(certificateImage, 800, newHeight, true)

        //save & return scaled bitmap
        val file = File.createTempFile(
            "thumbnail", // Prefix
            ".png", // Suffix
            downloadManager.certificateDir   // Directory
        )
        certificateImageThumbnail.compress(Bitmap.CompressFormat.PNG, 95, file.outputStream())
        certificateImageThumbnail.recycle()

        return file
    }

    /**
     * Replaces each placeholder present in text; placeholders not listed here are left as they
     * are.
     */
    private fun formattedPlaceholderString(
        text : String,
        category: String,
        title1 : String,
        title2 : String,
        isUnlimited : Boolean,
        points : Int,
        validUntil: Date
    ): String {
        var originString = text
        if (originString.contains("{CATEGORY}")) {
            originString = originString.replace("{CATEGORY}", category)
        }
        if (originString.contains("{TITLE_1}")) {
            originString = originString.replace("{TITLE_1}", title1)
        }
        if (originString.contains("{TITLE_2}")) {
            originString = originString.replace("{TITLE_2}", title2)
        }


        // Taken once so {FINISHED_ON_DATE} and {TIME} in the same line come from the same moment.
        val now = Date()
        if (originString.contains("{FINISHED_ON_DATE}")) {
            val todayFormatted = dateFormat.format(now)
            originString = originString.replace("{FINISHED_ON_DATE}", todayFormatted)
        }
        if (originString.contains("{TIME}")) {
            originString =
                originString.replace("{TIME}", DateFormatUtil.format(now,
                    FormatType.OnlyTime
                ))
        }
        if (originString.contains("{POINTS}")) {
            originString =
                originString.replace("{POINTS}", points.toString())
        }
        if (originString.contains("{VALID_UNTIL_DATE}")) {
            // unlimited certificates drop the whole validity line
            if(isUnlimited){
                // The early return discards the whole line, including any replacements already
                // made above.
                return ""
            }
            else {
                val formatted = dateFormat.format(validUntil)
                originString = originString.replace("{VALID_UNTIL_DATE}", formatted)
            }
        }
        return originString
    }
}
