/*
 * Binding helpers that set images, content descriptions, typefaces, margins, tints, background
 * colours and constraint bias, and that fill containers and RecyclerViews from lists. A container
 * bound to an observable list is built once right away. The same rebuild lambda is then registered
 * on the list, so each later change clears the container and inflates it again. The short-named
 * functions and the object forward to the longer ones.
 */
package ch.mnc.zvv.oneapp.extensions

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.TransitionManager
import app.context.AppUtils
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import kotlin.math.roundToInt

fun setImageResourceFromId(imageView: ImageView, id: Int) {
    imageView.setImageResource(id)
}

fun setContentDescriptionRes(res: Int, view: View) {
    // A resource id of 0 clears the description instead of looking up a string.
    view.contentDescription = if (res == 0) null else AppUtils.getAppContext().getString(res)
}

fun bindObservableList(
    viewGroup: ViewGroup, list: MyObservableArrayList<*>?, layout: Int
) {
    val updateItems = { inflateAndBindItems(viewGroup, list, layout) }
    updateItems()
    // With a null list the container is only emptied, and no callback is registered.
    list?.setObservationCallback(updateItems)
}

fun <T> setRecyclerViewProperties(recyclerView: RecyclerView, data: List<T>) {
    if (recyclerView.adapter is BindingRecyclerAdapter<*>) {
        val adapter = recyclerView.adapter as BindingRecyclerAdapter<T>
        // The adapter gets a new ArrayList, not the caller's list.
        adapter.setItems(ArrayList(data))
    }
    // the stop lists' StopListAdapter2 (nearby and refined stops)
    (recyclerView.adapter as? LayoutBindingAdapter)?.setItems(data.filterNotNull())
}

fun setBoldText(view: TextView, bold: Boolean) {
    val boldValue = if (bold) {
        Typeface.BOLD
    } else {
        Typeface.NORMAL
    }

    // The new typeface is built from the current one, so the family stays the same and only the
    // style changes.
    view.setTypeface(Typeface.create(view.typeface, boldValue))
}

/**
 * Sets the horizontal constraint bias of a view whose parent is a [ConstraintLayout].
 *
 * @param bias 0.0 to 1.0
 */
fun setConstraintBias(view: View, bias: Double) {
    val parent = view.parent as ConstraintLayout
    val newConstraints = ConstraintSet()
    // Cloning copies the parent's current constraints, so only this view's horizontal bias changes
    // when they are applied. The cast needs the view's parent to be a ConstraintLayout.
    newConstraints.clone(parent)
    newConstraints.getConstraint(view.id).layout.horizontalBias = bias.toFloat()
    newConstraints.applyTo(parent)
}

fun inflateAndBindItems(
    viewGroup: ViewGroup,
    mItems: ArrayList<*>?,
    layoutRes: Int,
) {
    viewGroup.removeAllViews()
    // All children are removed first, so every call rebuilds the whole list, and the delayed
    // transition animates the change.
    TransitionManager.beginDelayedTransition(viewGroup, null)
    mItems?.forEach {
        val itemBinding: ViewDataBinding = DataBindingUtil.inflate(
            LayoutInflater.from(viewGroup.context), layoutRes, viewGroup, true
        )
        // Each inflated item gets its element under the shared item variable id and is bound at
        // once.
        itemBinding.setVariable(BindingRecyclerAdapter.ITEM_VARIABLE_ID, it)
        itemBinding.executePendingBindings()
    }
}

fun setTopMargin(view: View, top: Float) {
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    // The value is rounded to the nearest pixel, so 12.5 becomes 13.
    layoutParams.topMargin = top.roundToInt()
    view.setLayoutParams(layoutParams)
}

fun setImageTintColor(imageView: ImageView, color: Int) {
    imageView.imageTintList = ColorStateList.valueOf(color)
}

fun setBackgroundColorValue(view: View, color: Int?) {
    // A null colour leaves the current background as it is.
    color?.run {
        view.setBackgroundColor(this)
    }
}

fun setImageResource(imageView: ImageView, id: Int) = setImageResourceFromId(imageView, id)

fun setContentDescriptionResource(res: Int, view: View) = setContentDescriptionRes(res, view)

fun <T> setRecyclerViewData(recyclerView: RecyclerView, data: List<T>) = setRecyclerViewProperties(recyclerView, data)

fun setItems(viewGroup: ViewGroup, list: MyObservableArrayList<*>?, layout: Int) = bindObservableList(viewGroup, list, layout)

fun setLegs(viewGroup: ViewGroup, list: MyObservableArrayList<*>?, layout: Int) = bindObservableList(viewGroup, list, layout)

/** See [bindObservableList]. */
object ListBindingAdapters {
    @JvmStatic
    fun bindObservableList(viewGroup: ViewGroup, list: MyObservableArrayList<*>?, layout: Int) =
        ch.mnc.zvv.oneapp.extensions.bindObservableList(viewGroup, list, layout)
}
