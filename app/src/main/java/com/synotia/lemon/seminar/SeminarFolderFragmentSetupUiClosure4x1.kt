/*
 * Fills the seminar header from a SeminarFolder: Glide loads its detail image into the background
 * view, and title1, title2 and description go into three text views.
 */
package com.synotia.lemon.seminar

import com.synotia.lemon.databinding.FragmentSeminarBinding
import com.synotia.lemon.images.GlideApp
import com.synotia.lemon.persistence.SeminarFolder

import kotlinx.coroutines.CoroutineScope

class SeminarFolderFragmentSetupUiClosure4x1(
        private val fragment: SeminarFolderFragment,
        private val binding: FragmentSeminarBinding,
        private val folder: SeminarFolder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Without a context the image load is skipped, but the texts below are still set.
        fragment.context?.let {
            GlideApp.with(it)
                    .load(folder.detailImageUrl)
                    .into(binding.seminarBackgroundImage)
        }
        binding.seminarTitle.text = folder.title1
        binding.seminarSubtitle.text = folder.title2
        binding.seminarDescription.text = folder.description
    }
}
