/*
 * Handles focus changes on form fields in one of two modes chosen by kind. Kind 0 turns focus on a
 * field into a date picker tied to an EditTravellerActivity, whose chosen date goes to
 * AboDateSetListener. Any other kind hides the keyboard once none of the EditText fields in target
 * has focus.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.view.View
import android.widget.EditText
import ch.mnc.zvv.oneapp.business.abos.AboDateSetListener
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import app.compose.util.setPickerDate
import com.google.android.material.internal.ViewUtils
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import java.util.Date

class DateFieldFocusListener(val target: Any, val kind: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        when(kind) {
            0 -> {
                val editTravellerActivity = target as EditTravellerActivity
                if(hasFocus) {
                    // Focus is dropped before the dialog opens, so focusing the same field again
                    // reaches this listener again.
                    view.clearFocus()
                    val datePickerDialog = MaterialStyledDatePickerDialog(editTravellerActivity)
                    datePickerDialog.setOnDateSetListener(
                        AboDateSetListener(
                            editTravellerActivity,
                            4
                        )
                    )
                    // The range runs from a fixed instant before the 1970 epoch (a negative
                    // millisecond value) up to today.
                    datePickerDialog.datePicker.minDate = -2177452799000L
                    datePickerDialog.datePicker.maxDate = DateUtils2.today().timeInMillis
                    datePickerDialog.show()
                    // The initial date is set after show(); with no stored birthdate, a fixed
                    // fallback instant is shown.
                    datePickerDialog.datePicker.setPickerDate(
                        Date(editTravellerActivity.viewModel.birthdate.get()
                                ?: 315536461000L)
                    )
                }
            }
            else -> {
                // In this mode target must be an Array<EditText>. Moving focus between those
                // fields keeps the keyboard open.
                if ((target as Array<EditText>).none { it.hasFocus() }) ViewUtils.hideKeyboard(view, false)
            }
        }
    }
}
