/*
 * Holds one certificate list row for a RecyclerView: its root view plus five image views.
 */
package com.synotia.lemon.certificate

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

/**
 * Only rootView goes to the superclass, while the image views stay public properties for direct
 * access.
 */
class CertVH(
    rootView: View,
    val imageView: ImageView,
    val warningSign: ImageView,
    val stopSign: ImageView,
    val notSynced: ImageView,
    val notUploaded: ImageView,
) : RecyclerView.ViewHolder(rootView)
