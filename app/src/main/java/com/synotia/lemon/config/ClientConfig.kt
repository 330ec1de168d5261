/*
 * Builds the app's client configuration by reading feature flags, URLs and resource arrays from
 * Android resources and combining them with per-user switches held in AdditionalUserConfig. Most
 * flags are read once at construction through getBool and getString, which turn a missing resource
 * into false or null. The navigation queries rebuild their list from resources on every call, so
 * they follow the current user switches. redeemPointsPostData joins the first cached cookie with
 * user identifiers from UserDataProvider into a URL-encoded form body.
 */
package com.synotia.lemon.config

import android.content.Context
import android.content.res.Resources
import com.franmontiel.persistentcookiejar.cache.CookieCache
import com.synotia.lemon.R
import com.synotia.lemon.user.UserDataProvider
import com.synotia.lemon.util.isTablet
import java.net.URLEncoder

class ClientConfig(
    private val context: Context,
    private val additionalUserConfig: AdditionalUserConfig,
    private val userDataProvider: UserDataProvider,
    private val cookieCache: CookieCache
) {
    /**
     * Property initializers run once, in declaration order, when the object is built, so later
     * changes to AdditionalUserConfig or the resources are not reflected in these values.
     */
    val hasCourseMarkerBar = getBool(R.bool.featureCourseMarkerBarEnabled)

    val hasCourseShowProgress = getBool(R.bool.featureCourseProgressEnabled)

    val hasCategoryFavorites = getBool(R.bool.featureCategoryFavoritesEnabled)

    val hasCategoryInProgress = getBool(R.bool.featureCategoryInProgressEnabled)

    val hasContentNext = getBool(R.bool.featureContentNextEnabled)

    val hasPointsAccount = getBool(R.bool.featurePointsAccountEnabled)
    /**
     * Private because it is read only through hasAccountBalance.
     */
    private val hasTimeAccount = getBool(R.bool.featureTimeAccountEnabled)

    val hasAssetShowNewIcon = getBool(R.bool.featureAssetShowNewIcon)

    val hasDefaultLogin = getBool(R.bool.featureDefaultLoginEnabled)

    val hasUserDeleteAccount = getBool(R.bool.featureUserDeleteAccount)

    val hasNoTrainButtonOnNoQuestions = getBool(R.bool.featureHideTrainingButtonOnNoQuestions)
    val hasNoCertifyButtonOnNoQuestions = getBool(R.bool.featureHideCertifyButtonOnNoQuestions)

    /**
     * Read with Resources.getBoolean directly rather than getBool, so a missing resource throws
     * NotFoundException here instead of yielding false; the same holds for the three lines below.
     */
    val hasRegisterButtonOnLogin = context.resources.getBoolean(R.bool.public_content)
    /**
     * May be an empty string; hasRedeemPointsEnabled reads the same resource again on each access
     * and treats empty as disabled.
     */
    val registerUrl = context.resources.getString(R.string.registerUrl)
    val redeemUrl = context.resources.getString(R.string.redeemUrl)
    val hasPushNotifications = context.resources.getBoolean(R.bool.featureHasPushNotifications)

    val hasPasswordForgottenOnLogin = getBool(R.bool.featurePasswordForgottenButtonOnLoginEnabled)

    val hasShowLemonCopyrightInProfile = getBool(R.bool.featureShowLemonCopyrightInProfile)

    val hasLegalButtonOnLogin = getBool(R.bool.featureLegalButtonOnLoginEnabled)

    val hasLegalButtonInProfile = getBool(R.bool.featureLegalButtonOnProfileEnabled)

    val hasShareContent = getBool(R.bool.featureShareContentEnabled)

    val hasShareCertificates = getBool(R.bool.featureShareCertificatesEnabled)

    val hasSkipContentDetailPage = getBool(R.bool.featureSkipDetailsPageEnabled)

    val hasProfilePicture = getBool(R.bool.featureProfilePictureEnabled)

    val hasCertificateNoInfoOnCancel = getBool(R.bool.featureCertificatesNoInfoOnCancelEnabled)

    val hasCreditStatusEnabled = getBool(R.bool.featureCreditStatusEnabled)

    val hasReachablePointsEnabled = getBool(R.bool.featureReachablePointsEnabled)

    val hasReachablePointsCustomWebViewEnabled = getBool(R.bool.featureReachablePointsCustomWebViewEnabled)

    val hidePointsCollectableInFolder = getBool(R.bool.hidePointsCollectableInFolder)

    val hasHeaderAllCaps = getBool(R.bool.headersAllCaps)

    val hasCertificateFromServer = getBool(R.bool.featureCertificateFromServer)

    val hasNoCertificateValidTime = getBool(R.bool.featureNoCertificateValidTime)

    val hasVideoSplashScreen = getBool(R.bool.featureVideoSplashScreen)

    val hasChatDummy = getBool(R.bool.featureHasChatDummy)
    val hasForumDummy = getBool(R.bool.featureHasForumDummy)
    val hasLeaveACommentButton = getBool(R.bool.featureLeaveAComment)
    val hasEncryptedPdf = getBool(R.bool.featureEncryptedPdf)
    val hideEmptyExpiredCertificatesSection = getBool(R.bool.hideEmptyExpiredCertificatesSection)
    val certificationAlwaysPossible = getBool(R.bool.feature_certification_always_possible)
    val useLocalWebserver = getBool(R.bool.useLocalWebserver)
    val useWebViewInContent = getBool(R.bool.useWebViewInContent)

    /**
     * These four flags feed only passwordRegex, where their declaration order is also their
     * precedence.
     */
    private val hasPasswordRulesDatev = getBool(R.bool.featureUsePasswordRulesDatev)
    private val hasPasswordRulesKevb = getBool(R.bool.featureUsePasswordRulesKEVB)
    private val hasPasswordRulesGila = getBool(R.bool.featureUsePasswordRulesGila)
    private val hasComplexPasswordRules = getBool(R.bool.featureComplexPasswordRules)

    /**
     * Computed once at construction, unlike hasProfileElement(), which rebuilds the navigation
     * list on every call.
     */
    val hasProfileInBottomNavigation = getNavBarElements().any { it.id == R.id.profile }

    val hasCheckWifiBeforeDownload = getBool(R.bool.featureCheckWifiBeforeDownload)
    val hasHideContentTypeIcon = getBool(R.bool.featureHideContentTypeIcon)

    val hasAnimatedTopSlider = getBool(R.bool.featureAnimatedTopSlider)
    /**
     * Null both when the resource is missing and when it is empty, so callers need only a null
     * check.
     */
    val customWebViewFont = getString(R.string.customFontWebView)

    /**
     * Any flag missing from the resources counts as disabled.
     */
    private fun getBool(id: Int): Boolean {
        var result = false
        try {
            result = context.resources.getBoolean(id)
        } catch (err: Resources.NotFoundException) {
        }
        return result
    }

    private fun getString(id: Int): String? {
        var result: String? = null
        try {
            result = context.resources.getString(id)
        } catch (err: Resources.NotFoundException) {
        }

        // Collapses an empty string to null so that "unset" has a single representation.
        return if (result.isNullOrEmpty()) null else result
    }

    /**
     * Walks the navigationElements array in order and maps each resource ID to a new element. IDs
     * that match no case, and IDs whose user switch is off, are dropped, so indices in the result
     * can differ from array indices. For example, [overview, chat, profile] with chat disabled
     * gives [Overview, Profile], with profile at index 1. Overview, profile and resi are added
     * whenever they are listed.
     */
    fun getNavBarElements(): List<NavigationElement> {
        val typedArray = context.resources.obtainTypedArray(R.array.navigationElements)
        val list = ArrayList<NavigationElement>()

        for (i in 0 until typedArray.length()) {
            // Entries that are not resource references give the default 0, which matches no case
            // and is skipped.
            val id = typedArray.getResourceId(i, 0)
            when (id) {
                R.id.overview -> list.add(OverviewNavigationElement())
                R.id.chat -> if (additionalUserConfig.chatEnabled) {
                    list.add(
                        ChatNavigationElement()
                    )
                }
                R.id.forum -> if (additionalUserConfig.forumEnabled) {
                    list.add(
                        ForumNavigationElement()
                    )
                }
                R.id.seminar -> if (additionalUserConfig.seminarsEnabled) {
                    list.add(
                        SeminarNavigationElement()
                    )
                }
                R.id.certificates -> if (additionalUserConfig.certificatesEnabled) {
                    list.add(
                        CertificatesNavigationElement()
                    )
                }
                R.id.profile -> list.add(ProfileNavigationElement())
                R.id.news -> if (additionalUserConfig.newsEnabled) {
                    list.add(
                        NewsNavigationElement()
                    )
                }
                R.id.resi -> list.add(ResiNavigationElement())
            }
        }
        // Returns the TypedArray to the system; it must not be read after this call.
        typedArray.recycle()

        return list
    }

    /**
     * Each listed legal ID becomes a LegalElement holding a tab title resource and a fixed key
     * string, in array order. Unknown IDs are skipped.
     */
    fun getLegalElements(): List<LegalElement> {
        val typedArray = context.resources.obtainTypedArray(R.array.legalElements)
        val list = ArrayList<LegalElement>()

        for (i in 0 until typedArray.length()) {
            val id = typedArray.getResourceId(i, 0)
            when (id) {
                R.id.legalCopyright -> list.add(
                    LegalElement(
                        R.string.legal_tab_copyright,
                        "copyright"
                    )
                )
                R.id.legalPrivacy -> list.add(
                    LegalElement(
                        R.string.legal_tab_privacy,
                        "privacy"
                    )
                )
                R.id.legalTaC -> list.add(LegalElement(R.string.legal_tab_ts_and_cs, "tac"))
            }
        }
        typedArray.recycle()

        return list
    }

    /**
     * Returns the chat tab's index in the filtered navigation list, or -1 when chat is not listed
     * or is disabled for the user.
     */
    fun getChatItemPositionInNavBar(): Int {
        getNavBarElements().forEachIndexed { index, element ->
            if (element is ChatNavigationElement) {
                return index
            }
        }
        return -1
    }

    /**
     * Same lookup as getChatItemPositionInNavBar, for the certificates tab.
     */
    fun getCertificateItemPositionInNavBar(): Int {
        getNavBarElements().forEachIndexed { index, element ->
            if (element is CertificatesNavigationElement) {
                return index
            }
        }
        return -1
    }

    /**
     * Same lookup, for the news tab; -1 means absent.
     */
    fun getNewsItemPositionInNavBar(): Int {
        getNavBarElements().forEachIndexed { index, element ->
            if (element is NewsNavigationElement) {
                return index
            }
        }
        return -1
    }

    /**
     * The first true flag wins. For example, if both the Datev and the complex flags are set,
     * DatevPasswordRegex is returned. DefaultPasswordRegex is used only when all four flags are
     * false.
     */
    fun passwordRegex(): PasswordRegex = when {
        hasPasswordRulesDatev -> DatevPasswordRegex()
        hasPasswordRulesKevb -> KEVBPasswordRegex()
        hasPasswordRulesGila -> GilaPasswordRegex()
        hasComplexPasswordRules -> ComplexPasswordRegex()
        else -> DefaultPasswordRegex()
    }

    /**
     * Rebuilt on every call, so the answer tracks the current user switches.
     */
    fun hasChatElement() = getNavBarElements().any { it is ChatNavigationElement }

    fun hasCertificatesElement() = getNavBarElements().any { it is CertificatesNavigationElement }

    fun hasNewsElement() = getNavBarElements().any { it is NewsNavigationElement }

    fun hasProfileElement() = getNavBarElements().any { it is ProfileNavigationElement }

    fun getUserGreeting() = additionalUserConfig.userGreeting

    fun getUserGreetingIds() = additionalUserConfig.userGreetingIds

    /**
     * Returns null when no button IDs are configured, which keeps that case apart from an empty
     * list. Values for which fromValue returns null are dropped, while the order of the known ones
     * is kept.
     */
    fun getUserGreetingButtonIds(): List<UserGreetingButtonId>? {
        val list = ArrayList<UserGreetingButtonId>()

        val ids = additionalUserConfig.userGreetingButtonIds ?: return null

        for (value in ids) {
            val id = UserGreetingButtonId.fromValue(value)
            if (id != null) list.add(id)
        }

        return list
    }

    /**
     * Clears all three greeting fields on the shared AdditionalUserConfig, so the three greeting
     * getters return null afterwards.
     */
    fun removeUserGreeting() {
        this.additionalUserConfig.userGreeting = null
        this.additionalUserConfig.userGreetingIds = null
        this.additionalUserConfig.userGreetingButtonIds = null
    }

    // Returns null when no session cookie is available or the redeem URL takes no post data.
    fun redeemPointsPostData(): String? {
        // Gives the charset name that URLEncoder.encode(String, String) expects.
        val encoding = Charsets.UTF_8.toString()

        var result: String? = null
        val sessionCookie: String
        try {
            // Uses whichever cookie the cache yields first. An empty cache makes next() throw
            // NoSuchElementException, which the catch turns into a null result. Any other
            // exception thrown while encoding is handled the same way.
            val cookie = cookieCache.iterator().next()

            sessionCookie = "sessionCookie=" + URLEncoder.encode(cookie.value, encoding)
        } catch (e: Exception) {
            return result
        }
        // Each field is URL-encoded on its own before the pieces are joined with "&".
        val systemUser = "systemuserName=" + URLEncoder.encode(
            context.getString(R.string.networkSystemUserName),
            encoding
        )
        val accountId = "accountId=" + URLEncoder.encode(
            userDataProvider.getAccountId().toString(),
            encoding
        )
        val UDID = "udid=" + URLEncoder.encode(userDataProvider.getUuid(), encoding)

        // The identifiers are built even when this flag is false; in that case result stays null.
        // When it is true, the body has the form
        // sessionCookie=…&systemuserName=…&accountId=…&udid=….
        if (context.resources.getBoolean(R.bool.redeemUrlHasNeedsPostData)) {
            result = "$sessionCookie&$systemUser&$accountId&$UDID"
        }

        return result
    }

    /**
     * True when either the points account or the time account feature is enabled.
     */
    val hasAccountBalance: Boolean
        get() {
            return this.hasPointsAccount || this.hasTimeAccount
        }

    /**
     * Evaluated on each access and requires both a non-empty redeemUrl resource and the user's
     * redeem switch.
     */
    val hasRedeemPointsEnabled: Boolean
        get() {
            val url = context.resources.getString(R.string.redeemUrl)

            return url.isNotEmpty() && additionalUserConfig.redeemPointsEnabled
        }

    /**
     * Delegates directly to the user switch, so no resource flag gates it.
     */
    val hasCollectPointsEnabled get() = additionalUserConfig.collectPointsEnabled

    /**
     * Returns the tablet or the phone item count, depending on isTablet().
     */
    fun getCategoryItems(): Int = if (isTablet())
        context.resources.getInteger(R.integer.categoryItemsTablet)
    else context.resources.getInteger(R.integer.categoryItemsPhone)

}
