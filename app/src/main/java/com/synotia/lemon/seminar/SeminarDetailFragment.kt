/*
 * Shows the details of one seminar and one of its venues, and sets up the buttons for booking,
 * marking, trainer questions, materials and webinars. The fragment reads a seminar id and venue
 * ids from the arguments that bundle builds. If the seminar id is missing, it is resolved from the
 * first venue id. Seminar text, venue date and place, trainers and button states are then filled
 * in separate coroutines, which read the DAOs on the IO dispatcher and write views on the main
 * thread. Most IO and click work goes to separate closure classes that receive this fragment and
 * use its internal DAOs and helpers. Every view write goes through the nullable binding, so
 * results that arrive after onDestroyView are dropped.
 */
package com.synotia.lemon.seminar

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.synotia.lemon.R
import com.synotia.lemon.config.BackendConfig
import com.synotia.lemon.databinding.FragmentSeminarDetailBinding
import com.synotia.lemon.dialog.PopupDialog
import com.synotia.lemon.dialog.popupEditText
import com.synotia.lemon.generic.BaseFragment
import com.synotia.lemon.images.GlideApp
import com.synotia.lemon.navigation.LemonAssetNavigator
import com.synotia.lemon.navigation.LemonNavigator
import com.synotia.lemon.network.NetworkManager
import com.synotia.lemon.persistence.SeminarMaterial
import com.synotia.lemon.persistence.SeminarVenue
import com.synotia.lemon.persistence.Trainer
import com.synotia.lemon.persistence.dao.seminar.CustomerSeminarsDao
import com.synotia.lemon.persistence.dao.seminar.SeminarMaterialsDao
import com.synotia.lemon.persistence.dao.seminar.SeminarVenueTrainersDao
import com.synotia.lemon.persistence.dao.seminar.SeminarVenuesDao
import com.synotia.lemon.persistence.dao.seminar.SeminarsDao
import com.synotia.lemon.persistence.dao.seminar.TrainerDao
import com.synotia.lemon.persistence.dao.seminar.VenueDao
import com.synotia.lemon.seminar.material.MaterialManager
import com.synotia.lemon.seminar.material.SeminarMaterialAdapter
import com.synotia.lemon.user.UserDataProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicReference
import org.koin.android.ext.android.inject

/**
 * Public key names for the arguments; bundle and the readers in this class use matching literal
 * strings, so a change to one must be made to both.
 */
const val KEY_SEMINAR_VENUE_IDS = "KEY_SEMINAR_VENUE_IDS"
const val KEY_SEMINAR_ID = "KEY_SEMINAR_ID"

class SeminarDetailFragment : BaseFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Async code reads it with ?. so work that
     * finishes after the view is gone writes nothing. It is internal so the closure classes can
     * reach the views.
     */
    internal var binding: FragmentSeminarDetailBinding? = null

    /**
     * Koin injects these lazily on first access; they are internal so the closure classes that do
     * this fragment's IO and click work can use them.
     */
    internal val lemonNavigator: LemonNavigator by inject()
    internal val assetNavigator: LemonAssetNavigator by inject()
    internal val networkManager: NetworkManager by inject()
    internal val materialManager: MaterialManager by inject()
    internal val seminarsDao: SeminarsDao by inject()
    internal val seminarVenuesDao: SeminarVenuesDao by inject()
    internal val venueDao: VenueDao by inject()
    internal val seminarVenueTrainers: SeminarVenueTrainersDao by inject()
    internal val trainerDao: TrainerDao by inject()
    internal val customerSeminarsDao: CustomerSeminarsDao by inject()
    internal val seminarMaterialsDao: SeminarMaterialsDao by inject()
    internal val userDataProvider: UserDataProvider by inject()
    internal val backendConfig: BackendConfig by inject()

    companion object {
        // Builds the arguments this fragment reads. A null seminarId leaves the key out, and
        // getSeminarId then treats it like -1 and resolves the id from the first venue id. The
        // venue ids are copied into an ArrayList because putIntegerArrayList only stores
        // ArrayList<Int>. For example, bundle(null, listOf(7, 9), "Seminars") stores only the list
        // [7, 9] and the back title.
        fun bundle(seminarId: Int?, seminarVenueIds: List<Int>, parentName: String?): Bundle {
            val bundle = Bundle()

            seminarId?.let {
                bundle.putInt("KEY_SEMINAR_ID", seminarId)
            }
            bundle.putIntegerArrayList("KEY_SEMINAR_VENUE_IDS", arrayListOf(*seminarVenueIds.toTypedArray()))
            bundle.putString("KEY_FRAGMENT_BACK_TITLE", parentName)

            return bundle
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to the container; binding was just assigned, so it is
        // non-null on the next line.
        binding = FragmentSeminarDetailBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Every load starts here, so a recreated view reloads everything from the arguments.
        loadSeminar()
    }

    private fun loadSeminar() {
        // A missing list becomes empty; if the seminar id argument is also missing, getSeminarId
        // never calls back and nothing is loaded.
        val seminarVenueIds = arguments?.getIntegerArrayList("KEY_SEMINAR_VENUE_IDS") ?: arrayListOf()
        getSeminarId(seminarVenueIds) { seminarId ->
            updateChangeDate(seminarId)
            // With exactly one venue id, that venue is shown straight away. With zero or several
            // ids, the seminar id and the whole list go to a closure on the IO dispatcher instead,
            // so this branch fills no venue info itself.
            if (seminarVenueIds.size == 1) {
                updateSeminarVenueInfo(seminarVenueIds[0], seminarId)
            } else {
                lifecycleScope.launch(
                    Dispatchers.IO,
                    block = SeminarDetailFragmentLoadSeminarClosure1x1(this@SeminarDetailFragment, seminarId, seminarVenueIds)
                )
            }
            // Runs in every branch, alongside the venue work, since it launches its own coroutine.
            updateSeminarInfo(seminarId)
        }
    }

    private fun getSeminarId(seminarVenueIds: List<Int>, callback: (Int) -> Unit) {
        // getInt returns -1 when the key is absent, so null here only means there are no arguments
        // at all.
        val seminarId = arguments?.getInt("KEY_SEMINAR_ID", -1)
        if (seminarId == null || seminarId == -1) {
            // Without a seminar id, resolve it from the first seminar venue
            seminarVenueIds.firstOrNull()?.let {
                // The launch starts on the main thread, and the lookup closure runs on IO with the
                // callback handed to it.
                lifecycleScope.launch(Dispatchers.Main) {
                    withContext(
                        Dispatchers.IO,
                        SeminarDetailFragmentGetSeminarIdClosure1x1x1(this@SeminarDetailFragment, it, callback)
                    )
                }
            }
        } else {
            // With a known id, the callback runs synchronously on the caller's thread, which is
            // the main thread when called from onViewCreated.
            callback.invoke(seminarId)
        }
    }

    /**
     * Hands the venue list, this fragment, the seminar id and finishOnCancel to a closure on the
     * IO dispatcher; the change-date button relies on the default of false.
     */
    internal fun openSelectSeminarDialog(seminarId: Int, seminarVenueIds: List<Int>, finishOnCancel: Boolean = false) {
        lifecycleScope.launch(
            Dispatchers.IO,
            block = SeminarDetailFragmentOpenSelectSeminarDialogClosure(seminarVenueIds, this, seminarId, finishOnCancel)
        )
    }

    private fun updateChangeDate(seminarId: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            // The venue ids come from the closure's lookup by seminar id, not from the argument
            // list.
            val seminarVenueIds = withContext(
                Dispatchers.IO,
                SeminarDetailFragmentUpdateChangeDateSeminarVenueIdsClosure1x1(this@SeminarDetailFragment, seminarId)
            )
            // The change-date button is enabled and wired only when the seminar has more than one
            // venue; with one or none it keeps its layout state.
            if (seminarVenueIds.size > 1) {
                binding?.root?.findViewById<Button>(R.id.seminar_change_date)?.let {
                    it.isEnabled = true
                    it.setOnClickListener {
                        openSelectSeminarDialog(seminarId, seminarVenueIds)
                    }
                }
            }
        }
    }

    private fun updateSeminarInfo(seminarId: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            // A null seminar ends the coroutine before any view is touched.
            val seminar = withContext(
                Dispatchers.IO,
                SeminarDetailFragmentUpdateSeminarInfoSeminarClosure1x1(this@SeminarDetailFragment, seminarId)
            ) ?: return@launch

            binding?.seminarBackgroundImage?.let {
                GlideApp.with(it.context).load(seminar.detailImageUrl).into(it)
            }

            // Only a value of 1 shows the icon; any other value leaves the layout's visibility as
            // it is.
            if (seminar.isWebinar == 1) {
                binding?.seminarContentIcon?.visibility = View.VISIBLE
            }

            // A mandatory seminar gets the localized prefix plus a space in front of title1, and
            // the HTML check runs on the joined text. For example, prefix P and title "Basics
            // <b>I</b>" give "P Basics <b>I</b>", which is rendered as HTML.
            val prefix = if (seminar.mandatory == 1) "${context?.getString(R.string.seminar_mandatory_prefix)} " else ""
            val title1 = prefix + seminar.title1
            // Each text field is parsed as compact HTML only when it contains a tag; text without
            // tags is set as is, so its line breaks survive.
            binding?.seminarTitle1?.text = if (title1.containsHtml()) HtmlCompat.fromHtml(title1, HtmlCompat.FROM_HTML_MODE_COMPACT) else title1
            binding?.seminarTitle2?.text = if (seminar.title2?.containsHtml() == true) {
                HtmlCompat.fromHtml(seminar.title2!!, HtmlCompat.FROM_HTML_MODE_COMPACT)
            } else {
                seminar.title2
            }
            binding?.seminarDescription?.text = if (seminar.description?.containsHtml() == true) {
                HtmlCompat.fromHtml(seminar.description!!, HtmlCompat.FROM_HTML_MODE_COMPACT)
            } else {
                seminar.description
            }
            // The four section backgrounds switch to the mandatory drawable only when mandatory is
            // 1 and a context exists; other seminars keep the layout backgrounds.
            context?.let {
                if (seminar.mandatory == 1) {
                    binding?.mandatoryBackgroundTitle?.setBackgroundResource(R.drawable.seminar_background_detail_mandatory)
                    binding?.mandatoryBackgroundDetail?.setBackgroundResource(R.drawable.seminar_background_detail_mandatory)
                    binding?.mandatoryBackgroundInfo?.setBackgroundResource(R.drawable.seminar_background_detail_mandatory)
                    binding?.mandatoryBackgroundTrainer?.setBackgroundResource(R.drawable.seminar_background_detail_mandatory)
                }
            }
            binding?.seminarCourseContentDescription?.text = if (seminar.courseContents?.containsHtml() == true) {
                HtmlCompat.fromHtml(seminar.courseContents!!, HtmlCompat.FROM_HTML_MODE_COMPACT)
            } else {
                seminar.courseContents
            }
            binding?.seminarRequirementsDescription?.text = if (seminar.requirements?.containsHtml() == true) {
                HtmlCompat.fromHtml(seminar.requirements!!, HtmlCompat.FROM_HTML_MODE_COMPACT)
            } else {
                seminar.requirements
            }
            binding?.seminarDuration?.text = if (seminar.duration?.containsHtml() == true) {
                HtmlCompat.fromHtml(seminar.duration!!, HtmlCompat.FROM_HTML_MODE_COMPACT)
            } else {
                seminar.duration
            }
            binding?.seminarTargetGroup?.text = if (seminar.targetGroup?.containsHtml() == true) {
                HtmlCompat.fromHtml(seminar.targetGroup!!, HtmlCompat.FROM_HTML_MODE_COMPACT)
            } else {
                seminar.targetGroup
            }

            // The materials button is disabled here and then passed, with the seminar id, to a
            // closure in a separate main-thread coroutine.
            binding?.root?.findViewById<Button>(R.id.seminar_materials)?.let { materialsButton ->
                materialsButton.isEnabled = false
                lifecycleScope.launch(
                    Dispatchers.Main,
                    block = SeminarDetailFragmentUpdateSeminarInfoClosure1x9x1(materialsButton, this@SeminarDetailFragment, seminarId)
                )
            }
        }
    }

    internal fun updateSeminarVenueInfo(seminarVenueId: Int, seminarId: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            // All three action buttons are disabled before any lookup, so they stay disabled if
            // the venue is missing and the coroutine returns early below.
            val markButton = binding?.root?.findViewById<Button>(R.id.seminar_mark)
            val bookButton = binding?.root?.findViewById<Button>(R.id.seminar_book)
            val askTrainerButton = binding?.root?.findViewById<Button>(R.id.seminar_trainer_question)

            markButton?.isEnabled = false
            bookButton?.isEnabled = false
            askTrainerButton?.isEnabled = false

            val seminarVenue = withContext(
                Dispatchers.IO,
                SeminarDetailFragmentUpdateSeminarVenueInfoSeminarVenueClosure1x1(this@SeminarDetailFragment, seminarVenueId)
            ) ?: return@launch

            // The waiting-list position and the free spots are read one after the other. Either
            // may be null, which shows "-" instead of a number.
            val waitingListPosition = withContext(
                Dispatchers.IO,
                SeminarDetailFragmentUpdateSeminarVenueInfoWaitingPositionClosure1x1(this@SeminarDetailFragment, seminarVenueId)
            )

            val availableParticipants = withContext(
                Dispatchers.IO,
                SeminarDetailFragmentUpdateSeminarVenueInfoFreeSpotsClosure1x1(this@SeminarDetailFragment, seminarVenueId)
            )

            binding?.seminarAvailableParticipants?.text = availableParticipants?.toString() ?: "-"
            binding?.seminarWaitingList?.text = waitingListPosition?.toString() ?: "-"

            // Starts its own coroutine and is not awaited, so the trainers load alongside the rest
            // of this method.
            updateTrainers(seminarVenueId)

            // A parse or format failure lands in the catch, which leaves the venue description
            // unchanged and carries on with the buttons below.
            try {
                val venue = withContext(
                    Dispatchers.IO,
                    SeminarDetailFragmentUpdateSeminarVenueInfoVenueClosure1x1(this@SeminarDetailFragment, seminarVenue)
                )
                val timeFormat = SimpleDateFormat(context?.getString(R.string.seminar_time_format).toString(), Locale.ROOT)
                // A time that cannot be parsed falls back to the current time.
                val startTime = timeFormat.parse(seminarVenue.startTime) ?: Date()
                val endTime = timeFormat.parse(seminarVenue.endTime) ?: Date()
                val dateFormat = SimpleDateFormat(context?.getString(R.string.seminar_date_format).toString(), Locale.ROOT)
                val timeFormatHHmm = SimpleDateFormat("HH:mm", Locale.ROOT)

                val startTimeText = dateFormat.format(seminarVenue.getStartDateWithTime(requireContext())) + " " + timeFormatHHmm.format(startTime)
                var endTimeText = ""

                // When start and end date are equal, only the end time is added, e.g. "<date>
                // 09:00 - 17:00". When the dates differ, the end date is repeated, e.g. "<date1>
                // 09:00 - <date2> 17:00".
                if (seminarVenue.startDate == seminarVenue.endDate) {
                    endTimeText += timeFormatHHmm.format(endTime)
                } else {
                    endTimeText += dateFormat.format(seminarVenue.getEndDateWithTime(requireContext())).toString() + " " + timeFormatHHmm.format(endTime)
                }

                // A venue gives "city - name", and a null venue gives the online label. The status
                // suffix is appended after it, e.g. "<date> 09:00 - 17:00, City - Hall - <marked
                // text>".
                val venueName = venue?.let { "${it.city} - ${venue.name}" } ?: context?.getString(R.string.seminar_online)
                val venueAndTime = "$startTimeText - $endTimeText, $venueName"
                val venueDescription = "$venueAndTime" + getSeminarVenueStatusText(seminarVenueId)
                binding?.seminarVenueDescription?.text = venueDescription
            } catch (ex: Exception) {}

            // Both methods suspend, so the booking state and then the marking state are settled in
            // order before the webinar and question buttons are set.
            updateBookButton(seminarVenueId)
            updateMarkButton(seminarVenueId, seminarId)

            updateWebinarButton(seminarVenue)

            // Enabled last, so a question can only be asked once the venue has loaded.
            askTrainerButton?.let {
                it.isEnabled = true
                it.setOnClickListener {
                    openQuestionDialog(seminarVenueId)
                }
            }
        }
    }

    private suspend fun updateBookButton(seminarVenueId: Int) {
        // Filled with the seminar id while the seminar is loaded
        val toBeBooked = AtomicReference<Int?>(null)
        // The closure loads the seminar and fills toBeBooked, so it must finish before
        // seminarIsAlreadyBooked reads the reference below.
        val seminar = withContext(
            Dispatchers.IO,
            SeminarDetailFragmentUpdateBookButtonSeminarClosure(toBeBooked, this, seminarVenueId)
        )
        // Each check rereads all customer seminars and filters them in memory. The results go,
        // together with the seminar, to a closure on the main thread that sets up the book button.
        val seminarVenueIsAlreadyBooked = seminarVenueIsBooked(seminarVenueId)
        val seminarVenueIsFinished = seminarVenueIsFinished(seminarVenueId)
        val seminarVenueIsDeclined = seminarVenueIsDeclined(seminarVenueId)
        val multipleBookingsAllowed = multipleBookingsAllowed()
        val anotherSeminarIsAlreadyBooked = seminarIsAlreadyBooked(toBeBooked.get())
        withContext(
            Dispatchers.Main,
            SeminarDetailFragmentUpdateBookButtonClosure2(
                this, seminarVenueIsAlreadyBooked, seminarVenueIsFinished, multipleBookingsAllowed,
                anotherSeminarIsAlreadyBooked, seminarVenueIsDeclined, seminar, seminarVenueId, toBeBooked
            )
        )
    }

    /**
     * Gathers the booked, marked and finished state of the venue, then sets up the mark button on
     * the main thread through its closure.
     */
    private suspend fun updateMarkButton(seminarVenueId: Int, seminarId: Int) {
        val seminarVenueIsAlreadyBooked = seminarVenueIsBooked(seminarVenueId)
        val seminarVenueIsAlreadyMarked = seminarVenueIsMarked(seminarVenueId)
        val seminarVenueIsFinished = seminarVenueIsFinished(seminarVenueId)

        withContext(
            Dispatchers.Main,
            SeminarDetailFragmentUpdateMarkButtonClosure2(
                this, seminarVenueIsAlreadyBooked, seminarVenueIsFinished,
                seminarVenueIsAlreadyMarked, seminarVenueId, seminarId
            )
        )
    }

    private fun updateWebinarButton(seminarVenue: SeminarVenue) {
        // A null URL becomes empty. The button is enabled and shown when there is a non-empty URL
        // or a content id; otherwise it is hidden and disabled.
        val webinarUrl = seminarVenue.webinarUrl.orEmpty()
        val contentId = seminarVenue.contentId

        binding?.root?.findViewById<Button>(R.id.seminar_webinar)?.let { webinarButton ->
            webinarButton.isEnabled = webinarUrl.isNotEmpty() || contentId != null
            webinarButton.isVisible = webinarUrl.isNotEmpty() || contentId != null
            webinarButton.setOnClickListener {
                val rootView = binding?.root
                // A content id takes precedence when both are set, and the content path also needs
                // the root view to still exist.
                if (contentId != null && rootView != null) {
                    GlobalScope.launch(
                        Dispatchers.Main,
                        block = SeminarDetailFragmentUpdateWebinarButtonClosure1x1x1(this@SeminarDetailFragment, webinarButton, rootView, contentId)
                    )
                } else if (webinarUrl.isNotEmpty()) {
                    // Opens the URL with whatever app handles ACTION_VIEW; failures such as no
                    // matching app are ignored, and the tap does nothing.
                    try {
                        startActivity(Intent(Intent.ACTION_VIEW).apply {
                            data = Uri.parse(webinarUrl)
                        })
                    } catch (ex: java.lang.Exception) {}
                }
            }
        }
    }

    private fun updateTrainers(seminarVenueId: Int) {
        lifecycleScope.launch(Dispatchers.Main) {
            val trainerIds = withContext(
                Dispatchers.IO,
                SeminarDetailFragmentUpdateTrainersTrainerIdsClosure1x1(this@SeminarDetailFragment, seminarVenueId)
            )
            // Created empty and passed to the second closure; the adapter then receives this same
            // list object.
            val trainers = arrayListOf<Trainer>()
            withContext(
                Dispatchers.IO,
                SeminarDetailFragmentUpdateTrainersClosure1x1(trainerIds, this@SeminarDetailFragment, trainers)
            )
            // The layout manager and adapter are replaced on each call, so a later call shows only
            // its own trainers.
            binding?.rvTrainer?.let { recyclerView ->
                recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
                recyclerView.adapter = SeminarDetailFragmentUpdateTrainersClosure1x2x1(trainers, recyclerView, this@SeminarDetailFragment)
            }
        }
    }

    internal fun openMaterialDialog(seminarMaterials: List<SeminarMaterial>) {
        // Nothing is shown when the fragment has no context or its view is gone.
        context?.let { safeContext ->
            val safeRootView = binding?.root
            safeRootView?.let { rootView ->
                val recycler = RecyclerView(safeContext)
                // The list is built in code as the dialog's custom view, full width and as tall as
                // its content.
                recycler.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

                val materialAdapter = SeminarMaterialAdapter(safeContext, materialManager, safeRootView)
                materialAdapter.items = seminarMaterials
                materialAdapter.notifyDataSetChanged()
                recycler.adapter = materialAdapter
                recycler.layoutManager = LinearLayoutManager(safeContext)

                PopupDialog.Builder(safeContext, rootView)
                    .title(R.string.seminar_detail_material_title)
                    .customView(recycler)
                    .isCancelable(true)
                    .show()
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose the action or Cancel. Cancel
     * re-enables the book button, and the primary button runs onActionClick through a closure.
     */
    internal fun openBookingOrCancelDialog(titleRes: Int, descriptionRes: Int, buttonRes: Int, onActionClick: () -> Unit) {
        context?.let { safeContext ->
            binding?.root?.let { rootView ->
                PopupDialog.Builder(safeContext, rootView)
                    .title(titleRes)
                    .isCancelable(false)
                    .body(descriptionRes)
                    .primaryButton(buttonRes, onClick = SeminarDetailFragmentOpenBookingOrCancelDialogClosure(onActionClick))
                    .secondaryButton(android.R.string.cancel, onClick = {
                        binding?.root?.findViewById<Button>(R.id.seminar_book)?.isEnabled = true
                    })
                    .show()
            }
        }
    }

    private fun openQuestionDialog(seminarVenueId: Int) {
        context?.let { safeContext ->
            binding?.root?.let { rootView ->
                val customView = popupEditText(safeContext)
                PopupDialog.Builder(safeContext, rootView)
                    .title(R.string.seminar_detail_comment_title)
                    .customView(customView)
                    .primaryButton(
                        R.string.seminar_detail_comment_button,
                        onClick = SeminarDetailFragmentOpenQuestionDialogClosure(customView, this@SeminarDetailFragment, safeContext, rootView, seminarVenueId)
                    )
                    .secondaryButton(android.R.string.cancel, onClick = SeminarDetailFragmentOpenQuestionDialogClosure2)
                    .show()
            }
        }
    }

    // Customer seminar states: 1 marked, 2 booked, 3 waiting list, 4 finished, 5 canceled, 6 declined
    private suspend fun getSeminarVenueStatusText(seminarVenueId: Int): String {
        // Loads all customer seminars and filters them in memory; only the first match decides the
        // suffix.
        val seminarVenues = withContext(Dispatchers.IO) {
            customerSeminarsDao.getAll().filter { it.seminarVenueId == seminarVenueId }
        }
        // Each non-empty result starts with " - " so it can be appended straight after the place.
        // An approved value of 0 picks the unapproved wording for booked and waiting-list entries,
        // and any other value picks the approved wording. Unknown states or no match give an empty
        // string.
        return when {
            seminarVenues.isEmpty() -> ""
            seminarVenues[0].state == 1 -> " - ${context?.getString(R.string.seminar_detail_info_marked)}"
            seminarVenues[0].state == 2 -> " - ${if (seminarVenues[0].approved == 0) context?.getString(R.string.seminar_detail_info_booked_unapproved) else context?.getString(R.string.seminar_detail_info_booked_approved)}"
            seminarVenues[0].state == 3 -> " - ${if (seminarVenues[0].approved == 0) context?.getString(R.string.seminar_detail_info_waiting_list_unapproved) else context?.getString(R.string.seminar_detail_info_waiting_list_approved)}"
            seminarVenues[0].state == 4 -> " - ${context?.getString(R.string.seminar_detail_info_finished)}"
            seminarVenues[0].state == 5 -> " - ${context?.getString(R.string.seminar_detail_info_canceled)}"
            seminarVenues[0].state == 6 -> " - ${context?.getString(R.string.seminar_detail_info_declined)}"
            else -> ""
        }
    }

    private suspend fun seminarVenueIsBooked(seminarVenueId: Int): Boolean {
        val customerSeminars = withContext(Dispatchers.IO) {
            // States 2 and 3 both count, so a waiting-list entry is treated as booked.
            customerSeminarsDao.getAll().filter { it.seminarVenueId == seminarVenueId && (it.state == 2 || it.state == 3) }
        }
        return customerSeminars.isNotEmpty()
    }

    /**
     * True when any venue of the given seminar is booked or on the waiting list, and that may
     * include the venue on screen. A null id gives false, and each venue check repeats the full
     * read of customer seminars.
     */
    private suspend fun seminarIsAlreadyBooked(seminarId: Int?): Boolean {
        return if (seminarId != null) {
            withContext(Dispatchers.IO) {
                seminarVenuesDao.getAllWithSeminarId(seminarId)
            }.any {
                seminarVenueIsBooked(it.id)
            }
        } else {
            false
        }
    }

    /**
     * Read from a boolean resource, so the value can differ by resource qualifiers but not change
     * at run time.
     */
    private fun multipleBookingsAllowed() = resources.getBoolean(R.bool.multiple_seminar_bookings_allowed)

    private suspend fun seminarVenueIsMarked(seminarVenueId: Int): Boolean {
        val customerSeminars = withContext(Dispatchers.IO) {
            customerSeminarsDao.getAll().filter { it.seminarVenueId == seminarVenueId && it.state == 1 }
        }
        return customerSeminars.isNotEmpty()
    }

    private suspend fun seminarVenueIsFinished(seminarVenueId: Int): Boolean {
        val customerSeminars = withContext(Dispatchers.IO) {
            customerSeminarsDao.getAll().filter { it.seminarVenueId == seminarVenueId && it.state == 4 }
        }
        return customerSeminars.isNotEmpty()
    }

    private suspend fun seminarVenueIsDeclined(seminarVenueId: Int): Boolean {
        val customerSeminars = withContext(Dispatchers.IO) {
            customerSeminarsDao.getAll().filter { it.seminarVenueId == seminarVenueId && it.state == 6 }
        }
        return customerSeminars.isNotEmpty()
    }

    /**
     * Treats text as HTML when it holds anything shaped like a tag. For example, "a <b>b</b>"
     * matches "<b>", while "5 < 6" has no closing bracket and does not match; null is never HTML.
     */
    private fun String?.containsHtml(): Boolean {
        if (this == null) return false
        val htmlRegex = "<[^>]*>".toRegex()
        val match = htmlRegex.find(this)
        return match != null
    }

}
