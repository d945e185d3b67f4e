/*
 * Passes the edited text to the callback after each change.
 */
package ch.mnc.zvv.oneapp.helpers

import android.text.Editable

class TextChangedListener(val callback: (Editable) -> Unit) : BaseTextWatcher() {
    override fun afterTextChanged(s: Editable) {
        callback.invoke(s)
    }
}
