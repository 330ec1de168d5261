/*
 * Hosts the app's main screen: a toolbar, a bottom navigation bar built from the client
 * configuration, and a dialog root that holds overlays such as the search view and popups. Tab
 * taps, back presses and destination changes go through the injected navigator, while
 * ToolBarManager and BottomBarManager drive the toolbar and bottom bar through the overridden
 * visibility properties. onCreate wires the bars, badges and listeners and then shows an optional
 * user greeting dialog. Push extras and deep links are processed only after that dialog's info
 * button is pressed, or at once when there is no greeting. Intents delivered later through
 * onNewIntent go through the same three handlers.
 */
package com.synotia.lemon

import android.Manifest
import android.animation.ObjectAnimator
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomnavigation.BottomNavigationItemView
import com.google.android.material.bottomnavigation.BottomNavigationMenuView
import com.google.gson.Gson
import com.synotia.lemon.certificate.LemonCertificateManager
import com.synotia.lemon.chat.ChatRepository
import com.synotia.lemon.chat.ChatViewModel
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.config.UserGreetingButtonId
import com.synotia.lemon.content.ContentStatusProvider
import com.synotia.lemon.course.CourseManager
import com.synotia.lemon.databinding.ActivityLemonBinding
import com.synotia.lemon.deeplink.CustomSchemeUrlDeepLinkHandler
import com.synotia.lemon.deeplink.CustomUrlSchemeDeepLinkContentType
import com.synotia.lemon.deeplink.CustomUrlSchemeDeepLinkData
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.download.LemonDownloadManager
import com.synotia.lemon.ext.getFloatValue
import com.synotia.lemon.ext.visible
import com.synotia.lemon.forum.ForumFragment
import com.synotia.lemon.login.DefaultLogin
import com.synotia.lemon.login.DefaultLoginInfoDialog
import com.synotia.lemon.login.LogoutHandler
import com.synotia.lemon.login.RegisterForm
import com.synotia.lemon.navigation.BottomBarManager
import com.synotia.lemon.navigation.LemonAssetNavigator
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.navigation.NavigationInterceptor
import com.synotia.lemon.navigation.OnDestinationChangedListener
import com.synotia.lemon.navigation.REQUEST_CODE_CONTENT_TYPE_TEST
import com.synotia.lemon.navigation.ToolBarManager
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.network.model.TextRuleIds
import com.synotia.lemon.persistence.ContentRepository
import com.synotia.lemon.persistence.dao.CourseDao
import com.synotia.lemon.persistence.dao.NewsDao
import com.synotia.lemon.persistence.dao.NewsSeenDao
import com.synotia.lemon.profile.PictureActivity
import com.synotia.lemon.search.FullSearchDatabase
import com.synotia.lemon.search.SearchView
import com.synotia.lemon.user.MandantDataProvider
import com.synotia.lemon.user.UserDataProvider
import com.synotia.lemon.util.OrientationLock
import com.synotia.lemon.util.bottomBarVisibilityTransitionDuration
import com.synotia.lemon.util.defaultFragmentTransitionDuration
import com.synotia.lemon.util.hasButton
import com.synotia.lemon.util.setMmFunctionActivity
import com.synotia.lemon.web.createWebViewActivityIntent
import java.io.File
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.android.viewmodel.ext.android.viewModel
import timber.log.Timber

/**
 * Acts as the view for ToolBarManager and BottomBarManager (attached in onCreate, detached in
 * onDestroy), as the navigator's destination listener, and as a CoroutineScope backed by its own
 * job.
 */
class LemonActivity : PictureActivity(), ToolBarManager.ToolBarManagerView, BottomBarManager.BottomBarManagerView,
  CoroutineScope, OnDestinationChangedListener {
  /**
   * Assigned in onCreate right after super.onCreate. Every visibility setter and helper below
   * reads it, so none of them may run before that assignment, or the lateinit access throws.
   */
  private lateinit var binding: ActivityLemonBinding

  /**
   * Koin resolves each injected dependency lazily, on first access. currentUserIsDefaultUser on
   * this object decides whether the chat, news and certificate badges are set up and how the
   * toolbar user button behaves.
   */
  private val defaultLogin: DefaultLogin by inject()
  internal val logoutHandler: LogoutHandler by inject()
  internal val userDataProvider: UserDataProvider by inject()
  private val mandantDataProvider: MandantDataProvider by inject()
  private val fullSearchDatabase: FullSearchDatabase by inject()
  private val clientConfig: ClientConfig by inject()
  private val certificateManager: LemonCertificateManager by inject()
  private val statusProvider: ContentStatusProvider by inject()
  private val orientationLock: OrientationLock by inject()
  private val navigationInterceptor: NavigationInterceptor by inject()
  private val toolbarManager: ToolBarManager by inject()
  private val bottomBarManager: BottomBarManager by inject()
  private val lemonBottomNavigator: LemonNavigator by inject()
  private val lemonAssetNavigator: LemonAssetNavigator by inject()
  private val downloadManager: LemonDownloadManager by inject()
  private val contentRepository: ContentRepository by inject()
  private val defaultLoginInfoDialog: DefaultLoginInfoDialog by inject()
  private val registerForm: RegisterForm by inject()
  private val networkManager: NetworkManager by inject()
  internal val newsDao: NewsDao by inject()
  internal val newsSeenDao: NewsSeenDao by inject()
  private val courseDao: CourseDao by inject()
  private val courseManager: CourseManager by inject()
  private val config: ClientConfig by inject()
  private val chatRepository: ChatRepository by inject()
  /**
   * Activity-scoped view model whose totalUnreadMessageCount feeds the chat badge in
   * setupChatBadge.
   */
  private val chatViewModel: ChatViewModel by viewModel()
  private val gson: Gson by inject()
  private val customSchemeUrlDeepLinkHandler: CustomSchemeUrlDeepLinkHandler by inject()

  /**
   * Set only by openSearch and cleared only by closeSearch. It keeps a second search view from
   * being stacked, and onBackPressed uses it to close search before navigating back.
   */
  private var mmIsSearchOpened = false

  /**
   * Coroutines started with this activity as their scope run on the main thread and end when
   * onStop cancels this job. Work launched through lifecycleScope or GlobalScope in this class
   * does not use this context and is not affected by that cancel.
   */
  private val job = Job()
  override val coroutineContext: CoroutineContext = Dispatchers.Main + job

  /**
   * Registered as a field initializer because the Activity Result API requires registration before
   * the activity reaches STARTED. The channel is created only when the user grants the permission,
   * so a denial leaves it uncreated.
   */
  private val requestPushPermissionLauncher =
    registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
      Timber.i("User has granted the permission: $isGranted")
      if (isGranted) {
        createNotificationChannel()
      }
    }

  /**
   * Setters for ToolBarManagerView. Each writes to its view only when the value changes, so
   * repeated calls from the manager cost nothing. Because the start value is true, a first call
   * with true does not touch the view, and the layout's initial state has to match.
   */
  override var backItemVisible: Boolean = true
    set(value) {
      if (field != value) {
        field = value
        binding.toolbarInclude.toolbarBack.visible(value)
      } else {
        return
      }
    }

  /**
   * toolbarBackText is nullable in the binding, which view binding generates when a view is
   * missing from some layout configurations, so the text update is skipped there.
   */
  override var backItemText: String = ""
    set(value) {
      if (field != value) {
        field = value
        binding.toolbarInclude.toolbarBackText?.text = value
      } else {
        return
      }
    }

  override var profileItemVisible: Boolean = true
    set(value) {
      if (field != value) {
        field = value
        binding.toolbarInclude.toolbarUser.visible(value)
      } else {
        return
      }
    }

  override var searchItemVisible: Boolean = true
    set(value) {
      if (field != value) {
        field = value
        binding.toolbarInclude.toolbarSearch.visible(value)
      } else {
        return
      }
    }

  /**
   * Runs the slide animation and constraint change only on a real change, so repeated hide or show
   * requests do not restart the animation.
   */
  override var bottomBarVisible: Boolean = true
    set(value) {
      if (field != value) {
        field = value
        handleBottomBarVisibility(value)
      }
    }

  override val showSlideTransition = false

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setMmFunctionActivity(this)

    // Paired with orientationLock.unlock in onDestroy.
    orientationLock.lock(this)
    statusProvider.init()

    binding = ActivityLemonBinding.inflate(layoutInflater)
    setContentView(binding.root)

    // The title is cleared so the default action bar title does not show next to the toolbar's own
    // icon and user views.
    setSupportActionBar(binding.toolbarInclude.toolbar)
    supportActionBar?.title = null

    // setup navbar items
    clientConfig.getNavBarElements().forEach {
      // Each configured element becomes one menu item, using the element's id as the item id and
      // order 0, so items keep insertion order. The badge helpers later find item views by index
      // in this menu, using positions reported by clientConfig.
      val item = binding.bottomNavigation.menu.add(0, it.id, 0, getString(it.stringRes))
      item.icon = ContextCompat.getDrawable(this, it.iconRes)
    }

    // setup navigation handling
    binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
      when (item.itemId) {
        R.id.overview -> lemonBottomNavigator.navigateToHome()
        R.id.seminar -> lemonBottomNavigator.navigateToSeminars()
        R.id.news -> lemonBottomNavigator.navigateToNews()
        R.id.profile -> lemonBottomNavigator.navigateToProfile(true)
        R.id.chat -> lemonBottomNavigator.navigateToChat()
        R.id.certificates -> lemonBottomNavigator.navigateToCertificates()
        R.id.forum -> lemonBottomNavigator.navigateToForum()
      }
      true
    }

    // re-selection of navigation
    binding.bottomNavigation.setOnNavigationItemReselectedListener { item ->
      when (item.itemId) {
        R.id.overview -> lemonBottomNavigator.navigateToHome(true)
        R.id.seminar -> lemonBottomNavigator.navigateToSeminars(true)
        R.id.news -> lemonBottomNavigator.navigateToNews(true)
        R.id.profile -> lemonBottomNavigator.navigateToProfile(true, true)
        R.id.chat -> lemonBottomNavigator.navigateToChat(isReselect = true)
        R.id.certificates -> lemonBottomNavigator.navigateToCertificates(true)
        R.id.forum -> lemonBottomNavigator.navigateToForum(true)
      }
    }

    // Attached only after the binding exists, because the visibility setters these managers drive
    // write straight to binding views.
    toolbarManager.attach(this)
    bottomBarManager.attach(this)

    setupBackInToolbar()
    setupUserInToolbar()
    setupSearchInToolbar()

    Timber.d("----- checkForLoginDialog")
    checkForLoginDialog()

    // setup chat badge
    if (clientConfig.hasChatElement() && !defaultLogin.currentUserIsDefaultUser) {
      chatRepository.login {
        setupChatBadge()
      }
    }

    updateNewsBadge()

    if (clientConfig.hasCertificatesElement() && !defaultLogin.currentUserIsDefaultUser) {
      setupCertBadge()
    }

    // The logo is shown only when a file name is configured and that file exists in the download
    // manager's mandant directory. Otherwise the toolbar icon keeps its layout default.
    val logo = mandantDataProvider.logoFilename
    if (logo != null) {
      val file = File(downloadManager.mandantDir, logo)
      if (file.exists()) {
        val bitmap = BitmapFactory.decodeFile(file.path)
        binding.toolbarInclude.toolbarIcon.setImageBitmap(bitmap)
      }
    }

    // Registered before init so that a destination set during init is already reported to
    // onDestinationChanged.
    lemonBottomNavigator.addOnDestinationChangeListener(this)
    lemonBottomNavigator.init(this)

    // The greeting is removed from the config after being shown, so it does not appear again on a
    // later creation. Push and deep-link handling are then deferred to handleGreetingDialogSeen,
    // which runs only from the dialog's info button.
    config.getUserGreeting()?.let { userGreeting ->
      showUserGreetingDialog(userGreeting, config.getUserGreetingIds(), config.getUserGreetingButtonIds() ?: emptyList())
      config.removeUserGreeting()
    } ?: run {
      // if there is no userGreetingDialog we can immediately continue with pushNotificationHandling
      handleDeepLinkAndPush()
    }

    // Runs on every creation. Once the permission is granted, it goes straight to creating the
    // channel.
    handlePushPermission()
  }

  override fun onResume() {
    super.onResume()
    Timber.d("----- onResume")
    // check if there are changes in local assets
    statusProvider.update()

    // cancel the pending notifications
    val notificationManager =
      getSystemService(Context.NOTIFICATION_SERVICE) as? NotificationManager
    // cancelAll clears every notification this app has posted, so returning to the app dismisses
    // all pending ones, not only the one that was tapped.
    notificationManager?.cancelAll()
  }

  override fun onPause() {
    super.onPause()
    Timber.d("----- onPause")
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // After the content test screen returns, the navigator refreshes the current destination so it
    // reflects the result. Other request codes are ignored here.
    if (requestCode == REQUEST_CODE_CONTENT_TYPE_TEST) {
      lemonBottomNavigator.updateCurrentDestination()
    }
  }

  /**
   * POST_NOTIFICATIONS is a runtime permission from API 33 on. When it is missing, the request is
   * launched and channel creation is left to the launcher callback. Below 33, or when it is
   * already granted, the channel is created at once.
   */
  private fun handlePushPermission() {
    if (Build.VERSION.SDK_INT >= 33) {
      if (ContextCompat.checkSelfPermission(
          this,
          Manifest.permission.POST_NOTIFICATIONS
        ) != PackageManager.PERMISSION_GRANTED
      ) {
        // request permission from user
        requestPushPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
        return
      }
    }
    createNotificationChannel()
  }

  /**
   * Channels exist only from API 26. Creating a channel with an id that already exists keeps the
   * single channel, so calling this on every creation does not add duplicates.
   */
  private fun createNotificationChannel() {
    if (Build.VERSION.SDK_INT < 26) return

    val name = "notifications"

    val importance = NotificationManager.IMPORTANCE_DEFAULT
    val channel = NotificationChannel("notifications", name, importance)
    val notificationManager = getSystemService(NotificationManager::class.java)
    notificationManager.createNotificationChannel(channel)
  }

  /**
   * defaultLoginInfoDialog decides whether anything is shown, and hosts it in dialogRoot. The four
   * closure objects receive this activity.
   */
  fun checkForLoginDialog() {
    defaultLoginInfoDialog.showDialogIfNeeded(
      this,
      binding.dialogRoot,
      LemonActivityCheckForLoginDialogClosure(this),
      LemonActivityCheckForLoginDialogClosure2(this),
      LemonActivityCheckForLoginDialogClosure3(this),
      LemonActivityCheckForLoginDialogClosure4(this)
    )
  }

  // check if the user has seen latest/any news
  fun updateNewsBadge() {
    // check if we have the basic requirements for updating notification badge
    if (!clientConfig.hasNewsElement()) {
      return
    }
    if (defaultLogin.currentUserIsDefaultUser) {
      return
    }
    // A position of -1 means the news element is not in the bar, and no badge is added.
    val newsPos = clientConfig.getNewsItemPositionInNavBar()
    if (newsPos == -1) {
      return
    }

    // In the Material library, a BottomNavigationView's first child is its
    // BottomNavigationMenuView, whose children are the item views in menu order. The cast fails if
    // that structure differs.
    val bottomNavigationMenuView = binding.bottomNavigation.getChildAt(0) as BottomNavigationMenuView
    val bottomItem = bottomNavigationMenuView.getChildAt(newsPos) as BottomNavigationItemView
    // reuse the badge of the news item if it was already inflated
    val notificationTextView =
      bottomItem.findViewById<TextView?>(R.id.notificationBadge) ?: run {
        LayoutInflater.from(this)
          .inflate(R.layout.notification_badge, bottomItem, true)
          .findViewById<TextView>(R.id.notificationBadge)
      }

    // The news list comes from the closure running on IO. Entries with seen == false are counted,
    // and the count is handed with the badge view to a main-thread closure. For example, five news
    // entries with two seen give a count of 3.
    GlobalScope.launch(Dispatchers.IO) {
      val unseenNewsCount = AtomicReference<Int?>(0)
      val newsList = withContext(Dispatchers.IO, LemonActivityUpdateNewsBadgeNewsClosure1x1(this@LemonActivity))
      newsList.forEach { news ->
        if (!news.seen) {
          unseenNewsCount.set((unseenNewsCount.get() ?: 0) + 1)
        }
      }
      withContext(Dispatchers.Main, LemonActivityUpdateNewsBadgeClosure1x2(notificationTextView, unseenNewsCount))
    }
  }

  private fun setupCertBadge() {
    // Unlike the news badge, this inflates a new badge view on each call. It returns early when
    // the certificate element has no position (-1).
    val certPos = clientConfig.getCertificateItemPositionInNavBar()
    if (certPos == -1) {
      return
    }

    val bottomNavigationMenuView = binding.bottomNavigation.getChildAt(0) as BottomNavigationMenuView
    val bottomItem = bottomNavigationMenuView.getChildAt(certPos) as BottomNavigationItemView
    val notificationTextView = LayoutInflater.from(this)
      .inflate(R.layout.notification_badge, bottomItem, true)
      .findViewById<TextView>(R.id.notificationBadge)

    // await suspends on the main thread without blocking it. A count of 3 shows a visible "3". A
    // count of 0 hides the badge, although its text is still set to "0".
    GlobalScope.launch(Dispatchers.Main) {
      val warningCount = certificateManager.amountOfWarningsAsync().await()
      notificationTextView.visibility = if (warningCount > 0) View.VISIBLE else View.GONE
      notificationTextView.text = warningCount.toString()
    }
  }

  // setup chat unread badge
  private fun setupChatBadge() {
    // Returns early when the chat element has no position (-1).
    val chatPos = clientConfig.getChatItemPositionInNavBar()
    if (chatPos == -1) {
      return
    }

    val bottomNavigationMenuView = binding.bottomNavigation.getChildAt(0) as BottomNavigationMenuView
    val bottomItem = bottomNavigationMenuView.getChildAt(chatPos) as BottomNavigationItemView
    val notificationTextView = LayoutInflater.from(this)
      .inflate(R.layout.notification_badge, bottomItem, true)
      .findViewById<TextView>(R.id.notificationBadge)

    // Hidden until the first value arrives. observe(this) ties updates to the activity lifecycle.
    // A null or 0 hides the badge and clears or sets its text; 4 shows a visible "4".
    notificationTextView.visibility = View.GONE
    chatViewModel.totalUnreadMessageCount.observe(this) { totalUnread ->
      Timber.d("----- total unread: $totalUnread")
      notificationTextView.text = totalUnread?.toString() ?: ""
      notificationTextView.visibility = if (totalUnread == null || totalUnread == 0 ) View.GONE else View.VISIBLE
    }
  }

  private fun setupBackInToolbar() {
    // This button calls the navigator directly, so unlike onBackPressed it does not consult the
    // forum web view. It is disabled while search is open.
    binding.toolbarInclude.toolbarBack.setOnClickListener {
      lemonBottomNavigator.onBackPressed()
    }
  }

  /**
   * Enabled uses the float stored in the toolBarAlpha dimension. Disabled means fully opaque. The
   * toolbarAlpha view is nullable, so layouts without it ignore the call.
   */
  fun enableToolbarTransparency(enabled: Boolean) {
    val transparencyValue = if (enabled) {
      resources.getFloatValue(R.dimen.toolBarAlpha)
    } else {
      1.0f
    }
    binding.toolbarInclude.toolbarAlpha?.alpha = transparencyValue
  }


  fun setupUserInToolbar() {
    // The profile picture is fetched on IO and its avatarUrl is stored only when non-null, so a
    // missing avatar keeps the previous value. The main-thread closure runs afterwards, while the
    // name and click handling below are set right away.
    GlobalScope.launch(Dispatchers.IO) {
      networkManager.getProfilePicture()?.let { profile ->
        profile.avatarUrl?.let {
          userDataProvider.avatarUrl = profile.avatarUrl
        }
      }

      withContext(Dispatchers.Main, LemonActivitySetupUserInToolbarClosure1x2(this@LemonActivity))
    }

    // Default users see the public login label, and tapping it runs the login closure on the main
    // thread. Other users see their full name, and the tap opens the profile only when the config
    // has no profile tab.
    if (defaultLogin.currentUserIsDefaultUser) {
      binding.toolbarInclude.toolbarUserName?.text = getString(R.string.public_user_login_button)
      binding.toolbarInclude.toolbarUser.setOnClickListener {
        Timber.d("----- go to login")
        GlobalScope.launch(Dispatchers.Main, block = LemonActivitySetupUserInToolbarClosure3x1(this@LemonActivity))
      }
    } else {
      if (!config.hasProfileElement()) {
        binding.toolbarInclude.toolbarUser.setOnClickListener {
          lemonBottomNavigator.navigateToProfile()
        }
      }
      binding.toolbarInclude.toolbarUserName?.text = userDataProvider.fullName
    }
  }


  private fun setupSearchInToolbar() {
    binding.toolbarInclude.toolbarSearch.setOnClickListener {
      openSearch()
    }
  }

  private fun openSearch() {
    // While search is open, back, icon, user and every bottom menu item are disabled so navigation
    // cannot change under the overlay. The search button is tinted, and the SearchView goes into
    // dialogRoot with closeSearch as its close callback.
    if (!mmIsSearchOpened) {
      mmIsSearchOpened = true
      binding.toolbarInclude.toolbarBack.isEnabled = false
      binding.toolbarInclude.toolbarIcon.isEnabled = false
      binding.toolbarInclude.toolbarUser.isEnabled = false
      for (i in 0 until binding.bottomNavigation.menu.size()) {
        binding.bottomNavigation.menu.getItem(i).isEnabled = false
      }
      binding.toolbarInclude.toolbarSearch.setBackgroundColor(
        ContextCompat.getColor(
          this,
          R.color.kUsedGreyColor2
        )
      )
      val searchView = SearchView(
        this,
        null,
        fullSearchDatabase,
        contentRepository,
        courseDao,
        courseManager,
        {
          closeSearch()
        },
        lemonAssetNavigator
      )
      binding.dialogRoot.addView(searchView)
    }
  }

  private fun closeSearch() {
    // Reverses openSearch and restores the search button color. removeAllViews clears every child
    // of dialogRoot, not only the search view, so any other overlay hosted there is removed too.
    if (mmIsSearchOpened) {
      mmIsSearchOpened = false
      binding.toolbarInclude.toolbarBack.isEnabled = true
      binding.toolbarInclude.toolbarIcon.isEnabled = true
      binding.toolbarInclude.toolbarUser.isEnabled = true
      for (i in 0 until binding.bottomNavigation.menu.size()) {
        binding.bottomNavigation.menu.getItem(i).isEnabled = true
      }
      binding.toolbarInclude.toolbarSearch.setBackgroundColor(
        ContextCompat.getColor(
          this,
          R.color.kUsedBlueColor3
        )
      )
      binding.dialogRoot.removeAllViews()
    }
  }

  // backward compatible push handling based on the intent extras
  private fun legacyPushHandling(intent: Intent) {
    // Extras "v" and "t" are parsed as integers. A missing extra gives null, and a non-numeric one
    // is caught and logged as null. Both must be present. For example, "v"="42" with "t"="2" opens
    // course asset 42, while "t"="x" does nothing.
    val assetId = try {
      intent.getStringExtra("v")?.toInt()
    } catch (e: NumberFormatException) {
      Timber.d("----- error parsing push message id: $e")
      null
    }
    val assetType = try {
      intent.getStringExtra("t")?.toInt()
    } catch (e: NumberFormatException) {
      Timber.d("----- error parsing push message info: $e")
      null
    }

    if (assetId != null && assetType != null) {
      Timber.d("----- from push: id: $assetId type: $assetType")
      // Types 1 and 2 open an asset as content or as a course, and show the not-found popup when
      // navigateToAsset reports false. Type 3 opens a chat, 4 a news detail, 6 a seminar by id,
      // and 7 a seminar detail with the id in the list argument. Any other type is only logged.
      when (assetType) {
        1 -> {
          lifecycleScope.launch(Dispatchers.Main) {
            lemonAssetNavigator.navigateToAsset(
              binding.dialogRoot,
              null,
              assetId,
              isCourse = false,
              referenceId = null,
              resources = resources
            ).let {
              if (!it) {
                showContentNotFoundPopup()
              }
            }
          }
        }
        2 -> {
          lifecycleScope.launch(Dispatchers.Main) {
            lemonAssetNavigator.navigateToAsset(
              binding.dialogRoot,
              null,
              assetId,
              isCourse = true,
              referenceId = null,
              resources = resources
            ).let {
              if (!it) {
                showContentNotFoundPopup()
              }
            }
          }
        }
        3 -> {
          navigateToChat(assetId.toString())
        }
        4 -> {
          lemonBottomNavigator.navigateToNewsDetail(assetId)
        }
        6 -> {
          lemonBottomNavigator.navigateToSeminarDetail(assetId, emptyList(), "")
        }
        7 -> {
          lemonBottomNavigator.navigateToSeminarDetail(null, listOf(assetId), "")
        }
        else -> {
          Timber.d("----- invalid push type: $assetType")
        }
      }
    }
  }

  private fun legacyDeepLinkHandling(deepLink: String?) {
    try {
      if (deepLink != null) {
        // The type is the text between the last "#/" and the next "/", and the id is whatever
        // follows "#/type/". For example, "abc#/kurs/12" gives type "kurs" and id 12. Input that
        // does not parse ends in the catch, and types other than the three below do nothing.
        val contentType = deepLink.split("#/").last().split("/").first()
        val contentId = deepLink.split("#/$contentType/").last().toInt()
        when (contentType) {
          "news" -> {
            lemonBottomNavigator.navigateToNewsDetail(contentId)
          }
          "kurs" -> {
            lifecycleScope.launch(Dispatchers.Main) {
              lemonAssetNavigator.navigateToAsset(
                binding.dialogRoot,
                getString(R.string.nav_home),
                contentId,
                isCourse = true,
                referenceId = null,
                resources = resources
              ).let {
                if (!it) {
                  showContentNotFoundPopup()
                }
              }
            }
          }
          "inhalt" -> {
            lifecycleScope.launch(Dispatchers.Main) {
              lemonAssetNavigator.navigateToAsset(
                binding.dialogRoot,
                getString(R.string.nav_home),
                contentId,
                isCourse = false,
                referenceId = null,
                resources = resources
              ).let {
                if (!it) {
                  showContentNotFoundPopup()
                }
              }
            }
          }
        }
      }
    } catch (e: Exception) {
      Timber.i(e)
    }
  }

  private fun handleCustomUrlSchemeDeepLink() {
    // retrieveAndDeleteDeepLink consumes the stored link, so each link is handled once. With none
    // stored, the method returns.
    val customUrlSchemeDeepLinkData =
      customSchemeUrlDeepLinkHandler.retrieveAndDeleteDeepLink(this) ?: return

    navigateToCustomUrlSchemeDeepLinkTarget(customUrlSchemeDeepLinkData)
  }

  private fun navigateToCustomUrlSchemeDeepLinkTarget(deepLinkData: CustomUrlSchemeDeepLinkData) {
    Timber.i("DEEPL::: navigateToCustomUrlSchemeDeepLinkTarget: deepLinkData $deepLinkData")

    // Follows the legacy push mapping. CONTENT and COURSE open assets with the home title and the
    // not-found fallback. SEMINAR passes the id directly, while SEMINAR_VENUE passes it in the
    // list. NEWS and CHAT go to their detail screens, and UNKNOWN is only logged.
    when (deepLinkData.type) {
      CustomUrlSchemeDeepLinkContentType.CONTENT -> {
        lifecycleScope.launch(Dispatchers.Main) {
          lemonAssetNavigator.navigateToAsset(
            binding.dialogRoot,
            getString(R.string.nav_home),
            deepLinkData.id,
            isCourse = false,
            referenceId = null,
            resources = resources
          ).let {
            if (!it) {
              showContentNotFoundPopup()
            }
          }
        }
      }
      CustomUrlSchemeDeepLinkContentType.COURSE -> {
        lifecycleScope.launch(Dispatchers.Main) {
          lemonAssetNavigator.navigateToAsset(
            binding.dialogRoot,
            getString(R.string.nav_home),
            deepLinkData.id,
            isCourse = true,
            referenceId = null,
            resources = resources
          ).let {
            if (!it) {
              showContentNotFoundPopup()
            }
          }
        }
      }
      CustomUrlSchemeDeepLinkContentType.SEMINAR -> {
        lemonBottomNavigator.navigateToSeminarDetail(deepLinkData.id, emptyList(), "")
      }
      CustomUrlSchemeDeepLinkContentType.SEMINAR_VENUE -> {
        lemonBottomNavigator.navigateToSeminarDetail(null, listOf(deepLinkData.id), "")
      }
      CustomUrlSchemeDeepLinkContentType.NEWS -> {
        lemonBottomNavigator.navigateToNewsDetail(deepLinkData.id)
      }
      CustomUrlSchemeDeepLinkContentType.CHAT -> {
        navigateToChat(deepLinkData.id.toString())
      }
      CustomUrlSchemeDeepLinkContentType.UNKNOWN -> {
        Timber.e("----- invalid deep link type: ${deepLinkData.type}")
      }
    }
  }

  private fun navigateToChat(chatId: String) {
    Timber.d("----- navigate to chat: initializing: ${chatRepository.initializing}, available: ${chatRepository.available}")
    // GlobalScope.launch without a dispatcher runs on Dispatchers.Default. retries is decremented
    // only while initializing is true, so the loop waits at most five one-second delays. If
    // initializing turns false after 2.3 s, the loop exits on the third check.
    GlobalScope.launch {
      // wait up to five seconds for the chat to finish initializing
      var retries = 5
      while (chatRepository.initializing && retries-- > 0) {
        Timber.d("----- chat not initialized, waiting")
        delay(1000)
        Timber.d("----- chat: initializing: ${chatRepository.initializing}, available: ${chatRepository.available}")
      }

      // The navigation is posted to the root view so it runs on the main thread. If the chat is
      // unavailable, including after the wait runs out, only an error is logged.
      if (chatRepository.available) {
        (binding.root as ConstraintLayout).post {
          lemonBottomNavigator.navigateToChat(chatId)
        }
      } else {
        Timber.e("----- chat is not available!")
      }
    }
  }

  private fun showUserGreetingPrimaryButtonText(userGreetingButtonIds: List<UserGreetingButtonId>): Int? {
    // Only REDEEM_POINTS yields a primary button label. Otherwise the resId is null.
    return when {
      userGreetingButtonIds.hasButton(UserGreetingButtonId.REDEEM_POINTS) -> R.string.dialog_user_greeting_button_redeem_points
      else -> null
    }
  }

  private fun showUserGreetingSecondaryButtonText(userGreetingButtonIds: List<UserGreetingButtonId>): Int? {
    // Only REGISTER yields a secondary button label. Otherwise the resId is null.
    return when {
      userGreetingButtonIds.hasButton(UserGreetingButtonId.REGISTER) -> R.string.dialog_user_greeting_button_register
      else -> null
    }
  }

  private fun showUserGreetingInfoButtonText(userGreetingButtonIds: List<UserGreetingButtonId>): Int {
    // With any button ids, the info button reads "close" and uses the secondary color. With none,
    // it reads "ok" in the primary color. For example, [REGISTER] gives no primary label, a
    // register label, and a secondary-colored close button.
    return when {
      !userGreetingButtonIds.isNullOrEmpty() -> R.string.dialog_user_greeting_button_close
      else -> R.string.dialog_user_greeting_ok
    }
  }

  private fun showUserGreetingInfoButtonColorConfig(userGreetingButtonIds: List<UserGreetingButtonId>): PopupDialog.ButtonColorConfig {
    return when {
      !userGreetingButtonIds.isNullOrEmpty() -> PopupDialog.ButtonColorConfig.SECONDARY
      else -> PopupDialog.ButtonColorConfig.PRIMARY
    }
  }

  private fun showUserGreetingDialog(
    userGreeting: String,
    userGreetingTextRuleIds: List<Int>?,
    userGreetingButtonIds: List<UserGreetingButtonId>
  ) {
    // Not cancelable, so the user has to press a button. Primary opens the redeem URL with its
    // post data in a web view, and secondary opens the registerUrl string resource. Only the info
    // button leads on to handleGreetingDialogSeen.
    PopupDialog.Builder(this, findViewById(R.id.dialogRoot))
      .isCancelable(false)
      .title(R.string.dialog_user_greeting_title)
      .body(userGreeting)
      .primaryButton(
        resId = showUserGreetingPrimaryButtonText(userGreetingButtonIds)
      ) {
        startActivity(
          createWebViewActivityIntent(
            this@LemonActivity,
            clientConfig.redeemUrl,
            clientConfig.redeemPointsPostData()
          )
        )
      }
      .secondaryButton(
        resId = showUserGreetingSecondaryButtonText(userGreetingButtonIds),
        colorConfig = PopupDialog.ButtonColorConfig.PRIMARY
      ) {
        val registerUrl = getString(R.string.registerUrl)
        startActivity(
          createWebViewActivityIntent(
            this@LemonActivity,
            registerUrl
          )
        )
      }
      .infoButton(
        showUserGreetingInfoButtonText(userGreetingButtonIds),
        showUserGreetingInfoButtonColorConfig(userGreetingButtonIds),
        {
          handleGreetingDialogSeen(userGreetingTextRuleIds)
        }
      )
      .show()
  }

  private fun handleGreetingDialogSeen(userGreetingTextRuleIds: List<Int>?) {
    // Reporting the seen ids and processing push or deep-link data both wait until the dialog is
    // acknowledged.
    sendGreetingDialogSeen(userGreetingTextRuleIds)
    // after handling of the userGreetingDialog we can continue with push and/or deepLink
    handleDeepLinkAndPush()
  }

  private fun sendGreetingDialogSeen(userGreetingTextRuleIds: List<Int>?) {
    // With null ids nothing is sent. Otherwise the ids are wrapped in TextRuleIds, serialized with
    // Gson and sent on IO, and the result is not read.
    userGreetingTextRuleIds?.let { ids ->
      GlobalScope.launch(Dispatchers.IO) {
        networkManager.dialogSeen(gson.toJson(TextRuleIds(ids)))
      }
    }
  }

  /**
   * All three handlers read the same intent in this order, so an intent that carries several kinds
   * of data can trigger several navigations.
   */
  private fun handleDeepLinkAndPush() {
    // push notification handling
    legacyPushHandling(intent)

    // handling of the old deep link system by using intent extra
    legacyDeepLinkHandling(intent.getStringExtra("KEY_DEEP_LINK"))

    // deep link handling for custom url scheme
    handleCustomUrlSchemeDeepLink()
  }

  /**
   * getIntent keeps returning the original intent because setIntent is not called here, so the
   * handlers get the new intent passed in directly. This path is not deferred behind the greeting
   * dialog.
   */
  override fun onNewIntent(intent: Intent?) {
    super.onNewIntent(intent)

    if (intent != null) {
      // push notification handling
      legacyPushHandling(intent)

      // handling of the old deep link system by using intent extra
      legacyDeepLinkHandling(intent.getStringExtra("KEY_DEEP_LINK"))

      // deep link handling for custom url scheme
      handleCustomUrlSchemeDeepLink()
    }
  }

  /**
   * Entry point for other screens to open an asset with the home title and an optional reference
   * id. A false result from the navigator shows the not-found popup.
   */
  fun onAssetClicked(assetId: Int, isCourse: Boolean, referenceId: Int?) {
    lifecycleScope.launch(Dispatchers.Main) {
      lemonAssetNavigator.navigateToAsset(
        binding.dialogRoot,
        getString(R.string.nav_home),
        assetId,
        isCourse = isCourse,
        referenceId = referenceId,
        resources = resources
      ).let {
        if (!it) {
          showContentNotFoundPopup()
        }
      }
    }
  }

  private fun showContentNotFoundPopup() {
    // The shared response whenever navigateToAsset reports false. It can be dismissed by tapping
    // outside or with the OK button.
    PopupDialog.Builder(this, findViewById(R.id.dialogRoot))
      .isCancelable(true)
      .title(R.string.dialog_content_not_found_title)
      .body(R.string.dialog_content_not_found_message)
      .primaryButton(
        resId = R.string.button_ok,
        onClick = LemonActivityShowContentNotFoundPopupClosure
      )
      .show()
  }

  override fun onStop() {
    super.onStop()
    // Cancels the coroutines started with this activity as their scope.
    job.cancel()
  }

  override fun onDestroy() {
    // Undoes the lock, listener and manager attachments made in onCreate before the superclass
    // tears the activity down.
    orientationLock.unlock(this)
    lemonBottomNavigator.removeOnDestinationChangedListener(this)
    toolbarManager.detach(this)
    bottomBarManager.detach(this)
    super.onDestroy()
  }

  /*
   * navigation
   */
  override fun onBackPressed() {
    // Order matters. A forum web view that can go back consumes the press first, then an open
    // search is closed, and only then does the navigator go back.
    if (canGoBackInWebView()) {
      return
    } else if (mmIsSearchOpened) {
      closeSearch()
    } else {
      lemonBottomNavigator.onBackPressed()
    }
  }

  private fun handleBottomBarVisibility(visible: Boolean) {
    // When hiding, the content is anchored to the root bottom first so it fills the space while
    // the bar slides out. When showing, the bar slides in first, and the content is re-anchored
    // above it only after the animation duration, because the constraint change itself happens at
    // once.
    if (!visible) {
      setBottomBarConstraintsForVisibility(visible)
    }

    animateBottomBarVisibility(visible)

    val animationDuration = if (visible) {
      bottomBarVisibilityTransitionDuration(this)
    } else {
      defaultFragmentTransitionDuration(this)
    }

    if (visible) {
      Handler(Looper.getMainLooper()).postDelayed({
        setBottomBarConstraintsForVisibility(visible)
      }, animationDuration)
    }
  }

  private fun setBottomBarConstraintsForVisibility(visible: Boolean) {
    // Clones the current constraints and moves only the bottom anchor of navigation_container: to
    // the top of the bottom bar when visible, to the root's bottom when hidden.
    val rootConstraintLayout = findViewById<ConstraintLayout>(R.id.root)
    ConstraintSet().apply {
      clone(rootConstraintLayout)
      if (visible) {
        connect(
          R.id.navigation_container,
          ConstraintSet.BOTTOM,
          R.id.bottom_navigation,
          ConstraintSet.TOP,
          0
        )
      } else {
        connect(
          R.id.navigation_container,
          ConstraintSet.BOTTOM,
          R.id.root,
          ConstraintSet.BOTTOM,
          0
        )
      }
      applyTo(rootConstraintLayout)
    }
  }

  private fun animateBottomBarVisibility(visible: Boolean) {
    // Hidden means moved down by the navigationHeight dimension in pixels, so the bar leaves the
    // screen entirely. Visible means back at 0. With a single target value, ObjectAnimator starts
    // from the current translation, so a reversal mid-animation continues from where the bar is.
    val translationY = if (visible) {
      0f
    } else {
      resources.getDimensionPixelSize(R.dimen.navigationHeight).toFloat()
    }

    val animationDuration = if (visible) {
      bottomBarVisibilityTransitionDuration(this)
    } else {
      defaultFragmentTransitionDuration(this)
    }

    ObjectAnimator.ofFloat(binding.bottomNavigation, "translationY", translationY).apply {
      duration = animationDuration
      interpolator = DecelerateInterpolator()
      start()
    }
  }

  private fun canGoBackInWebView(): Boolean {
    // implements handling if the forumWebView allows back navigation
    val fragment = (this@LemonActivity.supportFragmentManager.findFragmentByTag(
      "TAG_FORUM"
    )) as? ForumFragment
    return fragment?.backButtonPressed() ?: false
  }

  /**
   * BUTTON HANDLING DEFAULT USER
   */
  internal fun registerClicked() {
    // Used for the default user's register action.
    registerForm.openRegistrationPage(this)
  }

  internal fun loginClicked() {
    Timber.d("----- go to login")
    // Runs on the main thread. doLogoutAndLogin receives this activity and false.
    GlobalScope.launch(Dispatchers.Main) {
      logoutHandler.doLogoutAndLogin(this@LemonActivity, false)
    }
  }

  /**
   * GO TO LEGAL
   */
  internal fun legalPrivacyClicked() {
    // Privacy passes index 0 and terms pass index 1 to the legal fragment.
    lemonBottomNavigator.navigateToLegalFragment(0)
  }

  internal fun legalTacClicked() {
    lemonBottomNavigator.navigateToLegalFragment(1)
  }

  /**
   * destination change listener
   */
  override fun onDestinationChanged(
    newFragmentTag: String,
    bottomBarVisibilityChangeDelay: Long
  ) {
    // update toolbar
    binding.toolbarInclude.toolbarUser.visibility =
      if (newFragmentTag == "TAG_PNG_VIEW" || newFragmentTag == "TAG_PDF_VIEW") View.GONE else View.VISIBLE
    binding.toolbarInclude.toolbarShare.visibility =
      if (newFragmentTag == "TAG_PNG_VIEW" || newFragmentTag == "TAG_PDF_VIEW") View.VISIBLE else View.GONE

    // update visibility of bottom bar
    navigationInterceptor.onDestinationChanged(newFragmentTag, bottomBarVisibilityChangeDelay)

    // select the correct navicon
    val naviIconId = when (newFragmentTag) {
      "TAG_HOME" -> R.id.overview
      "TAG_SEMINAR" -> R.id.seminar
      "TAG_NEWS" -> R.id.news
      "TAG_CHAT" -> R.id.chat
      "TAG_PROFILE" -> R.id.profile
      "TAG_CERTIFICATES" -> R.id.certificates
      "TAG_FORUM" -> R.id.forum
      else -> -1
    }
    // Tags with no matching tab give -1 and leave the selection unchanged. Setting selectedItemId
    // behaves like a tap and runs the selection listener, so it is set only when the selected tab
    // differs.
    if (naviIconId != -1 && binding.bottomNavigation.selectedItemId != naviIconId) {
      binding.bottomNavigation.selectedItemId = naviIconId
    }

  }
}
