/*
 * Shows the list of cached content on the profile screen, with the total bytes it uses and buttons
 * to download all or delete all. On view creation and on each resume, updateContentsIfChanged
 * loads the cached items on the IO dispatcher. It sorts them and sums their sizes, and it rebuilds
 * the list adapter only when that total differs from the one kept in bytesUsed. Download-all and
 * progress removal first pass through checkOnline, which shows an alert when offline. Every popup
 * is attached to the activity's dialogRoot view. All work runs in GlobalScope coroutines that can
 * outlive the view, so UI updates go through the nullable binding.
 */
package com.synotia.lemon.profile

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.synotia.lemon.R
import com.synotia.lemon.content.CacheManager
import com.synotia.lemon.databinding.FragmentProfileManageContentBinding
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.download.DownloadDialogManager
import com.synotia.lemon.generic.BaseFragment
import com.synotia.lemon.generic.Simple
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.network.NetworkState
import com.synotia.lemon.util.isTablet
import org.koin.android.ext.android.inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class ManageContentFragment : BaseFragment() {
    /**
     * Last total shown, in bytes; it is null until the first load, so the first update always
     * builds the adapter.
     */
    private var bytesUsed: Long? = null
    /**
     * Set in onCreateView and cleared in onDestroyView, so it is non-null only while the view
     * exists.
     */
    private var binding: FragmentProfileManageContentBinding? = null
    private val downloadDialogManager: DownloadDialogManager by inject()
    internal val cacheManager: CacheManager by inject()
    private val networkState: NetworkState by inject()
    private val networkManager: NetworkManager by inject()
    internal val lemonNavigator: LemonNavigator by inject()
    /**
     * Throws IllegalAccessException when the fragment has no activity, so callers check activity
     * before reading it.
     */
    private val rootDialogView: ViewGroup
        get() {
            return if (activity != null) {
                activity!!.findViewById(R.id.dialogRoot)
            } else {
                throw IllegalAccessException("Dialog view can not be accessed when activity is null!")
            }
        }

    override fun onResume() {
        super.onResume()
        // Reloads each time the screen becomes visible again, so changes made elsewhere show up.
        updateContentsIfChanged()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): FrameLayout {
        return FragmentProfileManageContentBinding.inflate(inflater, container, false).apply {
            binding = this

        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupUI()
        // On first display this load runs, and onResume starts another one right after.
        updateContentsIfChanged()

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Once this is cleared, pending coroutines that reach binding?. calls update nothing.
        binding = null
    }

    private fun setupUI() {
        binding?.run {
            recyclerView.layoutManager = LinearLayoutManager(context)


            // The tablet layout exposes the buttons directly, and the phone layout nests them in
            // contentHeaderInclude; view binding makes these fields nullable because each exists
            // in only some layouts.
            if (isTablet()) {
                profileLoadAllButton?.setOnClickListener { downloadAll() }
                profileDeleteAllButton?.setOnClickListener { deleteAll() }
                root.layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                ).apply {
                    this.topMargin = 0
                }
            } else {
                contentHeaderInclude?.profileLoadAllButton?.setOnClickListener { downloadAll() }
                contentHeaderInclude?.profileDeleteAllButton?.setOnClickListener { deleteAll() }
            }
        }
    }

    private fun removeProgressFirst(view: View) {
        onRemoveProgress()
    }

    private fun removeProgressSecond(view: View) {
        onRemoveProgress()
    }


    private fun downloadAll() {
        // When offline, checkOnline has already shown the alert, so nothing is downloaded.
        if (!checkOnline()) {
            return
        }
        GlobalScope.launch(Dispatchers.Main) {
            val notCachedAssets = withContext(
                Dispatchers.IO,
                ManageContentFragmentDownloadAllUnCachedItemsClosure1x1(this@ManageContentFragment)
            )
            // The fragment may have detached while the IO work ran, and rootDialogView would then
            // throw.
            if (activity == null) return@launch
            downloadDialogManager.download(
                notCachedAssets,
                rootDialogView,
                ManageContentFragmentDownloadAllClosure1x1(this@ManageContentFragment)
            )
        }
    }

    private fun deleteAll() {
        // requireActivity throws if the fragment is detached; deletion starts only from the
        // listener, after the user confirms.
        openDeleteAllDialog(requireActivity()) {
            GlobalScope.launch(
                Dispatchers.Main,
                block = ManageContentFragmentDeleteAllClosure1x1(this@ManageContentFragment)
            )
        }
    }


    private fun openDeleteAllDialog(activity: Activity, deleteFinishedListener: () -> Unit) {

        // The primary button's handler is given deleteFinishedListener, so the delete coroutine is
        // tied to confirming.
        PopupDialog.Builder(activity, rootDialogView)
            .title(activity.getString(R.string.ask_delete_all_title))
            .body(activity.getString(R.string.ask_delete_all_info))
            .primaryButton(
                R.string.ask_delete_all_button,
                onClick = ManageContentFragmentOpenDeleteAllDialogClosure(deleteFinishedListener)
            )
            .secondaryButton(R.string.button_cancel, onClick = ManageContentFragmentOpenDeleteAllDialogClosure2)
            .show()
    }


    private fun onRemoveProgress() {
        if (!checkOnline()) {
            return
        }
        Timber.d("----- removeProgress")
        // Fire-and-forget on IO, and the outcome is not shown in this screen.
        GlobalScope.launch(Dispatchers.IO) {
            networkManager.removeLearningProgress()
        }
    }


    internal fun updateContentsIfChanged() {
        GlobalScope.launch(Dispatchers.Main) {
            val cachedAssets = withContext(
                Dispatchers.IO,
                ManageContentFragmentUpdateContentsIfChangedCachedContentClosure1x1(this@ManageContentFragment)
            )


            val sorted = cachedAssets.sortedWith(
                ManageContentFragmentUpdateContentsIfChangedInvokeSuspendInlinedSortedByDescendingClosure1x1()
            )
            // A null fileSize counts as 0; for example, sizes 100, null and 50 give 150, summed as
            // Long.
            val bytesUsed = sorted.sumOf { (it.fileSize ?: 0).toLong() }

            // Rebuilds the list only on the first load or when the total size changed.
            if (this@ManageContentFragment.bytesUsed == null || bytesUsed != this@ManageContentFragment.bytesUsed) {
                this@ManageContentFragment.bytesUsed = bytesUsed
                val adapter = ManageAssetsAdapter(
                    sorted,
                    ManageContentFragmentUpdateContentsIfChangedNewAdapterClosure1x1(this@ManageContentFragment, bytesUsed)
                )

                // With true, the old item views are removed and recycled instead of being reused
                // by the new adapter.
                binding?.recyclerView?.swapAdapter(adapter, true)
                binding?.usedSpace?.text = Simple.formatBytes(bytesUsed)
            }

            // Runs after the list is updated, so the cached items appear before this second lookup
            // finishes.
            val notCachedAssets = withContext(
                Dispatchers.IO,
                ManageContentFragmentUpdateContentsIfChangedUnCachedItemsClosure1x1(this@ManageContentFragment)
            )
            // Download-all is enabled only while some item is uncached, and delete-all only while
            // some item is cached.
            binding?.profileLoadAllButton?.isEnabled = notCachedAssets.isNotEmpty()
            binding?.profileDeleteAllButton?.isEnabled = sorted.isNotEmpty()
        }
    }


    private fun checkOnline(): Boolean {
        if (!networkState.isOnline()) {
            // When detached, returns false without an alert, because rootDialogView would throw.
            activity ?: return false
            PopupDialog.Builder(activity!!, rootDialogView)
                .title(R.string.alert_no_internet_title)
                .body(R.string.alert_no_internet_info)
                .primaryButton(R.string.button_ok, onClick = {})
                .show()
            return false
        }
        return true
    }


}
