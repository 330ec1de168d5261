/*
 * Shows a grid of seminars, either those of one folder or one of the personal lists (marked,
 * finished, booked), with a filter bar of dates and locations above it. setupUi reads the
 * arguments written by bundle, sizes the header, wires the filter view and the grid adapter, fills
 * the header, and then triggers the first load. updateAdapterData runs on an IO coroutine: it asks
 * the filter model for matching seminars, posts the view items to the adapter on the main thread,
 * and then rebuilds the filter options through getFilterOptions. Each change of filter choice
 * repeats that load, and the binding is held only between onCreateView and onDestroyView.
 */
package com.synotia.lemon.seminar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.synotia.lemon.R
import com.synotia.lemon.config.ClientConfig
import com.synotia.lemon.databinding.FragmentSeminarBinding
import com.synotia.lemon.generic.BaseFragment
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.persistence.SeminarVenue
import com.synotia.lemon.persistence.dao.seminar.CustomerSeminarsDao
import com.synotia.lemon.persistence.dao.seminar.SeminarFolderDao
import com.synotia.lemon.persistence.dao.seminar.SeminarVenuesDao
import com.synotia.lemon.persistence.dao.seminar.SeminarsDao
import com.synotia.lemon.persistence.dao.seminar.VenueDao
import com.synotia.lemon.seminar.adapter.SeminarViewAdapter
import com.synotia.lemon.seminar.adapter.SeminarViewItem
import com.synotia.lemon.seminar.filter.FilterOptionView
import com.synotia.lemon.seminar.filter.SeminarFilterOption
import com.synotia.lemon.seminar.model.SeminarFilterModel
import com.synotia.lemon.util.isSameDay
import com.synotia.lemon.util.isTablet
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

/**
 * The argument readers in setupUi and bundle use literal strings equal to these values, so these
 * values must not change on their own.
 */
const val KEY_SEMINAR_FOLDER_ID = "KEY_SEMINAR_FOLDER_ID"
const val KEY_SEMINAR_TYPE = "KEY_SEMINAR_TYPE"

const val SEMINAR_TYPE_FINISHED = "SEMINAR_TYPE_FINISHED"

const val SEMINAR_TYPE_FOLDER = "SEMINAR_TYPE_FOLDER"
const val SEMINAR_TYPE_MARKED = "SEMINAR_TYPE_MARKED"
const val SEMINAR_TYPE_BOOKED = "SEMINAR_TYPE_BOOKED"

const val TEXT_VENUE_ONLINE = "Online"

fun SeminarVenue.getStartDateWithTime(context: Context) =
    getDateWithTime(context, startDate, startTime)
fun SeminarVenue.getEndDateWithTime(context: Context) =
    getDateWithTime(context, endDate, endTime)

/**
 * Joins a calendar day with a time-of-day string into one Date: the day's millis plus the parsed
 * time's millis, then an hour correction; if parse yields null, the current time is returned
 * instead.
 */
fun getDateWithTime(context: Context, date: Date, time: String): Date {
    val timeInDate = SimpleDateFormat(context.getString(R.string.seminar_time_format), Locale.ROOT)
        .parse(time) ?: return Date()

    // Compensate for the whole-hour difference between the timezone offsets of the date and the parsed time
    val utcOffset = (date.timezoneOffset / 60 - timeInDate.timezoneOffset / 60) * 60 * 60 * 1000
    return Date(date.time + timeInDate.time - utcOffset)
}

class SeminarFolderFragment : BaseFragment() {

    private lateinit var seminarType: String
    private var binding: FragmentSeminarBinding? = null
    private var seminarFolderId: Int = -1
    private val clientConfig: ClientConfig by inject()
    internal val lemonNavigator: LemonNavigator by inject()
    private val seminarFolderDao: SeminarFolderDao by inject()
    private val seminarDao: SeminarsDao by inject()
    private val seminarVenuesDao: SeminarVenuesDao by inject()
    private val customerSeminarsDao: CustomerSeminarsDao by inject()
    private val venuesDao: VenueDao by inject()
    private val filterModel: SeminarFilterModel by inject()
    var seminarAdapter: SeminarViewAdapter? = null
    lateinit var filterOptionView: FilterOptionView

    /**
     * Forces every visible row to rebind when the fragment comes back to the foreground.
     */
    override fun onResume() {
        super.onResume()
        seminarAdapter?.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSeminarBinding.inflate(layoutInflater, container, false)
        setupUi(binding!!)
        return binding!!.root
    }

    /**
     * Method responsible to init seminar fragment UI
     */
    private fun setupUi(binding: FragmentSeminarBinding) {
        val data = arguments
        // The -1 fallback applies only when there are no arguments at all; bundle always writes
        // this key and stores -1 for a null id.
        seminarFolderId = data?.getInt("KEY_SEMINAR_FOLDER_ID") ?: -1
        // An empty type falls into the non-folder header height and an empty title below.
        seminarType = data?.getString("KEY_SEMINAR_TYPE") ?: ""

        // Header height depends on the seminar type
        var headerHeight = when {
            seminarType != "SEMINAR_TYPE_FOLDER" -> {
                resources.getDimension(R.dimen.seminarFolderHeaderHeightForMySeminars)
            }
            else -> {
                resources.getDimension(R.dimen.seminarFolderHeaderHeight)
            }
        }
        binding.headerLayout.layoutParams.height = headerHeight.toInt()

        // On tablets the extra date filter is shown only for folder lists; on phones it is always
        // shown.
        val addExtraDateFilter = if (isTablet()) seminarType == "SEMINAR_TYPE_FOLDER" else true
        filterOptionView = FilterOptionView(requireContext(), addExtraDateFilter)
        // Each new filter choice reloads both the grid items and the filter options.
        filterOptionView.onFilterOptionSelected = {
            updateAdapterData()
        }
        binding.seminarActionLayout.addView(filterOptionView)

        seminarAdapter = SeminarViewAdapter(requireContext(), seminarVenuesDao, customerSeminarsDao)
        val startEndMargin = resources.getDimensionPixelSize(R.dimen.assetCategoryStartEndMargin)
        // Half the outer margin is used as the spacing between grid items.
        val itemMargin = startEndMargin / 2

        // The column count comes from the client configuration, so the grid layout and the item
        // decoration use the same count.
        val itemsPerRow = clientConfig.getCategoryItems()
        with(binding.seminarGrid) {
            layoutManager = GridLayoutManager(context, itemsPerRow)
            addItemDecoration(SeminarFolderFragmentSetupUiClosure3x1(startEndMargin, itemsPerRow, itemMargin))
            adapter = seminarAdapter
        }

        // A real folder id loads the folder on IO and fills the header on the main thread; if the
        // folder is not found, the header stays as the layout inflated it.
        if (seminarFolderId != -1) {
            lifecycleScope.launch(Dispatchers.IO) {
                seminarFolderDao.get(seminarFolderId)?.let { folder ->
                    withContext(
                        Dispatchers.Main,
                        SeminarFolderFragmentSetupUiClosure4x1(this@SeminarFolderFragment, binding, folder)
                    )
                }
            }
        } else {
            // Without a folder, the title depends only on the type, and any unknown type gets an
            // empty title.
            binding.seminarTitle.text = when (seminarType) {
                "SEMINAR_TYPE_MARKED" -> context?.getString(R.string.seminar_folder_title_marked)
                "SEMINAR_TYPE_FINISHED" -> context?.getString(R.string.seminar_folder_title_finished)
                "SEMINAR_TYPE_BOOKED" -> context?.getString(R.string.seminar_folder_title_booked)
                else -> ""
            }
            binding.seminarSubtitle.text = context?.getString(R.string.seminar_folder_title_seminars)
            binding.seminarDescription.visibility = View.GONE
        }

        // First load, run after the adapter is attached so the posted items have somewhere to go.
        updateAdapterData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not kept alive by the fragment.
        binding = null
    }

    /**
     * Method responsible to update seminar adapter data
     * Loads the data in a background coroutine
     */
    private fun updateAdapterData() {
        lifecycleScope.launch(Dispatchers.IO) {
            // The folder title is read again on every refresh and handed to each item's click
            // block.
            val parentSeminarFolderName = seminarFolderDao.get(seminarFolderId)?.title1
            // The active filter option is read at launch time, so a filter change during loading
            // is picked up by the reload it starts.
            val filteredSeminars = filterModel.getFilteredSeminars(seminarFolderId, filterOptionView.activeFilterOption, seminarType)
            // The seminar flags are stored as integers: only 1 counts as true, any other value as
            // false.
            val viewItems = filteredSeminars.map { SeminarViewItem(
                    it.seminar.id,
                    it.seminar.title1,
                    it.seminar.title2,
                    it.seminar.detailImageUrl,
                    it.seminar.mandatory == 1,
                    it.seminar.isWebinar == 1,
                    SeminarFolderFragmentUpdateAdapterDataClosure1x1x1(this@SeminarFolderFragment, it, parentSeminarFolderName)
            ) }
            // Adapter items are replaced on the main thread, since the adapter drives views.
            withContext(Dispatchers.Main) {
                seminarAdapter?.items = viewItems
            }
            withContext(Dispatchers.Main, SeminarFolderFragmentUpdateAdapterDataClosure1x2(this@SeminarFolderFragment))
            val filterOptions = getFilterOptions(seminarFolderId)
            withContext(
                Dispatchers.Main,
                SeminarFolderFragmentUpdateAdapterDataClosure1x3(this@SeminarFolderFragment, filterOptions)
            )
        }
    }

    /**
     * Method responsible to get venues options for filter view
     * @param seminarFolderId if -1 should return the options of all seminars, otherwise just the options of the seminars in that folder
     */
    private suspend fun getFilterOptions(seminarFolderId: Int): List<SeminarFilterOption> {
        // Builds date and location options that cross-filter each other: a venue gives a date
        // option only if it matches the active location, and a location option only if it matches
        // the active date.
        val filterOptions = mutableListOf<SeminarFilterOption>()
        val activeFilterDate = filterOptionView.activeFilterOption.date
        val activeFilterVenue = filterOptionView.activeFilterOption.location

        val seminars = if (seminarFolderId != -1) {
            seminarDao.getAllWithFolderId(seminarFolderId)
        } else {
            seminarDao.getAll()
        }

        // Options are not removed as duplicates here: with no filters active, three venues give
        // three date options and three location options.
        for (seminar in seminars) {
            // Venues come from the filter model for the current type, so personal lists offer only
            // the venues that list contains.
            val seminarVenues = filterModel.seminarVenues(seminar.id, seminarType)
            for (seminarVenue in seminarVenues) {

                // Venue id 0 stands for an online seminar
                val injectedSeminarVenue = if (seminarVenue.venueId == 0) {
                    "Online" == activeFilterVenue
                } else {
                    // A venue that is missing or has no city yields null, which never equals an
                    // active location filter.
                    activeFilterVenue == venuesDao.get(seminarVenue.venueId)?.city
                }
                if (activeFilterVenue == null || injectedSeminarVenue) {
                    with(context) {
                        // Date options need a Context to read the time format, so none are added
                        // while the fragment is detached.
                        if (this != null){
                            val seminarDate = seminarVenue.getStartDateWithTime(this)
                            val filterOption = SeminarFilterOption(date = seminarDate)
                            filterOptions.add(filterOption)
                        }
                    }
                }
                val injectedSeminarVenueDate = when {
                    // Only the calendar day of the venue start is compared; the start time is
                    // ignored.
                    activeFilterDate != null -> activeFilterDate.isSameDay(seminarVenue.startDate)
                    else -> true
                }
                if (injectedSeminarVenueDate) {
                    if (seminarVenue.venueId == 0) {
                        val filterOption = SeminarFilterOption(location = "Online")
                        filterOptions.add(filterOption)
                    } else {
                        // A venue missing from the DAO still adds an option, with a null location.
                        val venueCity = venuesDao.get(seminarVenue.venueId)?.city
                        val filterOption = SeminarFilterOption(location = venueCity)
                        filterOptions.add(filterOption)
                    }
                }
            }
        }
        return filterOptions
    }

    companion object {

        /**
         * Builds the arguments setupUi reads; a null id becomes -1, so the fragment shows the
         * chosen personal list instead of a folder.
         */
        fun bundle(id: Int?, seminarType: String, parentName: String?): Bundle {
            return Bundle().apply {
                putInt("KEY_SEMINAR_FOLDER_ID", id ?: -1)
                putString("KEY_SEMINAR_TYPE", seminarType)
                putString("KEY_FRAGMENT_BACK_TITLE", parentName)
            }
        }
    }
}
