/*
 * Drives screen navigation inside one LemonActivity by keeping one bottom-tab root fragment and a
 * stack of fragments pushed over it, and launches separate activities for tests, training, PDFs,
 * web-based content, media, links and file sharing. init must run first: it stores the activity
 * that every fragment transaction and intent uses, and it shows the home tab. bottomNavigateTo
 * swaps the tab root and prunes the stack, stackedNavigateTo pushes a fragment recorded under the
 * current tab, and onBackPressed pops it or falls back to home. Each of these ends in
 * updateCurrentDestination, which resumes and refreshes the topmost fragment and reports its tag
 * to the registered listeners.
 */
package com.synotia.lemon.navigation

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.synotia.lemon.LemonActivity
import com.synotia.lemon.R
import com.synotia.lemon.certificate.CertificateOverviewFragment
import com.synotia.lemon.chat.ChatDummyFragment
import com.synotia.lemon.chat.ChatListFragment
import com.synotia.lemon.chat.ChatMessagesFragment
import com.synotia.lemon.config.AdditionalUserConfig
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.content.CacheManager
import com.synotia.lemon.content.ContentDetailFragment
import com.synotia.lemon.content.ContentManager
import com.synotia.lemon.course.CourseFragment
import com.synotia.lemon.forum.ForumDummyFragment
import com.synotia.lemon.forum.ForumFragment
import com.synotia.lemon.generic.SlideFragment
import com.synotia.lemon.home.HomeFragment
import com.synotia.lemon.home.category.CategoryFragment
import com.synotia.lemon.media.MediaActivity
import com.synotia.lemon.news.NewsFragment
import com.synotia.lemon.news.detail.NewsDetailFragment
import com.synotia.lemon.pdf.PdfViewActivity
import com.synotia.lemon.pdf.PdfViewFragment
import com.synotia.lemon.pdf.PngViewFragment
import com.synotia.lemon.persistence.Asset
import com.synotia.lemon.persistence.Category
import com.synotia.lemon.persistence.Content
import com.synotia.lemon.persistence.Course
import com.synotia.lemon.persistence.UserContent
import com.synotia.lemon.profile.DownloadedContentDetailFragment
import com.synotia.lemon.profile.LegalFragment
import com.synotia.lemon.profile.ManageContentFragment
import com.synotia.lemon.profile.ProfileFragment
import com.synotia.lemon.profile.credit.CreditOverviewFragment
import com.synotia.lemon.seminar.SeminarDetailFragment
import com.synotia.lemon.seminar.SeminarFolderFragment
import com.synotia.lemon.seminar.SeminarFragment
import com.synotia.lemon.support.SupportFragment
import com.synotia.lemon.training.TrainingActivity
import com.synotia.lemon.util.defaultFragmentTransitionDuration
import com.synotia.lemon.wbt.WBTActivity
import com.synotia.lemon.web.createWebViewActivityIntent
import java.io.File

/**
 * Main navigation tags
 */
const val TAG_HOME = "TAG_HOME"
const val TAG_COURSE = "TAG_COURSE"
const val TAG_FORUM = "TAG_FORUM"
const val TAG_CHAT = "TAG_CHAT"
const val TAG_CHAT_MESSAGES = "TAG_CHAT_MESSAGES"
const val TAG_PROFILE = "TAG_PROFILE"

const val TAG_CERTIFICATES = "TAG_CERTIFICATES"
const val TAG_SEMINAR = "TAG_SEMINAR"
const val TAG_SEMINAR_FOLDER = "TAG_SEMINAR_FOLDER"
const val TAG_LEGAL = "TAG_LEGAL"

/**
 * News tags
 */
const val TAG_NEWS = "TAG_NEWS"
const val TAG_NEWS_DETAIL = "TAG_NEWS_DETAIL"
const val TAG_POINTS_OVERVIEW = "TAG_POINTS_OVERVIEW"

/**
 * Support tags
 */
const val TAG_SUPPORT = "TAG_SUPPORT"
/**
 * Content detail tags
 */
const val TAG_CONTENT_DETAIL = "TAG_CONTENT_DETAIL"
const val TAG_CATEGORY = "TAG_CATEGORY"

const val TAG_MANAGE_CONTENT = "TAG_MANAGE_CONTENT"

const val TAG_MANAGE_DOWNLOADED_CONTENT = "TAG_MANAGE_DOWNLOADED_CONTENT"

const val TAG_PNG_VIEW = "TAG_PNG_VIEW"
const val TAG_PDF_VIEW = "TAG_PDF_VIEW"

const val TAG_SEMINAR_DETAIL = "TAG_SEMINAR_DETAIL"

/**
 * Test contract request code
 */
const val REQUEST_CODE_CONTENT_TYPE_TEST = 9753

/**
 * clientConfig chooses between dummy and real forum and chat screens and picks the points overview
 * path; cacheManager supplies files to share; context is used for resource strings, the
 * FileProvider and transition durations.
 */
class LemonNavigator(
    private val clientConfig: ClientConfig,
    private val cacheManager: CacheManager,
    private val context: Context,
    private val additionalUserConfig: AdditionalUserConfig
) {

    /**
     * Set only by init; every navigation method reaches the activity through this field, so
     * calling one before init throws UninitializedPropertyAccessException.
     */
    private lateinit var mmLemonActivity: LemonActivity
    /**
     * Root fragment of the selected bottom tab; its tag is the parent tag recorded for every
     * fragment pushed while that tab is selected.
     */
    private lateinit var mmCurrentBottomNavigationFragment: Fragment

    private val mmDestinationChangedListener: MutableList<OnDestinationChangedListener> = mutableListOf()
    /**
     * Pushed fragments in push order, oldest first; each entry keeps the tab tag it was pushed
     * under, so back navigation and refreshes only look at entries of the current tab.
     */
    private val mmFragmentStack: MutableList<StackElement> = mutableListOf()
    /**
     * Throws if the current tab root has no tag; tab roots get their tag from the transaction in
     * bottomNavigateTo.
     */
    private val parentTag: String get() = mmCurrentBottomNavigationFragment.tag!!

    fun init(activity: LemonActivity) {
        mmLemonActivity = activity
        // Starts with an empty stack, so entries left from an earlier init are not popped or
        // resumed against this activity.
        mmFragmentStack.clear()

        // A fresh untagged HomeFragment fills the lateinit field so bottomNavigateTo can read it;
        // because its tag is null, the same-tab check cannot skip this first navigation.
        mmCurrentBottomNavigationFragment = HomeFragment()
        navigateToHome()
    }

    fun addOnDestinationChangeListener(onDestinationChangedListener: OnDestinationChangedListener) {
        mmDestinationChangedListener.add(onDestinationChangedListener)
    }

    fun removeOnDestinationChangedListener(onDestinationChangedListener: OnDestinationChangedListener) {
        mmDestinationChangedListener.remove(onDestinationChangedListener)
    }

    fun navigateToHome(isReselect: Boolean = false) {
        bottomNavigateTo(HomeFragment(), "TAG_HOME", isReselect)
    }

    fun navigateToNews(isReselect: Boolean = false) {
        bottomNavigateTo(NewsFragment(), "TAG_NEWS", isReselect)
    }

    fun navigateToCertificates(isReselect: Boolean = false) {
        bottomNavigateTo(CertificateOverviewFragment(), "TAG_CERTIFICATES", isReselect)
    }

    fun navigateToForum(isReselect: Boolean = false) {
        // The dummy and real forum share TAG_FORUM, so same-tab checks and back handling treat
        // both alike; only ForumFragment gets the in-forum back step in onBackPressed.
        if (clientConfig.hasForumDummy) {
            bottomNavigateTo(ForumDummyFragment(), "TAG_FORUM", isReselect)
        } else {
            bottomNavigateTo(ForumFragment(), "TAG_FORUM", isReselect)
        }
    }

    fun navigateToChat(chatId: String? = null, isReselect: Boolean = false) {
        if (clientConfig.hasChatDummy) {
            bottomNavigateTo(ChatDummyFragment(), "TAG_CHAT", isReselect)
        } else {
            // If the chat tab is already selected and isReselect is false, bottomNavigateTo
            // returns early and this chatId is not applied.
            bottomNavigateTo(ChatListFragment().apply { arguments = ChatListFragment.argsFor(chatId) }, "TAG_CHAT", isReselect)
        }
    }

    fun navigateToSeminars(isReselect: Boolean = false) {
        bottomNavigateTo(SeminarFragment(), "TAG_SEMINAR", isReselect)
    }

    fun navigateToProfile(isBottomNavigation: Boolean = false, isReselect: Boolean = false) {
        // As a tab root the profile replaces the selected tab; otherwise it is pushed over the
        // current tab under the same TAG_PROFILE tag.
        if (isBottomNavigation) {
            bottomNavigateTo(ProfileFragment(), "TAG_PROFILE", isReselect)
        } else {
            stackedNavigateTo(ProfileFragment(), "TAG_PROFILE")
        }
    }

    fun navigateToCategory(category: Category) {
        val args = CategoryFragment.argBundle(category.name, category.id)
        stackedNavigateTo(CategoryFragment().apply { arguments = args }, "TAG_CATEGORY")
    }

    fun navigateToCourse(parentName: String?, courseId: Int) {
        val args = CourseFragment.argsFor(parentName, courseId)
        stackedNavigateTo(CourseFragment().apply { arguments = args }, "TAG_COURSE")
    }

    fun navigateToContentDetail(
        parentName: String?,
        assetId: Int,
        ids: Array<Int>?,
        forcedOrder: Boolean? = null,
        parentRequiresApproval: Boolean
    ) {
        val args = ContentDetailFragment.bundleForArgs(parentName, assetId, ids, forcedOrder, parentRequiresApproval)
        stackedNavigateTo(ContentDetailFragment().apply { arguments = args }, "TAG_CONTENT_DETAIL")
    }

    fun navigateToNewsDetail(newsId: Int) {
        val parentName = mmLemonActivity.getString(R.string.nav_news)
        val args = NewsDetailFragment.argsFor(parentName, newsId)
        val newsDetailFragment = NewsDetailFragment()
        newsDetailFragment.arguments = args
        stackedNavigateTo(newsDetailFragment, "TAG_NEWS_DETAIL")
    }

    fun navigateToCertificatePdf(file: File) {
        val args = PdfViewFragment.bundleForCertificate(file)
        stackedNavigateTo(PdfViewFragment().apply { arguments = args }, "TAG_PDF_VIEW")
    }

    fun navigateToCertificatePngUrl(url: String) {
        val args = PngViewFragment.bundleForUrl(url)
        stackedNavigateTo(PngViewFragment().apply { arguments = args }, "TAG_PNG_VIEW")
    }

    fun navigateToChatMessages(targetChatId: String) {
        val args = ChatMessagesFragment.argsFor(targetChatId)
        stackedNavigateTo(ChatMessagesFragment().apply { arguments = args }, "TAG_CHAT_MESSAGES")
    }

    fun navigateToContentPdf(pdfFile: File,
                             points: Int,
                             contentId: Int?,
                             startPage: Int?,
                             title: String?,
                             subTitle: String?) {
        // Opens a separate activity, so the fragment stack and the destination listeners are not
        // touched.
        val args = PdfViewActivity.bundleFor(pdfFile, points, contentId, startPage, title, subTitle)
        val intent = Intent(mmLemonActivity, PdfViewActivity::class.java)
        intent.putExtras(args)
        mmLemonActivity.startActivity(intent)
    }

    fun navigateToManageContentFragment() {
        stackedNavigateTo(ManageContentFragment(), "TAG_MANAGE_CONTENT")
    }

    fun navigateToDownloadedContentDetailFragment(asset: Asset, allDownloadedAssetsSize: Long?) {
        val args = DownloadedContentDetailFragment.bundleForArgs(asset.id, allDownloadedAssetsSize)
        stackedNavigateTo(DownloadedContentDetailFragment().apply { arguments = args }, "TAG_MANAGE_DOWNLOADED_CONTENT")
    }

    fun navigateToLegalFragment(defaultTab: Int = 0) {
        stackedNavigateTo(LegalFragment().apply { arguments = LegalFragment.bundleFor(defaultTab) }, "TAG_LEGAL")
    }

    fun navigateToPointsOverview() {
        val url = additionalUserConfig.redeemPointsCustomUrl
        // With the custom web view enabled, a null custom URL makes this a no-op; otherwise the
        // in-app credit overview is pushed.
        if (clientConfig.hasReachablePointsCustomWebViewEnabled) {
            if (url != null) {
                val postData = clientConfig.redeemPointsPostData()
                mmLemonActivity.startActivity(createWebViewActivityIntent(mmLemonActivity, url, postData))
            }
        } else {
            stackedNavigateTo(CreditOverviewFragment(), "TAG_POINTS_OVERVIEW")
        }
    }

    fun navigateToRedeemPoints() {
        // Always opens the web view with the client's redeem URL and post data, whatever the
        // custom web view setting is.
        val redeemUrl = clientConfig.redeemUrl
        val postData = clientConfig.redeemPointsPostData()
        mmLemonActivity.startActivity(createWebViewActivityIntent(mmLemonActivity, redeemUrl, postData))
    }

    fun navigateToSeminarFolder(id: Int?, seminarType: String, parentName: String?) {
        val args = SeminarFolderFragment.bundle(id, seminarType, parentName)
        stackedNavigateTo(SeminarFolderFragment().apply { arguments = args }, "TAG_SEMINAR_FOLDER")
    }

    fun navigateToSeminarDetail(seminarId: Int?, seminarVenueIds: List<Int>, parentName: String?) {
        val args = SeminarDetailFragment.bundle(seminarId, seminarVenueIds, parentName)
        stackedNavigateTo(SeminarDetailFragment().apply { arguments = args }, "TAG_SEMINAR_DETAIL")
    }

    fun navigateToSupport(contentId: Int? = null, preTitle: String = "", title: String = "") {
        val supportBundle = SupportFragment.bundle(contentId, preTitle, title)
        val supportFragment = SupportFragment()
        supportFragment.arguments = supportBundle
        stackedNavigateTo(supportFragment, "TAG_SUPPORT")
    }

    fun navigateToTest(content: Content) {
        val id = content.id
        // Joins title and info with " - ", e.g. "Safety" and "Module 2" give "Safety - Module 2".
        val contentGroupName = content.contentTitle + " - " + content.contentInfo
        // Description, points and minimum right answers exist only on Asset; for other Content
        // types they are passed as null.
        val assetDescription = (content as? Asset)?.contentDescription
        val pointsForTestPassed = (content as? Asset)?.points
        val bundle = TrainingActivity.bundleForContent(id, contentGroupName, assetDescription,
            pointsForTestPassed, (content as? Asset)?.minRightAnswersForTestFinished)
        val trainingIntent = Intent(mmLemonActivity, TrainingActivity::class.java)
        trainingIntent.putExtras(bundle)
        // Started for result with REQUEST_CODE_CONTENT_TYPE_TEST, so the outcome comes back to the
        // activity's onActivityResult.
        mmLemonActivity.startActivityForResult(trainingIntent, REQUEST_CODE_CONTENT_TYPE_TEST)
    }

    fun navigateToClassificationTest(content: Content) {
        val id = content.id
        // Unlike navigateToTest, the header and description come from fixed resource strings
        // rather than from the content, and isClassificationTest marks the bundle.
        val contentGroupName = context.getString(R.string.start_classification_test_top_header_text)
        val assetDescription = context.getString(R.string.start_classification_test_description_text)
        val pointsForTestPassed = (content as? Asset)?.points
        val bundle = TrainingActivity.bundleForContent(id, contentGroupName, assetDescription,
            pointsForTestPassed, (content as? Asset)?.minRightAnswersForTestFinished, isClassificationTest = true)
        val trainingIntent = Intent(mmLemonActivity, TrainingActivity::class.java)
        trainingIntent.putExtras(bundle)
        mmLemonActivity.startActivityForResult(trainingIntent, REQUEST_CODE_CONTENT_TYPE_TEST)
    }

    fun navigateToTraining(course: Course, isTraining: Boolean) {
        // A missing title or info becomes an empty string and a missing minimum of right answers
        // becomes -1; the activity is started without a result code.
        val bundle = TrainingActivity.bundleForCourse(
            course.id, course.contentTitle ?: "", course.contentInfo ?: "", course.pointsForCertPassed,
            course.minRightAnswersForCert ?: -1, isTraining)
        mmLemonActivity.startActivity(Intent(mmLemonActivity, TrainingActivity::class.java).apply {
            putExtras(bundle)
        })
    }

    fun navigateToContentWBT(asset: Asset, userContent: UserContent?, title: String?) {
        // Progress defaults to 0.0 when there is no user content; the fourth argument is false
        // here and true in navigateToContentFeedback, which otherwise builds the same intent.
        val intent = WBTActivity.intent(mmLemonActivity, asset,
            userContent?.progress ?: 0.0,
            userContent?.cookie,
            false,
            title)
        mmLemonActivity.startActivityForResult(intent, ContentManager.REQ_WBT)
    }

    fun navigateToContentAudioVideo(asset: Asset, userContent: UserContent?, contentTitle: String?,
                                    streamContent: Boolean, streamingUrl: String?) {
        // Progress stays null when there is no user content, unlike the WBT path, which
        // substitutes 0.0.
        val intent = MediaActivity.intent(mmLemonActivity, asset,
            userContent?.progress,
            contentTitle,
            streamContent,
            streamingUrl)
        mmLemonActivity.startActivityForResult(intent, ContentManager.REQ_VIDEO)
    }

    fun navigateToContentLink(url: String) {
        mmLemonActivity.startActivityForResult(createWebViewActivityIntent(mmLemonActivity, url),
            ContentManager.REQ_LINK)
    }

    fun navigateToContentDownload(asset: Asset) {
        try {
            // A null file from createFile throws here and, like any failure below, ends in the
            // catch branch's toast.
            val file = cacheManager.createFile(asset)!!
            // The authority string must match a FileProvider declared in the manifest, or
            // getUriForFile throws.
            val fileUri = FileProvider.getUriForFile(context, "com.synotia.lemon360", file)
            val fileMimeType = mmLemonActivity.contentResolver.getType(fileUri)
            val intent = Intent(Intent.ACTION_SEND).apply {
                putExtra(Intent.EXTRA_STREAM, fileUri)
                type = fileMimeType
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }
            mmLemonActivity.startActivity(Intent.createChooser(intent, context.getString(R.string.share_intent_title)))
        } catch (e: Exception) {
            // Every exception, whether from file creation, URI lookup or starting the chooser,
            // shows the same no-supported-app message.
            Toast.makeText(context, context.getString(R.string.open_file_no_supported_application_found), Toast.LENGTH_LONG).show()
        }
    }

    fun navigateToContentFeedback(asset: Asset, userContent: UserContent?, title: String?) {
        val intent = WBTActivity.intent(mmLemonActivity, asset,
            userContent?.progress ?: 0.0,
            userContent?.cookie,
            true,
            title)
        // Started without a result code, unlike navigateToContentWBT.
        mmLemonActivity.startActivity(intent)
    }

    /**
     * Pauses whatever is on top, removes any stacked fragment with the same tag so each tag
     * appears at most once in the stack, then adds the new one with a slide-in animation. For
     * example, a stack of category then detail becomes detail then category when a category is
     * opened again.
     */
    private fun stackedNavigateTo(newFragment: Fragment, tag: String) {
        // The top is taken from the whole stack, not just the current tab's entries; with an empty
        // stack the tab root is paused instead.
        val handleAnimations = mmFragmentStack.isNotEmpty()
        if (handleAnimations) {
            mmFragmentStack.last().fragment.onPause()
        } else {
            mmCurrentBottomNavigationFragment.onPause()
        }

        // Remove existing fragment with the same tag.
        mmFragmentStack.firstOrNull { it.fragment.tag == tag }?.let {
            mmFragmentStack.remove(it)
            mmLemonActivity.supportFragmentManager.beginTransaction().remove(it.fragment).commit()
        }

        // The new fragment is added over the others in the container rather than replacing them,
        // so the fragments beneath stay in place.
        mmLemonActivity.supportFragmentManager
            .beginTransaction()
            .setCustomAnimations(
                R.anim.slide_in_fragment,
                R.anim.hold_fragment
            )
            .add(R.id.navigation_container, newFragment, tag)
            .commit()

        // Records the selected tab's tag, which ties this entry to that tab for onBackPressed and
        // for pruning on tab switches.
        val newStackElement = StackElement(parentTag, newFragment)
        mmFragmentStack.add(newStackElement)
        // The transition duration is passed to listeners as the visibility delay; tab switches
        // pass 0.
        updateCurrentDestination(defaultFragmentTransitionDuration(context))
    }

    /**
     * Makes a fragment with the given tag the tab root and hides the old root, then drops pushed
     * fragments. Without reselect it removes the entries of other tabs; with reselect it removes
     * every entry, which leaves the tab on a fresh root.
     */
    private fun bottomNavigateTo(newFragment: Fragment, tag: String, isReselect: Boolean) {
        // Selecting the current tab again without reselect does nothing.
        if (mmCurrentBottomNavigationFragment.tag == tag && !isReselect) {
            return
        }

        mmCurrentBottomNavigationFragment.onPause()

        mmLemonActivity.supportFragmentManager
            .beginTransaction()
            .hide(mmCurrentBottomNavigationFragment)
            .commit()

        // If a fragment with this tag is already in the manager, replace swaps out the fragments
        // in navigation_container for the new instance; otherwise the new one is added next to the
        // hidden roots.
        if (mmLemonActivity.supportFragmentManager.findFragmentByTag(tag) != null) {
            mmLemonActivity.supportFragmentManager
                .beginTransaction()
                .replace(R.id.navigation_container, newFragment, tag)
                .commit()
        } else {
            mmLemonActivity.supportFragmentManager
                .beginTransaction()
                .add(R.id.navigation_container, newFragment, tag)
                .commit()
        }

        // Must happen before the filter below, because parentTag now yields the new tab's tag.
        mmCurrentBottomNavigationFragment = newFragment

        val removedFragments = mutableListOf<StackElement>()
        mmFragmentStack
            .filter {
                // Example: with entries pushed under TAG_HOME, switching to news removes them all;
                // reselecting home also removes them all, while switching to a tab keeps entries
                // recorded under that tab.
                if (isReselect) true else it.parentTag != parentTag
            }
            .forEach {
                mmLemonActivity.supportFragmentManager.beginTransaction().remove(it.fragment).commit()
                removedFragments.add(it)
            }
        mmFragmentStack.removeAll(removedFragments)

        updateCurrentDestination(0)
    }

    fun onBackPressed() {
        val currentFragments = mmFragmentStack.filter { it.parentTag == parentTag }
        if (currentFragments.isEmpty()) {

            // The forum first lets ForumFragment step back inside itself; the dummy forum and a
            // forum that cannot go back fall back to home. Certificates, chat, news and seminars
            // return home, home finishes the activity, and any other tab root, such as profile,
            // only gets a refresh.
            when (mmCurrentBottomNavigationFragment.tag) {
                "TAG_FORUM" -> {
                    (mmCurrentBottomNavigationFragment as? ForumFragment)?.run {
                        if (canGoBack) {
                            backButtonPressed()
                        } else {
                            navigateToHome()
                        }
                    } ?: navigateToHome()
                }

                "TAG_CERTIFICATES" -> {
                    navigateToHome()
                }

                "TAG_CHAT" -> {
                    navigateToHome()
                }

                "TAG_NEWS" -> {
                    navigateToHome()
                }

                "TAG_SEMINAR" -> {
                    navigateToHome()
                }

                "TAG_HOME" -> {
                    mmLemonActivity.finish()
                }
            }
            // Runs for every tab rule; after navigateToHome this repeats the refresh that
            // bottomNavigateTo already did.
            updateCurrentDestination()
        } else {
            val current = currentFragments.last()

            current.fragment.onPause()
            // A SlideFragment animates out first, and it is removed from the manager and the stack
            // only after the transition duration, on the main thread.
            if (current.fragment is SlideFragment) {
                current.fragment.slideOut()
                Handler(Looper.getMainLooper()).postDelayed({
                    removeFragmentAndUpdateCurrentDestination(this, current)
                }, defaultFragmentTransitionDuration(context))
            } else {
                removeFragmentAndUpdateCurrentDestination(this, current)
            }
        }
    }

    /**
     * commitAllowingStateLoss keeps the delayed removal from throwing if the activity state has
     * already been saved; the stack entry is dropped and the listeners are notified afterwards.
     */
    private fun removeFragmentAndUpdateCurrentDestination(navigator: LemonNavigator, current: StackElement) {
        navigator.mmLemonActivity.supportFragmentManager
            .beginTransaction()
            .remove(current.fragment)
            .commitAllowingStateLoss()

        navigator.mmFragmentStack.remove(current)
        navigator.updateCurrentDestination()
    }

    fun updateCurrentDestination(visibilityChangeDelay: Long = 0) {
        val currentFragments = mmFragmentStack.filter { it.parentTag == parentTag }
        val topMostFragment = if (currentFragments.isNotEmpty()) {
            currentFragments.last().fragment
        } else { mmCurrentBottomNavigationFragment }

        topMostFragment.onResume()

        // The casts hold because, in this class, TAG_HOME, TAG_CATEGORY and TAG_NEWS are given
        // only to HomeFragment, CategoryFragment and NewsFragment.
        if (topMostFragment.tag == "TAG_HOME") {
            (topMostFragment as HomeFragment).updateContentAdapterData()
        }
        if (topMostFragment.tag == "TAG_CATEGORY") {
            (topMostFragment as CategoryFragment).refreshData()
        }
        if (topMostFragment.tag == "TAG_NEWS") {
            (topMostFragment as NewsFragment).updateNews()
            mmLemonActivity.updateNewsBadge()
        }

        // Only home, course and content detail screens get a transparent toolbar; every other
        // destination turns it off.
        val transparencyEnabled = topMostFragment.tag == "TAG_HOME" || topMostFragment.tag == "TAG_COURSE" || topMostFragment.tag == "TAG_CONTENT_DETAIL"
        mmLemonActivity.enableToolbarTransparency(transparencyEnabled)

        mmDestinationChangedListener.forEach {
            // Throws if the topmost fragment has no tag; every fragment added by this class is
            // given one.
            it.onDestinationChanged(topMostFragment.tag!!, visibilityChangeDelay)
        }
    }
}
