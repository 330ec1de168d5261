/*
 * Builds one pager fragment per banner content item and passes its title, info text and banner URL
 * to TopBannerImageHolderFragment, using empty strings for missing values.
 */
package com.synotia.lemon.home.top_banner

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.Content
import com.synotia.lemon.persistence.Course

class TopBannersAdapter(
    fm: FragmentManager,
    private val assets: List<Content>
) : FragmentStatePagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        val asset = assets[position]

        // isCourse is true only for Course items, and referenceId is non-null only for Asset
        // items.
        return TopBannerImageHolderFragment.create(
            assetId = asset.id,
            title = asset.contentTitle ?: "",
            subtitle = asset.contentInfo ?: "",
            imageUrl = asset.bannerUrl ?: "",
            isCourse = asset is Course,
            referenceId = (asset as? Asset)?.referenceId
        )
    }

    /**
     * An empty list yields no pages.
     */
    override fun getCount(): Int {
        return assets.size
    }
}
