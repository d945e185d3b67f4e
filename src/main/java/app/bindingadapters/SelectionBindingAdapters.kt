package app.bindingadapters

import android.view.View
import androidx.databinding.BindingAdapter

/** The "selected" attribute of the layouts: the view's selected state, which its drawables follow. */
object SelectionBindingAdapters {
    @JvmStatic
    @BindingAdapter("selected")
    fun setSelected(view: View, selected: Boolean) {
        view.isSelected = selected
    }
}
