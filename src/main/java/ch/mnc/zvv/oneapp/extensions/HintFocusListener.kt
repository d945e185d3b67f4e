/*
 * When the field gains focus, moves the hint from the input field onto its TextInputLayout by
 * setting the layout hint to entryHint and clearing the field's own hint. Losing focus changes
 * nothing, so the hint stays on the layout afterwards.
 */
package ch.mnc.zvv.oneapp.extensions

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class HintFocusListener(
    val hintLayout: TextInputLayout,
    val entryHint: String,
    val inputField: TextInputEditText,
) : View.OnFocusChangeListener {
    override fun onFocusChange(
        v: View?,
        hasFocus: Boolean,
    ) {
        if (hasFocus) {
            hintLayout.hint = entryHint
            inputField.hint = null
        }
    }
}
