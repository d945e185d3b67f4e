package views

import com.google.android.material.textfield.TextInputLayout

/** Shows the start of the field's text, e.g. of a long stop name, after it has been set. */
fun scrollToStart(layout: TextInputLayout) {
    layout.editText?.setSelection(0)
}
