package ch.mnc.zvv.oneapp.helpers

import android.text.Editable
import android.text.TextWatcher

/** A text watcher whose callbacks do nothing; subclasses override the ones they need. */
abstract class BaseTextWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {}
}
