/*
 * A single TextWatcher whose kind picks its behaviour. Kind 1 passes each new text to a String
 * callback. Higher kinds signal an InverseBindingListener for two-way binding. Kind 0 trims a
 * PlaceholderTextField's input after the cursor, then notifies its listener and refreshes the
 * placeholder.
 */
package app.payment.ui

import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.InverseBindingListener
import ch.datatrans.payment.creditcard.PlaceholderTextField

/** A shared text watcher; [kind] selects the behaviour and the type of [target]. */
internal class FieldTextWatcher(
        private val target: Any?,
        private val kind: Int
) : TextWatcher {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Unchecked casts: kind 1 needs a (String) -> Unit, higher kinds a InverseBindingListener or null.
        when (kind) {
            0 -> Unit
            1 -> {
                val text = s.toString()
                (target as (String) -> Unit).invoke(text)
            }
            else -> (target as InverseBindingListener?)?.onChange()
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        when (kind) {
            0 -> Unit
            else -> Unit
        }
    }

    override fun afterTextChanged(input: Editable) {
        when (kind) {
            0 -> {
                val placeholder = target as PlaceholderTextField
                val end = placeholder.inputField.selectionStart
                if (end > 0) {
                    // Drops everything after the cursor: text "1234" with the cursor at 2 becomes
                    // "12". A cursor at 0 or a negative selection removes nothing.
                    input.delete(end, input.length)
                }
                placeholder.textChangedListener?.invoke(input)
                placeholder.updatePlaceholder()
            }
            else -> Unit
        }
    }
}
