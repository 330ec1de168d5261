/*
 * Builds a view with a location spinner and a date spinner for narrowing a seminar list.
 * setFilterOptions fills both spinners from the given options and restores the current choice.
 * Each spinner lists unique values in sorted order, after a leading "all" entry. When the user
 * picks an item, the view rebuilds activeFilterOption with the new location or date, keeps the
 * other field, and passes it to onFilterOptionSelected. When the code selects an item itself, it
 * first sets a tag on the spinner so that the listener ignores the next event once.
 */
package com.synotia.lemon.seminar.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Spinner
import com.synotia.lemon.R
import com.synotia.lemon.util.isTablet

class FilterOptionView(context: Context, showTopSpacer: Boolean = true) : LinearLayout(context) {

    var onFilterOptionSelected: ((SeminarFilterOption) -> Unit)? = null

    private val defaultLocationText: String
        get() = context.getString(R.string.seminar_filter_option_all_location)

    private val defaultDateText: String
        get() = context.getString(R.string.seminar_filter_option_all_dates)

    /**
     * Holds the current filter, where a null location or date means no limit. Assigning it does
     * not move the spinners until setFilterOptions runs again.
     */
    var activeFilterOption = SeminarFilterOption()

    private val locationFilterOptions = arrayListOf<SeminarFilterOption>()
    private val dateFilterOptions = arrayListOf<SeminarFilterOption>()

    init {
        LayoutInflater.from(context).inflate(R.layout.view_seminar_filter, this, true)
        orientation = VERTICAL

        // The spacer is only shown or hidden on tablets; on other devices it keeps its layout
        // visibility.
        if (isTablet()) {
            findViewById<View>(R.id.spacer)?.visibility = if (showTopSpacer) View.VISIBLE else View.GONE
        }

        val locationSpinner = findViewById<Spinner>(R.id.spinner_location)
        // Stays disabled until setFilterOptions fills locationFilterOptions, which the listener
        // indexes by position.
        locationSpinner.isEnabled = false
        locationSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // The leading entry stores the "all locations" text as its location, so picking it
                // becomes a null location.
                val selectedLocation = locationFilterOptions[position].location.takeUnless {
                    it == defaultLocationText
                }

                // The tag is set just before the code calls setSelection, so this event is
                // consumed and the tag is cleared.
                if (locationSpinner.tag == TAG_MANUAL_SELECTION) {
                    locationSpinner.tag = null
                    return
                }

                // Drops events that would not change the filter, such as position 0 being reported
                // while no location is chosen.
                if (activeFilterOption.location == selectedLocation) {
                    return
                }

                activeFilterOption = SeminarFilterOption(
                        location = selectedLocation,
                        date = activeFilterOption.date
                )
                onFilterOptionSelected?.invoke(activeFilterOption)
            }
        }

        val dateSpinner = findViewById<Spinner>(R.id.spinner_date)
        dateSpinner.isEnabled = false
        dateSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val selectedDate = dateFilterOptions[position].formattedDate(context)

                if (dateSpinner.tag == TAG_MANUAL_SELECTION) {
                    dateSpinner.tag = null
                    return
                }

                // Dates are compared as formatted text. A null date formats to an empty string, so
                // picking the leading entry while no date is set returns here.
                if (activeFilterOption.formattedDate(context) == selectedDate) {
                    return
                }

                activeFilterOption = if (selectedDate == defaultDateText) {
                    SeminarFilterOption(
                            location = activeFilterOption.location,
                            date = null
                    )
                } else {
                    // For the leading entry, the stored date is null, so this branch also clears
                    // the date filter.
                    SeminarFilterOption(
                            location = activeFilterOption.location,
                            date = dateFilterOptions[position].date
                    )
                }

                onFilterOptionSelected?.invoke(activeFilterOption)
            }
        }
    }

    /**
     * Rebuilds both lists and adapters from scratch. Example: the locations B, null, A, B become
     * ["all", A, B].
     */
    fun setFilterOptions(filterOptions: List<SeminarFilterOption>) {
        locationFilterOptions.apply {
            clear()
            add(SeminarFilterOption(location = defaultLocationText))
            // Sorts by plain string order, which is case-sensitive.
            addAll(filterOptions
                    .filter { it.location != null }
                    .distinctBy { it.location }
                    .sortedBy { it.location })
        }
        dateFilterOptions.apply {
            clear()
            // The leading date entry has a null date and is shown as the "all dates" text.
            add(SeminarFilterOption())
            addAll(filterOptions
                    .filter { it.date != null }
                    .distinctBy { it.date }
                    .sortedBy { it.date })
        }

        findViewById<Spinner>(R.id.spinner_location).apply {
            // The leading entry is added every time, so the list is never empty here.
            isEnabled = locationFilterOptions.isNotEmpty()

            val locations = locationFilterOptions.map { it.location }
            adapter = ArrayAdapter(context, R.layout.item_spinner_seminar, locations).apply {
                setDropDownViewResource(R.layout.item_spinner_dropdown_seminar)
            }

            // A null active location is never found, because index 0 holds the display text and
            // not null. In that case no selection is forced, and the listener's own checks handle
            // the resulting event.
            val indexOfActiveLocation = locations.indexOf(activeFilterOption.location)
            if (indexOfActiveLocation != -1) {
                tag = TAG_MANUAL_SELECTION
                setSelection(indexOfActiveLocation)
            }
        }

        findViewById<Spinner>(R.id.spinner_date).apply {

            isEnabled = dateFilterOptions.isNotEmpty()

            val dates = dateFilterOptions.map { if (it.date != null) it.formattedDate(context) else defaultDateText }
            adapter = ArrayAdapter(context, R.layout.item_spinner_seminar, dates).apply {
                setDropDownViewResource(R.layout.item_spinner_dropdown_seminar)
            }

            // Dates are matched by value. A null active date matches the leading entry at index 0.
            val indexOfActiveDate = dateFilterOptions.map { it.date }.indexOf(activeFilterOption.date)
            if (indexOfActiveDate != -1) {
                tag = TAG_MANUAL_SELECTION
                setSelection(indexOfActiveDate)
            }
        }
    }
}

// Marks a programmatic spinner selection so the item listener skips it once
const val TAG_MANUAL_SELECTION = "TAG_MANUAL_SELECTION"
