package views

import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.viewbinding.ViewBindings
import ui.makeLinksClickable

/** The layout inflater of this view's context. */
fun View.layoutInflater(): LayoutInflater = LayoutInflater.from(context)

fun viewLayoutInflater(view: View): LayoutInflater = LayoutInflater.from(view.context)

/** Shows [text], or hides the view when there is none. */
fun TextView.setTextOrGone(text: CharSequence?) {
    if (text.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        this.text = text
        visibility = View.VISIBLE
    }
}

/** Shows the drawable [res], or leaves the space empty when there is none (null or 0). */
fun ImageView.setImageOrInvisibleIfNull(@DrawableRes res: Int?) {
    if (res == null || res == 0) {
        visibility = View.INVISIBLE
    } else {
        setImageResource(res)
        visibility = View.VISIBLE
    }
}

/** Child view lookups of generated view bindings. */
object ViewLookup {
    @JvmStatic
    fun findChildViewById(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun findChildView(id: Int, view: View): View? = ViewBindings.findChildViewById(view, id)
}

/** [ui.makeLinksClickable] with one action for every link of the text. */
fun TextView.setLinkText(@androidx.annotation.ColorRes color: Int, onClick: () -> Any?) =
    makeLinksClickable(color) { onClick() }

/** Redraws the end icon of the field after its mode or listener changed. */
fun com.google.android.material.textfield.TextInputLayout.refreshEndIcon() = refreshEndIconDrawableState()

/**
 * Names the view for UI tests, as Compose's testTag does: a view with an id and no tag of its own
 * gets its id's resource name as tag.
 */
fun View.applyTestId() {
    if (id != View.NO_ID && tag == null) tag = resources.getResourceEntryName(id)
}
