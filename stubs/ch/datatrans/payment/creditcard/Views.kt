// Stand-in for the payment SDK (ch.datatrans.payment), which no registry serves: its card-entry
// views as plain Android widgets.
package ch.datatrans.payment.creditcard

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatEditText

/** An input field in a frame. */
class PlaceholderTextField @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    val inputField = AppCompatEditText(context).also { addView(it) }
    var textChangedListener: ((Editable) -> Unit)? = null

    fun setAfterTextWatcher(watcher: TextWatcher) {
        inputField.addTextChangedListener(watcher)
    }

    fun updatePlaceholder() {
        invalidate()
    }

    companion object {
        /** Click on the field: its input takes the focus. */
        @JvmStatic
        fun handleClick(field: PlaceholderTextField, v: View?) {
            field.inputField.requestFocus()
        }

        /** Touch on the field: its date edit text takes the focus; the touch is not consumed. */
        @JvmStatic
        fun a(editText: DateAutofillEditText, field: PlaceholderTextField, v: View?, event: MotionEvent): Boolean =
            a(field, editText, v, event)

        @JvmStatic
        fun a(field: PlaceholderTextField, editText: DateAutofillEditText, v: View?, event: MotionEvent): Boolean {
            if (event.actionMasked == MotionEvent.ACTION_DOWN) editText.requestFocus()
            return false
        }
    }
}

/** An edit text that may take an autofilled expiry date. */
class DateAutofillEditText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {
    private var date = false

    fun setDate(date: Boolean) {
        this.date = date
    }
}
