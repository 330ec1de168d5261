/*
 * Base RecyclerView adapter for certificate tiles. It inflates thumbnail tiles sized from the
 * parent width and gives subclasses three protected ways to fill a holder: placeholder, not-synced
 * or full certificate. Each bind helper sets all four status icons itself, so a recycled holder
 * shows no icon state from its last item. Tapping a certificate tile passes it to the public
 * listener. Tapping a status icon or a not-synced tile starts a coroutine on the main dispatcher
 * through GlobalScope.
 */
package com.synotia.lemon.certificate

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.synotia.lemon.R
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.ext.visible
import com.synotia.lemon.images.GlideApp
import com.synotia.lemon.navigation.LemonAssetNavigator
import com.synotia.lemon.persistence.Certificate
import com.synotia.lemon.persistence.dao.CourseDao
import com.synotia.lemon.util.isTablet
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class CertificateBaseAdapter(
    var context: Activity,
    internal var rootView: ViewGroup,
    private val parentWidth: Int,
    internal val courseDao: CourseDao,
    internal val lemonAssetNavigator: LemonAssetNavigator,
    private val onUploadCertClicked: () -> Unit
) : RecyclerView.Adapter<CertVH>() {
    /**
     * Gets the certificate of a tapped tile bound by bindCertificate; while it is null, those taps
     * do nothing.
     */
    public var listener: ((Certificate) -> Unit)? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CertVH {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.category_overview_image, parent, false)
        // Tablets get four tiles across with three gaps between them. For example, with
        // parentWidth 1000 and a spacing of 16, the margin is 48 and each width is (1000 - 48) / 4
        // = 238. Phones get a single tile as wide as the parent minus one spacing, here 984.
        itemView.layoutParams = if (isTablet()) {
            val margin = itemView.context.resources.getDimension(R.dimen.spacingCertificateList)
                .toInt() * 3
            val width = (parentWidth - margin) / 4
            RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT)
        } else {
            val width =
                parentWidth - itemView.context.resources.getDimension(R.dimen.spacingCertificateList)
                    .toInt()
            RecyclerView.LayoutParams(width, RecyclerView.LayoutParams.WRAP_CONTENT)
        }
        val v = itemView.findViewById<ImageView>(R.id.certificateThumb)
        val warning = itemView.findViewById<ImageView>(R.id.warningSign)
        val stop = itemView.findViewById<ImageView>(R.id.noPassageSign)
        val notSynced = itemView.findViewById<ImageView>(R.id.notSyncedSign)
        val notUploaded = itemView.findViewById<ImageView>(R.id.notUploadedSign)

        return CertVH(
            itemView,
            v,
            warning,
            stop,
            notSynced,
            notUploaded
        )
    }

    /**
     * Sets no click listener here, so taps go to whatever listener the holder already has.
     */
    protected fun bindPlaceholder(holder: CertVH) {
        holder.notUploaded.visible(false)
        holder.warningSign.visible(false)
        holder.stopSign.visible(false)
        holder.notSynced.visible(false)
        holder.imageView.visible(true)
        holder.imageView.setBackgroundResource(R.color.kUsedCertificatePlaceholderColor)
    }

    /**
     * A tile whose certificate is not synced shows only the not-synced icon on a grey background,
     * and tapping it opens the online-only dialog.
     */
    protected fun bindNotSynced(holder: CertVH, cert: Certificate) {
        holder.notUploaded.visible(false)
        holder.warningSign.visible(false)
        holder.stopSign.visible(false)
        holder.notSynced.visible(true)
        holder.imageView.visible(true)
        holder.imageView.setBackgroundResource(R.color.kUsedGreyColor2)
        holder.itemView.setOnClickListener {
            openOfflineDialog(cert)
        }
    }

    protected fun bindCertificate(holder: CertVH, cert: Certificate) {
        // Tapping the not-uploaded icon calls the shared upload callback, which gets no argument
        // for this certificate.
        holder.notUploaded.visible(!cert.isUploaded)
        holder.notUploaded.setOnClickListener { onUploadCertClicked() }
        holder.notSynced.visible(false)
        holder.warningSign.visible(cert.inWarningPeriod)
        // The tap launches a coroutine only when the certificate has a courseId.
        holder.warningSign.setOnClickListener {
            cert.courseId?.let {
                GlobalScope.launch(
                    Dispatchers.Main,
                    block = CertificateBaseAdapterBindCertificateClosure2x1x1(this, cert, holder)
                )
            }
        }
        // INVISIBLE instead of GONE keeps the icon's space in the layout, so a valid certificate
        // does not shift the tile's other views.
        holder.stopSign.visibility = if (cert.isValid) View.INVISIBLE else View.VISIBLE
        holder.stopSign.setOnClickListener {
            cert.courseId?.let {
                GlobalScope.launch(
                    Dispatchers.Main,
                    block = CertificateBaseAdapterBindCertificateClosure3x1x1(this, cert, holder)
                )
            }
        }
        val resourceListener =
            CertificateBaseAdapterBindCertificateOnResourceLoadedListenerClosure(holder, this, cert)
        val urlAsString = cert.thumbnailUrl
        // A null thumbnailUrl matches neither branch, so nothing is loaded into the image view.
        when {
            // Paths under /data are local files, everything else is loaded as a remote URL
            urlAsString != null && urlAsString.startsWith("/data") -> GlideApp.with(holder.itemView)
                .load(File(urlAsString))
                .listener(resourceListener)
                .centerInside()
                .into(holder.imageView)
            // Only remote URLs get DiskCacheStrategy.ALL, which keeps both the original and the
            // transformed image on disk.
            urlAsString != null -> GlideApp.with(holder.itemView)
                .load(urlAsString)
                .listener(resourceListener)
                .centerInside()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(holder.imageView)
        }
        // This replaces any item click listener a recycled holder got from bindNotSynced.
        holder.itemView.setOnClickListener {
            listener?.invoke(cert)
        }
    }

    /**
     * Does nothing if the certificate has no courseId. Otherwise it reads the course asset on the
     * IO dispatcher and then builds the dialog back on the main dispatcher. If the asset is null,
     * the null title is still passed in as the format argument.
     */
    private fun openOfflineDialog(cert: Certificate) {
        cert.courseId?.let {
            GlobalScope.launch(Dispatchers.Main) {
                    val courseAsset = withContext(
                        Dispatchers.IO,
                        CertificateBaseAdapterOpenOfflineDialogCourseClosure1x1x1(this@CertificateBaseAdapter, cert)
                    )
                    PopupDialog.Builder(context, rootView)
                        .title(R.string.certificate_only_online_title)
                        .body(
                            context.getString(
                                R.string.certificate_only_online_text,
                                courseAsset?.contentTitle
                            )
                        )
                        .primaryButton(R.string.button_ok, onClick = CertificateBaseAdapterOpenOfflineDialogClosure1x1x1)
                        .show()
                }
        }
    }
}
