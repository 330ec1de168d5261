/*
 * Shows the user's profile screen: name, e-mail, picture, app version, a credit or points widget,
 * and buttons for changing the password or registering, deleting the account, support, legal,
 * logging out or in, and managing content. setupUi runs from onCreateView and wires the buttons
 * using a single snapshot of whether the current user is the default user. onResume reloads point
 * statistics and, on tablets, resumes again the nested manage-content fragment in content_frame.
 * Network actions first pass checkOnline, which shows a no-internet popup and returns false when
 * offline. A picture change goes acquireImage, then PictureActivity, crop, CropImageActivity,
 * onActivityResult and uploadImage, which stores the new avatar url and switches back to the main
 * thread.
 */
package com.synotia.lemon.profile

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.synotia.lemon.LemonActivity
import com.synotia.lemon.R
import com.synotia.lemon.config.AdditionalUserConfig
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.databinding.FragmentProfileBinding
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.ext.visible
import com.synotia.lemon.generic.BaseFragment
import com.synotia.lemon.images.GlideApp
import com.synotia.lemon.login.DefaultLogin
import com.synotia.lemon.login.LoginManager
import com.synotia.lemon.login.LogoutHandler
import com.synotia.lemon.login.RegisterForm
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.network.NetworkState
import com.synotia.lemon.persistence.dao.AssetDao
import com.synotia.lemon.persistence.dao.CertificateDao
import com.synotia.lemon.persistence.dao.ContentFinishedDao
import com.synotia.lemon.persistence.dao.CourseDao
import com.synotia.lemon.profile.credit.DefaultCreditView
import com.synotia.lemon.profile.credit.ReachablePointsCreditView
import com.synotia.lemon.profile.credit.StatusCreditView
import com.synotia.lemon.user.UserDataProvider
import com.synotia.lemon.util.getProfileAccountResource
import com.synotia.lemon.util.hideKeyboard
import com.synotia.lemon.util.isTablet
import com.synotia.lemon.view.ChangePasswordView
import com.synotia.lemon.view.CircleImageView
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import timber.log.Timber

/**
 * Every dependency uses Koin's inject delegate, which resolves lazily on first access, so fields
 * declared at the bottom of the class are still usable from setupUi.
 */
class ProfileFragment : BaseFragment() {

    /**
     * Set in onCreateView and nulled in onDestroyView, so callbacks that arrive after the view is
     * gone do nothing through the safe calls.
     */
    private var binding: FragmentProfileBinding? = null
    /**
     * Points at the same CircleImageView as binding.profileImage once setupUi assigns it;
     * updateProfilePicture returns early while it is null.
     */
    private var imageView: CircleImageView? = null
    private val clientConfig: ClientConfig by inject()
    private val additionalUserConfig: AdditionalUserConfig by inject()
    private val logoutHandler: LogoutHandler by inject()
    private val defaultLogin: DefaultLogin by inject()
    private val loginManager: LoginManager by inject()
    private val registerForm: RegisterForm by inject()
    private val networkState: NetworkState by inject()
    private val lemonNavigator: LemonNavigator by inject()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container; setupUi must run after this line because
        // everything it does reads binding.
        binding = FragmentProfileBinding.inflate(inflater, container, false)
        setupUi()
        return requireNotNull(binding).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only tablets embed the manage-content screen; setupUi hides the phone-only navigation
        // button there and shows contentFrame instead.
        if (isTablet()) {
            setupNestedManageContentFragment()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held by the fragment.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so points earned elsewhere show up when the user comes back to
        // this screen.
        loadPointStatisticsAndUpdateCreditView()

        if (isTablet()) {
            // Posting defers the work until after the current main-thread pass; the isAdded check
            // skips it if the fragment was detached in the meantime.
            Handler(Looper.getMainLooper()).post {
                if (!isAdded) return@post

                childFragmentManager
                    .findFragmentByTag(MANAGE_CONTENT_FRAGMENT_TAG)
                    ?.onResume()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun setupUi() {
        // root.post runs after layout, when the heights read below are measured rather than zero.
        if (isTablet()) {
            binding?.root?.post {
                // Image height minus its top and bottom margins; a missing value or a non-margin
                // LayoutParams counts as 0.
                val imageHeight =
                    (binding?.profileImage?.height ?: 0) - ((binding?.profileImage?.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin
                        ?: 0) - ((binding?.profileImage?.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin
                        ?: 0)
                // How far the profile layout overflows the fragment's view
                val overflow = (binding?.profileLayout?.height ?: 0) - (view?.height ?: 0)
                val params = binding?.profileImage?.layoutParams
                // Shrinks the square image by the overflow so the layout fits. Example: image 300
                // with margins 20 and 20 gives 260; a profile layout of 1100 in a view of 1000
                // gives overflow 100, so the image becomes 160 by 160. With overflow of 0 or less,
                // nothing changes.
                if (overflow > 0) {
                    params?.apply {
                        width = imageHeight - overflow
                        height = imageHeight - overflow
                    }
                    binding?.profileImage?.layoutParams = params
                }
            }
        }

        // The listeners below capture this value once; they keep acting on it until a new view
        // runs setupUi again.
        val isDefaultLogin = defaultLogin.currentUserIsDefaultUser

        // A default user sees "-" instead of name and e-mail; other users see the text as is,
        // including null.
        binding?.nameText?.text = blankIfDefaultUser(userDataProvider.fullName)
        binding?.mailText?.text = blankIfDefaultUser(userDataProvider.eMail)
        imageView = binding?.profileImage

        // The balance group shows only when account balance and point collection are both enabled
        // and the user is not the default user.
        binding?.accountBalanceGroup?.visible(clientConfig.hasAccountBalance && !isDefaultLogin
                && clientConfig.hasCollectPointsEnabled)

        binding?.appVersion?.text = getString(R.string.settings_version) + " 7.8.56"

        // Change password
        binding?.profileChangePassword?.setText(
            if (isDefaultLogin) R.string.public_user_register_button else R.string.settings_change_password
        )
        // One button serves two roles, chosen by the snapshot: registration for the default user,
        // password change for everyone else.
        binding?.profileChangePassword?.setOnClickListener {
            if (isDefaultLogin) {
                registerForm.openRegistrationPage(requireActivity())
            } else {
                onChangePassword()
            }
        }

        // Delete profile
        if ((clientConfig.hasUserDeleteAccount || clientConfig.hasDefaultLogin) && !isDefaultLogin) {
            with(binding?.profileDeleteButton) {
                this?.visibility = View.VISIBLE
                this?.setOnClickListener {
                    onDeleteProfile()
                }
            }
        }

        // Profile picture
        if (clientConfig.hasProfilePicture && !isDefaultLogin) {
            binding?.profileImage?.visibility = View.VISIBLE
            Timber.d("----- avatar url: ${userDataProvider.avatarUrl}")
            // Needs imageView, which was assigned above; called earlier, it would return without
            // loading.
            updateProfilePicture()
            binding?.profileImageBtn?.visibility = View.VISIBLE
            binding?.profileImageBtn?.setOnClickListener {
                acquireImage()
            }
            binding?.profileImage?.setOnClickListener {
                acquireImage()
            }
        }

        // Support button
        with(binding?.profileSupportButton) {
            // INVISIBLE keeps the button's space in the layout; the click listener is attached
            // either way.
            this?.visibility = if (userDataProvider.supportEmail != null) View.VISIBLE else View.INVISIBLE
            this?.setOnClickListener { lemonNavigator.navigateToSupport() }
        }

        // Legal button
        if (clientConfig.hasLegalButtonInProfile) {
            binding?.legalButton?.visibility = View.VISIBLE
            binding?.legalButton?.setOnClickListener { goToLegal() }
        }

        // Logout
        binding?.profileLogout?.setOnClickListener {
            if (isDefaultLogin) {
                onLogin()
            } else {
                onLogOff()
            }
        }

        binding?.profileLogout?.text = getString(
            if (isDefaultLogin) R.string.login else R.string.logoff_logoff
        )

        // Manage Content
        if (isTablet()) {
            // On tablets the nested fragment replaces this entry point, so the button is hidden
            // rather than wired.
            binding?.profileManageContent?.visibility = View.GONE
            binding?.contentFrame?.visibility = View.VISIBLE
        } else {
            binding?.profileManageContent?.setOnClickListener {
                lemonNavigator.navigateToManageContentFragment()
            }
        }

        binding?.lemonCopyrightText?.visibility =
            if (clientConfig.hasShowLemonCopyrightInProfile) View.VISIBLE else View.GONE

        // Builds the credit widget with the points known now;
        // loadPointStatisticsAndUpdateCreditView can rebuild it later.
        setupCreditView()

    }

    /**
     * The tag lets onResume find this child again; replace keeps a single instance in
     * content_frame, and commit applies it asynchronously.
     */
    private fun setupNestedManageContentFragment() {
        childFragmentManager.beginTransaction().replace(
            R.id.content_frame,
            ManageContentFragment::class.java,
            null,
            MANAGE_CONTENT_FRAGMENT_TAG
        ).commit()
    }

    override fun onPause() {
        super.onPause()
        // Closes the soft keyboard that the password dialog may have left open when the screen is
        // left.
        hideKeyboard(this)
    }

    /**
     * Picks one of three widgets: status when credit status is enabled, otherwise the default view
     * when reachable points are off, otherwise the reachable-points view. removeAllViews first
     * keeps repeated calls from stacking widgets.
     */
    internal fun setupCreditView() {
        binding?.flCreditView?.let { root ->
            root.removeAllViews()

            val view = if (clientConfig.hasCreditStatusEnabled) {
                // Status credit view
                val points = userDataProvider.points

                // BLUE: < 4000
                // SILVER: 4000 - 5999
                // GOLD: > 5999
                val title: String
                var backgroundRes: Int
                val toNext: Int

                // Level boundaries: under 4000 is blue, 4000 to 5999 silver, 6000 and up gold,
                // where toNext is 0.
                if (points < 4000) {
                    title = root.context.getString(R.string.credit_status_blue)
                    toNext = 4000 - points
                    backgroundRes = R.drawable.status_blue_background
                } else if (points < 6000) {
                    title = root.context.getString(R.string.credit_status_silver)
                    toNext = 6000 - points
                    backgroundRes = R.drawable.status_silver_background
                } else {
                    title = root.context.getString(R.string.credit_status_gold)
                    toNext = 0
                    backgroundRes = R.drawable.status_gold_background
                }

                // 12 steps share the points between the current and the next level
                val nextMax = (if (points < 4000) 4000.0f else 2000.0f) / 12
                // Steps still missing. Example: 3000 points gives toNext 1000 and 1000/333.3 = 3,
                // so 12 − 3 = 9 is passed; 5000 points gives 1000/166.7 = 6, so 6 is passed; gold
                // gives 0, so 12.
                val betweenSteps = (toNext / nextMax)

                // Receives the title, background, raw points, 12 minus the rounded missing steps,
                // the total of 12 and the points to the next level; a click opens the points
                // overview.
                StatusCreditView(
                    root.context,
                    title,
                    backgroundRes,
                    points,
                    12 - betweenSteps.roundToInt(),
                    12,
                    toNext
                ) {
                    lemonNavigator.navigateToPointsOverview()
                }
            } else if (!clientConfig.hasReachablePointsEnabled && (!clientConfig.hasReachablePointsCustomWebViewEnabled
                        || additionalUserConfig.redeemPointsCustomUrl == null)
            ) {

                val points = userDataProvider.points
                DefaultCreditView(
                    root.context,
                    getProfileAccountResource(requireContext(), clientConfig, points),
                    clientConfig.hasRedeemPointsEnabled
                ) {
                    goToRedeemPoints()
                }
            } else {
                // Reached when reachable points are enabled, or the custom web view is on and a
                // custom url exists; it gets the DAOs and network manager directly.
                ReachablePointsCreditView(
                    root.context,
                    networkManager,
                    assetDao,
                    finishedDao,
                    courseDao,
                    certificateDao,
                    clientConfig,
                    userDataProvider.points,
                    { goToRedeemPoints() },
                    { lemonNavigator.navigateToPointsOverview() },
                    clientConfig.hasRedeemPointsEnabled
                )
            }
            root.addView(view)
        }
    }

    /**
     * The list offers camera at index 0 and gallery at index 1. The host activity must be a
     * PictureActivity, or the cast throws ClassCastException.
     */
    private fun acquireImage() {

        val alertDialog = AlertDialog.Builder(context, R.style.DefaultDialogStyle).apply {
            setTitle(context.getString(R.string.dialog_picture_title))
            val actions = arrayOf(
                context.getString(R.string.dialog_picture_take_picture),
                context.getString(R.string.dialog_picture_chose_picture)
            ) as Array<CharSequence>
            setItems(actions) { _, which ->
                when (which) {
                    0 -> {
                        (activity as PictureActivity).takePhoto(
                            true, ProfileFragmentAcquireImageClosure1x1x1(this@ProfileFragment)
                        )
                    }
                    1 -> {
                        (activity as PictureActivity).chooseFromGallery(ProfileFragmentAcquireImageClosure1x1x2(this@ProfileFragment))
                    }
                }
            }
            // Cancel only logs; the dialog closes itself.
            setNegativeButton(R.string.dialog_picture_abort) { _, _ -> Timber.d("cancel") }
        }

        val dialog = alertDialog.create()

        // Caps styling can only be applied once the dialog is shown and its buttons exist; there
        // is no positive button here, so getButton may return null, hence the safe calls.
        dialog.setOnShowListener {
            val button1 = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            button1?.isAllCaps = dialog.context.resources.getBoolean(R.bool.buttonsAllCaps)

            val button2 = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            button2?.isAllCaps = dialog.context.resources.getBoolean(R.bool.buttonsAllCaps)
        }

        dialog.show()
    }

    /**
     * image and displayFilename are only logged; the file path becomes a file Uri for
     * CropImageActivity, and its result returns through onActivityResult with REQ_CROP.
     */
    internal fun crop(image: Bitmap?, filename: String, displayFilename: String) {
        Timber.d("----- back: ${filename}, $image, $displayFilename")
        val uri = Uri.fromFile(java.io.File(filename))
        Timber.d("----- uri: $uri")
        val intent = CropImageActivity.newIntent(requireActivity(), uri)
        startActivityForResult(intent, REQ_CROP)
    }

    private fun goToLegal() {
        lemonNavigator.navigateToLegalFragment()
    }

    /**
     * Navigation happens only when online; otherwise checkOnline has already shown its popup.
     */
    private fun goToRedeemPoints() {
        if (checkOnline()) {
            lemonNavigator.navigateToRedeemPoints()
        }
    }

    /**
     * First of two confirmations: its primary button opens the second popup, whose primary button
     * finally deletes.
     */
    private fun onDeleteProfile() {
        PopupDialog.Builder(requireContext(), binding?.root as ViewGroup)
            .title(getString(R.string.settings_delete_profile_title))
            .body(getString(R.string.settings_delete_profile_body1))
            .primaryButton(R.string.settings_delete_profile_ok) {
                onConfirmDeleteProfile()
            }
            .secondaryButton(R.string.settings_delete_profile_cancel) {
                ProfileFragmentOnDeleteProfileClosure2()
            }
            .show()
    }

    private fun onConfirmDeleteProfile() {
        PopupDialog.Builder(requireContext(), binding?.root as ViewGroup)
            .title(getString(R.string.settings_delete_profile_title))
            .body(getString(R.string.settings_delete_profile_body2))
            .primaryButton(R.string.settings_delete_profile_ok) {
                doDeleteProfile()
            }
            .secondaryButton(R.string.settings_delete_profile_cancel) {
                ProfileFragmentOnConfirmDeleteProfileClosure2()
            }
            .show()
    }

    /**
     * Deletion goes through the same logout path with deleteAccount set to true.
     */
    private fun doDeleteProfile() {
        if (checkOnline()) {
            loginLogout(true)
        }
    }

    /**
     * The default user is logged out straight away; any other user must confirm in a popup first.
     */
    private fun onLogOff() {
        if (checkOnline()) {
            if (defaultLogin.currentUserIsDefaultUser) {
                loginLogout(false)
            } else {
                PopupDialog.Builder(requireContext(), getDialogRootView())
                    .title(getString(R.string.logoff_title))
                    .body(getString(R.string.logoff_info))
                    .primaryButton(R.string.logoff_logoff) {
                        loginLogout(false)
                    }
                    .secondaryButton(R.string.button_cancel) {
                        ProfileFragmentOnLogOffClosure2()
                    }
                    .show()
            }
        }
    }

    /**
     * Login for the default user is the same doLogoutAndLogin call used for logout, with
     * deleteAccount false.
     */
    private fun onLogin() {
        if (checkOnline()) {
            loginLogout(false)
        }
    }

    /**
     * Reads the live default-user state, unlike the snapshot taken in setupUi.
     */
    private fun blankIfDefaultUser(text: String?) =
        if (defaultLogin.currentUserIsDefaultUser) "-" else text

    /**
     * The view gets the stored password, the client's password regex and config. The primary
     * button starts disabled; enableConfirmButton is then set to
     * ProfileFragmentOnChangePasswordClosure built around the shown dialog.
     */
    private fun onChangePassword() {
        if (checkOnline()) {
            val changePasswordView = ChangePasswordView(
                requireContext(),
                userDataProvider.password,
                clientConfig.passwordRegex(),
                clientConfig,
                getDialogRootView()
            )
            changePasswordView.layoutParams = RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
            )
            PopupDialog.Builder(requireContext(), binding?.root as ViewGroup)
                .title(R.string.password_change_title)
                .primaryButton(R.string.password_change_request) {
                    // Sends the password read from the custom view at the moment of the click.
                    changePassword(changePasswordView.newPassword())
                    hideKeyboard(this)
                }
                .secondaryButton(R.string.password_change_cancel) {
                    hideKeyboard(this)
                }
                .closeButton {
                    hideKeyboard(this)
                }
                .customView(changePasswordView)
                .show()
                .also {
                    it.enablePrimaryButton(false)

                    changePasswordView.enableConfirmButton = ProfileFragmentOnChangePasswordClosure(it)
                }
        }
    }

    internal fun updateProfilePicture() {
        // Returns early if setupUi has not yet assigned the picture view.
        imageView ?: return

        (activity as? LemonActivity)?.setupUserInToolbar()

        // Glide loads only when an avatar url is set; otherwise the image keeps its current
        // drawable.
        if (userDataProvider.avatarUrl != null) {
            GlideApp.with(this)
                .load(userDataProvider.avatarUrl)
                .fallback(R.drawable.layer_list_chat_profile)
                .centerInside()
                .into(imageView!!)
        }
    }

    private fun changePassword(newPassword: String) {
        // GlobalScope is not tied to this fragment, so the request keeps running after the view is
        // destroyed.
        GlobalScope.launch(Dispatchers.Main) {
            loginManager.changePasswordTo(
                newPassword,
                ProfileFragmentChangePasswordClosure1x1(this@ProfileFragment),
                ProfileFragmentChangePasswordClosure1x2(this@ProfileFragment)
            )
        }
    }

    /**
     * Finds R.id.root inside the fragment's view and throws IllegalStateException when there is no
     * view or no such child.
     */
    internal fun getDialogRootView(): ViewGroup {
        return view?.findViewById<ViewGroup>(R.id.root)
            ?: throw IllegalStateException("view must not ne null!")
    }

    /**
     * doLogoutAndLogin is given the activity from requireActivity, called when the coroutine
     * starts on the main thread.
     */
    private fun loginLogout(deleteAccount: Boolean) {
        GlobalScope.launch(Dispatchers.Main) {
            logoutHandler.doLogoutAndLogin(requireActivity(), deleteAccount)
        }
    }

    /**
     * Returns the online state as is; the popup appears only as a side effect of being offline.
     */
    private fun checkOnline(): Boolean {
        val onlineState = networkState.isOnline()
        if (!onlineState) {
            PopupDialog.Builder(requireContext(), getDialogRootView())
                .title(R.string.alert_no_internet_title)
                .body(R.string.alert_no_internet_info)
                .primaryButton(R.string.button_ok) {
                    ProfileFragmentCheckOnlineClosure()
                }
                .show()
        }
        return onlineState
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        if (requestCode == REQ_CROP) {
            Timber.d("----- requestCode: $requestCode, data: $data")
            // The cropped file path comes back in the "key_uri" extra; nothing is uploaded when it
            // is missing.
            val filename = data?.getStringExtra("key_uri")
            if (filename != null) {
                Timber.d("----- filename_: $filename")
                uploadImage(filename)
            }
        }
    }

    private fun uploadImage(filename: String) {
        // lifecycleScope cancels the upload if the fragment is destroyed; the network call runs on
        // the IO dispatcher.
        lifecycleScope.launch(Dispatchers.IO) {
            val response = networkManager.uploadProfilePicture(filename)

            // A null response falls back to storing the local file path as the avatar url.
            if (response != null) {
                Timber.d("----- response: ${response.avatarUrl}")

                userDataProvider.avatarUrl = response.avatarUrl
            } else {
                userDataProvider.avatarUrl = filename
            }


            // The UI update runs through ProfileFragmentUploadImageClosure1x1 on the main thread.
            withContext(Dispatchers.Main, ProfileFragmentUploadImageClosure1x1(this@ProfileFragment))
        }
    }

    private fun loadPointStatisticsAndUpdateCreditView() {
        // Loads on IO through the first closure, then passes its result into the second closure on
        // Main; lifecycleScope cancels both with the fragment.
        lifecycleScope.launch(Dispatchers.Main) {
            withContext(
                Dispatchers.IO,
                ProfileFragmentLoadPointStatisticsAndUpdateCreditViewResultClosure1x1(this@ProfileFragment)
            ).let {
                withContext(
                    Dispatchers.Main,
                    ProfileFragmentLoadPointStatisticsAndUpdateCreditViewClosure1x1(it, this@ProfileFragment)
                )
            }
        }
    }

    /**
     * internal rather than private, like networkManager, so other classes in the module can reach
     * them.
     */
    internal val userDataProvider: UserDataProvider by inject()

    internal val networkManager: NetworkManager by inject()
    private val assetDao: AssetDao by inject()
    private val finishedDao: ContentFinishedDao by inject()
    private val courseDao: CourseDao by inject()
    private val certificateDao: CertificateDao by inject()

    companion object {
        // Shared by setupNestedManageContentFragment and onResume to find the same child fragment.
        private const val MANAGE_CONTENT_FRAGMENT_TAG = "manageContentFragmentTag"
    }

}
