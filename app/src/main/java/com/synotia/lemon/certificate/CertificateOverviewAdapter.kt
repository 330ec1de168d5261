/*
 * Binds a list of certificates to recycler rows, choosing per item between a placeholder view, a
 * not-yet-synced view and a full certificate view, all through helper bind methods.
 */
package com.synotia.lemon.certificate

import android.app.Activity
import android.view.ViewGroup
import com.synotia.lemon.navigation.LemonAssetNavigator
import com.synotia.lemon.persistence.Certificate
import com.synotia.lemon.persistence.dao.CourseDao

class CertificateOverviewAdapter(
    context: Activity,
    rootView: ViewGroup,
    parentWidth: Int,
    courseDao: CourseDao,
    lemonAssetNavigator: LemonAssetNavigator,
    onUploadCertClicked: () -> Unit,
    var certs: List<Certificate> = emptyList()
) : CertificateBaseAdapter(context, rootView, parentWidth, courseDao, lemonAssetNavigator, onUploadCertClicked) {

    init {
        // Stable ids let the recycler match rows across updates, so each certificate's id in certs
        // should be distinct.
        setHasStableIds(true)

    }

    override fun getItemCount(): Int = certs.size

    override fun getItemId(position: Int): Long = certs[position].id.toLong()

    override fun getItemViewType(position: Int) = 1

    override fun onBindViewHolder(holder: CertVH, position: Int) {
        val cert = certs[position]
        // An id of -1 marks a placeholder entry, and it is checked before the thumbnail.
        if (cert.id == -1) {
            bindPlaceholder(holder)
        } else {
            // A null thumbnailUrl counts as not yet synced: a certificate with id 5 and no
            // thumbnail goes to bindNotSynced.
            if (cert.thumbnailUrl == null)
                bindNotSynced(holder, cert)
            else
                bindCertificate(holder, cert)
        }
    }
}
