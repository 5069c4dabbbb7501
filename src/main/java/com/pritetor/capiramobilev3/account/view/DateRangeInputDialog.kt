/*
 * Shows a Material date range picker for the MyHoldsSuspendWithDate dialog state and reports the
 * picked range back as two yyyy-MM-dd strings. The picker's constraints allow only today onward,
 * and the shared endValidator stops the start day from being chosen again as the end day. The
 * validator must be handed the built picker before it is shown, because isValid reads that
 * picker's current selection. Confirming calls suspendWithDate, while the negative button and
 * cancel both call onDismiss. Any other dialog state renders nothing.
 */
package com.pritetor.capiramobilev3.account.view

import android.annotation.SuppressLint
import android.os.Parcel
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.util.Pair
import androidx.fragment.app.FragmentActivity
import com.pritetor.capiramobilev3.base.data.DialogState
import com.pritetor.capiramobilev3.ui.theme.V3BaseTheme
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.CompositeDateValidator
import com.google.android.material.datepicker.DateValidatorPointForward
import com.google.android.material.datepicker.MaterialDatePicker
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

@Composable
fun DateRangeInputDialog(
    dialogState: DialogState,
) {
    when (dialogState) {
        is DialogState.MyHoldsSuspendWithDate -> {
            val context = LocalContext.current
            // Null when the context is not a FragmentActivity, in which case the picker is built
            // but never shown and no callback ever fires.
            val supportFragmentManager =
                (context as? FragmentActivity)?.supportFragmentManager


            val builder = MaterialDatePicker.Builder.dateRangePicker()

            // A day is selectable only if both validators accept it:
            // DateValidatorPointForward.now() disables days before today, and endValidator applies
            // the end-date rule.
            val constraintsBuilder =
                CalendarConstraints.Builder()
                    .setValidator(
                        CompositeDateValidator.allOf(
                            listOf<CalendarConstraints.DateValidator>(
                                DateValidatorPointForward.now(),
                                endValidator
                            )
                        )
                    )

            builder.setTitleText("")
            builder.setCalendarConstraints(constraintsBuilder.build())

            // Built and shown once per dialog state, not again on each recomposition.
            LaunchedEffect(dialogState) {
                val dateRangePicker = builder.build()
                supportFragmentManager?.let {
                    // Must come before show so that isValid, called while the calendar is drawn,
                    // finds its lateinit picker set; endValidator is one top-level object, so each
                    // newly built picker replaces the previous one.
                    endValidator.setDateRangePicker(dateRangePicker)
                    dateRangePicker.show(it, dateRangePicker.toString())
                    dateRangePicker.addOnPositiveButtonClickListener { selection ->
                        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                        val tz = TimeZone.getDefault()
                        // The picker reports each day as UTC midnight; subtracting the local offset of
                        // that day (not of today, which may differ across a daylight-saving change)
                        // shifts it so formatting in the default zone yields the picked day.
                        // Example: at UTC+2 the offset is 7,200,000 ms, so UTC midnight minus two
                        // hours is local midnight of the same day.
                        val dateFrom = Date(selection.first - tz.getOffset(selection.first))
                        val dateTo = Date(selection.second - tz.getOffset(selection.second))
                        val lowerDate = sdf.format(dateFrom)
                        val higherDate = sdf.format(dateTo)
                        dialogState.suspendWithDate(lowerDate, higherDate)
                    }

                    dateRangePicker.addOnNegativeButtonClickListener {
                        dialogState.onDismiss()
                    }

                    dateRangePicker.addOnCancelListener {
                        dialogState.onDismiss()
                    }
                }
            }
        }
        else -> {
            // noop
        }
    }
}

// Rejects picking the already chosen start date again as the end date.
@SuppressLint("ParcelCreator")
private val endValidator = object : CalendarConstraints.DateValidator {

    // Assigned only by setDateRangePicker; reading it before that throws
    // UninitializedPropertyAccessException, so isValid depends on that call having happened.
    private lateinit var selectedDateRangePicker: MaterialDatePicker<Pair<Long, Long>>

    fun setDateRangePicker(picker: MaterialDatePicker<Pair<Long, Long>>) {
        selectedDateRangePicker = picker
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
    }

    override fun describeContents(): Int {
        return 0
    }

    // Example: with the start on day 10 and no end yet, day 10 returns false and day 11 returns
    // true; with no start, or once both ends are set, every date passes.
    override fun isValid(date: Long): Boolean {
        return if (selectedDateRangePicker.selection?.first == null || selectedDateRangePicker.selection?.second != null) {
            true
        } else {
            date != selectedDateRangePicker.selection?.first
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun DateRangeInputDialogPreview() {
    V3BaseTheme {
        // A plain DialogState instance is not a MyHoldsSuspendWithDate, so the preview takes the
        // else branch and shows nothing.
        DateRangeInputDialog(dialogState = DialogState(onDismiss = {}))
    }

}
