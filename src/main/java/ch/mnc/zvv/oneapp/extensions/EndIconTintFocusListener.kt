/*
 * Swaps the end icon tint of a text input layout whenever its edit text gains or loses focus,
 * reading the colour from the edit text's resources.
 */
package ch.mnc.zvv.oneapp.extensions

import android.content.res.ColorStateList
import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

class EndIconTintFocusListener(
    private val textInputLayout: TextInputLayout,
    private val editText: TextInputEditText
) : View.OnFocusChangeListener {
    /**
     * The view argument is ignored; the colour is chosen from hasFocus alone.
     */
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // Focused and unfocused end icon colours
        textInputLayout.setEndIconTintList(
            ColorStateList.valueOf(
                editText.resources.getColor(
                    if (hasFocus) 2131099856 else 2131099729,
                    null,
                )
            )
        )
    }
}
