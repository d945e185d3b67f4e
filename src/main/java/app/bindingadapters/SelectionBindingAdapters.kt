package app.bindingadapters

import android.view.View
import android.widget.CompoundButton
import androidx.databinding.BindingAdapter

/**
 * The "selected" attribute of the layouts: the view's selected state, which its drawables follow,
 * and a compound button's (the abo options' radio buttons') checked state, which it shows.
 */
object SelectionBindingAdapters {
    @JvmStatic
    @BindingAdapter("selected")
    fun setSelected(view: View, selected: Boolean) {
        view.isSelected = selected
        (view as? CompoundButton)?.isChecked = selected
    }
}
