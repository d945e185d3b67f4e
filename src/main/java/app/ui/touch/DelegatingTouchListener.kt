/*
 * Forwards touches by mode. Modes 0 and 1 pass a PlaceholderTextField and a DateAutofillEditText
 * to PlaceholderTextField.a in opposite argument orders and return its result. Any other mode
 * treats the payload as a DispatchFunction and always reports the event as consumed. The secondary
 * constructor builds the mode 1 form from a field and an edit text.
 */
package app.ui.touch

import android.view.MotionEvent
import android.view.View
import ch.datatrans.payment.creditcard.DateAutofillEditText
import ch.datatrans.payment.creditcard.PlaceholderTextField
import ch.mnc.zvv.oneapp.business.traffic.AccordionView
import ch.mnc.zvv.oneapp.business.traffic.DispatchFunction

class DelegatingTouchListener(
    val mode: Int,
    val view: View,
    val payload: Any?,
) : View.OnTouchListener {
    constructor(
        field: PlaceholderTextField,
        editText: DateAutofillEditText,
    ) : this(1, field, editText)

    override fun onTouch(
        v: View?,
        event: MotionEvent,
    ): Boolean {
        val self = view

        return when (mode) {
            0 -> {
                PlaceholderTextField.a(payload as DateAutofillEditText, self as PlaceholderTextField, v, event)
            }

            1 -> {
                PlaceholderTextField.a(self as PlaceholderTextField, payload as DateAutofillEditText, v, event)
            }

            else -> {
                val index = AccordionView.INITIAL_INDEX
                val function = payload as DispatchFunction
                // The function and the view's click run once per finished touch.
                if (event.actionMasked == MotionEvent.ACTION_UP) {
                    // The !! throws NullPointerException if the listener is called with a null
                    // view.
                    function.invoke(v!!)
                    self.callOnClick()
                }
                // Returning true consumes every event, including DOWN and MOVE, so the view's own
                // onTouchEvent is not called for them.
                true
            }
        }
    }
}
