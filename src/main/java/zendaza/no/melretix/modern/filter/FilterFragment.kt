/*
 * Hosts the filter screen for BaseFragment, which receives its FilterEvents from a Koin-provided
 * view model through onDataLoaded. A ShowTransactionDetails event navigates to the transaction
 * details, and a FilterToDatePicker event opens a Material date range picker. The picker starts on
 * the current range, or on today when a bound is null. Selectable days run from a fixed first day
 * up to the moment the picker opens. A confirmed selection is converted into UTC date-times and
 * sent back through viewModel.setDateRange, which closes the loop with the view model.
 */
package zendaza.no.melretix.modern.filter

import android.os.Bundle
import android.view.View
import androidx.core.util.Pair
import androidx.navigation.fragment.navArgs
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CalendarConstraints.DateValidator
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import app.databinding.FilterBinding
import zendaza.no.melretix.modern.base.BaseFragment
import zendaza.no.melretix.utils.FragmentExtension
import zendaza.no.melretix.utils.IntentLauncher
import java.time.Instant
import java.time.OffsetDateTime
import java.time.ZoneOffset
import no.skandiabanken.R
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class FilterFragment : BaseFragment<FilterBinding, FilterEvent>() {

    override val layoutId: Int = R.layout.fragment_filter
    val args: FilterFragmentArgs by navArgs()
    /**
     * parametersOf hands the navigation arguments to the view model definition; the arguments are
     * read lazily, on the first access to viewModel.
     */
    override val viewModel: FilterViewModel by viewModel {
        parametersOf(args)
    }

    // region Helpers

    private fun showDatePicker(dateFrom: OffsetDateTime?, dateTo: OffsetDateTime?) {
        // Converts to epoch milliseconds through whole seconds, so any fraction of a second is
        // dropped: toEpochSecond 1_700_000_000 gives 1_700_000_000_000.
        val timeFrom = if (dateFrom != null) {
            dateFrom.toEpochSecond() * 1000
        } else {
            System.currentTimeMillis()
        }

        val timeTo = if (dateTo != null) {
            dateTo.toEpochSecond() * 1000
        } else {
            System.currentTimeMillis()
        }

        // This fixed earliest day, in epoch milliseconds, sets both the first month shown and the
        // forward validator.
        val validStartDate = OffsetDateTime.of(2019, 1, 1, 0, 0, 0, 0, ZoneOffset.UTC).toEpochSecond() * 1000
        // Read only once, so the upper bound stays fixed for as long as this picker is open.
        val end = System.currentTimeMillis()

        // setStart and setEnd limit which months can be browsed, while the validator limits which
        // days can be picked.
        val constraintsBuilderRange = CalendarConstraints.Builder()
            .setStart(validStartDate)
            .setEnd(end) // Today
            .setValidator(
                // Both bounds are inclusive.
                CompositeDateValidator.allOf(
                    listOf<DateValidator>(
                        DateValidatorPointForward.from(validStartDate),
                        DateValidatorPointBackward.before(end)
                    )
                )
            )

        val datePicker = MaterialDatePicker.Builder
            .dateRangePicker()
            .setSelection(Pair(timeFrom, timeTo))
            .setTitleText("Velg dato")
            .setTheme(R.style.ThemeOverlay_Melretix_MaterialCalendar_Fullscreen)
            .setCalendarConstraints(constraintsBuilderRange.build())
            .build()

        // Picker values are UTC milliseconds; they are turned into dates in UTC
        // before reaching the view model.
        datePicker.addOnPositiveButtonClickListener {
            // Using ZoneOffset.UTC keeps the day the picker chose: a value at UTC midnight becomes
            // midnight at offset +00:00, not a local time that might fall on another day.
            val dateFrom = OffsetDateTime.ofInstant(
                Instant.ofEpochMilli(it.first!!),
                ZoneOffset.UTC
            )

            val dateTo = OffsetDateTime.ofInstant(
                Instant.ofEpochMilli(it.second!!),
                ZoneOffset.UTC
            )

            viewModel.setDateRange(dateFrom, dateTo)
        }

        // Shown in parentFragmentManager under the "date_picker" tag.
        datePicker.show(parentFragmentManager, "date_picker")
    }

    // endregion

    // region BaseFragment

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        with(FragmentExtension) { addMenuProvider() }
    }

    override fun onDataLoaded(event: FilterEvent) {
        when (event) {
            is ShowTransactionDetails -> {
                val direction = TransactionDetailsDirections
                    .toTransactionDetails(event.transaction)

                IntentLauncher.navigateIfCurrentDestination(this, direction)
            }

            is FilterToDatePicker -> showDatePicker(event.dateFrom, event.dateTo)
        }
    }

    // endregion
}
