package com.synotia.lemon.databinding

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import com.synotia.lemon.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Inflates every binding's layout through the binding's own inflate, so a missing id or a wrong view type fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ViewBindingInflateTest {

    @Test
    fun everyBindingInflatesItsLayout() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java)
            .also { it.get().setTheme(R.style.AppTheme) }
            .create()
            .get()
        val failures = BINDINGS.mapNotNull { name ->
            try {
                inflate(Class.forName("com.synotia.lemon.databinding.${name}Binding"), activity.layoutInflater, FrameLayout(activity))
                null
            } catch (e: Throwable) {
                "$name: ${generateSequence(e) { it.cause }.last()}"
            }
        }
        assertEquals(emptyList<String>(), failures)
    }

    private fun inflate(binding: Class<*>, inflater: LayoutInflater, parent: ViewGroup) {
        val mergeInflate = binding.methods.firstOrNull {
            it.name == "inflate" && it.parameterTypes.contentEquals(arrayOf(LayoutInflater::class.java, ViewGroup::class.java))
        }
        if (mergeInflate != null) {
            mergeInflate.invoke(null, inflater, parent)
        } else {
            binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
                .invoke(null, inflater, parent, false)
        }
    }

    companion object {
        private val BINDINGS = listOf(
            "ActivityCrop", "ActivityFullscreen", "ActivityLemon", "ActivityPdf", "ActivityQuestionExplanation",
            "ActivitySplash", "ActivityTraining", "ActivityWbt", "ActivityWeb", "CategoryOverviewImage", "Certificate",
            "ContentAssetItem", "Dialog", "DialogChatSearch", "ExoSimplePlayerView", "FragmentCategory",
            "FragmentCertificateOverview", "FragmentChat", "FragmentChatDummy", "FragmentChatMessages", "FragmentContent",
            "FragmentCourse", "FragmentCreditOverview", "FragmentDownloadedContentDetail", "FragmentHome", "FragmentLoading",
            "FragmentNews", "FragmentNewsDetail", "FragmentProfile", "FragmentProfileManageContent", "FragmentQuestion",
            "FragmentResi", "FragmentSeminar", "FragmentSeminarDetail", "FragmentStaticHtml", "FragmentSupportDetail",
            "FragmentTabLayout", "FragmentTraining", "ItemActiveChat", "ItemChatDelimeter", "ItemChatMessageLeft",
            "ItemChatMessageRight", "ItemChatPhotoLeft", "ItemChatPhotoRight", "ItemDefaultLoginLegal", "LegalActivity",
            "ManageContentHeader", "MandatoryHeaderDetail", "MediaAudio", "NotificationBadge", "PngViewer",
            "ProfileManageContentView", "PublicUserOverlay", "RvItemCategorySection", "SearchSuggestItem", "StyledEditText",
            "Toolbar", "ViewAnswer", "ViewAsset", "ViewChangePassword", "ViewChatMessages", "ViewContentSpecTable",
            "ViewCreditDefault", "ViewCreditReachablePoints", "ViewCreditStatus", "ViewDownload", "ViewFooterLayoutSupport",
            "ViewHolderPointsBookingCategory", "ViewHolderPointsBookingEntry", "ViewQuestionResult", "ViewSearch",
            "ViewSeminarDetailButtons", "ViewSeminarFilter", "ViewSeminarOverview", "ViewTopBannerImage", "ViewTrainerDetail",
        )
    }
}
