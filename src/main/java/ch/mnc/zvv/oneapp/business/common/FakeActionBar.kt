/*
 * Builds a custom title bar by inflating a fixed layout into itself and exposing chosen child
 * views. The constructor inflates the layout without attaching it, looks up each required child by
 * ID, throws with the missing resource's name if one is absent, bundles the children in a private
 * holder, and only then adds the inflated root as its single child. Outside code reads the left
 * area, images and texts through nullable getters. The title and the non-production version text
 * can only be set through methods.
 */
package ch.mnc.zvv.oneapp.business.common

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import ch.mnc.zvv.oneapp.R

class FakeActionBar(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    /**
     * Assigned once in init and non-null from then on, because a missing child throws before the
     * assignment; the getters still use safe calls.
     */
    private val views: FakeActionBarViews?

    init {
        // Inflated with attachToRoot false so the lookups below run on the detached tree; addView
        // at the end attaches it.
        val view = LayoutInflater.from(context).inflate(R.layout.fake_action_bar, this, false)
        val leftAreaId = R.id.leftArea
        // Each lookup throws through the elvis operator when the ID is absent, so a layout edit
        // that drops or renames a child fails at construction, not later.
        val leftAreaView = ViewBindings.findChildViewById<LinearLayout>(view, leftAreaId) ?: view.missingView(leftAreaId)
        val leftImageId = R.id.leftImage
        val leftImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, leftImageId) ?: view.missingView(leftImageId)
        val leftSecondaryImageId = R.id.leftSecondaryImage
        val leftSecondaryImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, leftSecondaryImageId) ?: view.missingView(leftSecondaryImageId)
        val leftTextId = R.id.leftText
        val leftTextView = ViewBindings.findChildViewById<TextView>(view, leftTextId) ?: view.missingView(leftTextId)
        val loggedInTextFieldColorsWithIconId = R.id.loggedInTextFieldColorsWithIcon
        val loggedInTextFieldColorsWithIconView = ViewBindings.findChildViewById<TextView>(view, loggedInTextFieldColorsWithIconId) ?: view.missingView(loggedInTextFieldColorsWithIconId)
        val nonProdVersionTitleTextId = R.id.nonProdVersionTitleText
        val nonProdVersionTitleTextView = ViewBindings.findChildViewById<TextView>(view, nonProdVersionTitleTextId) ?: view.missingView(nonProdVersionTitleTextId)
        val rightImageId = R.id.rightImage
        val rightImageView = ViewBindings.findChildViewById<AppCompatImageView>(view, rightImageId) ?: view.missingView(rightImageId)
        val titleId = R.id.title
        val titleView = ViewBindings.findChildViewById<TextView>(view, titleId) ?: view.missingView(titleId)
        // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
        // ClassCastException here.
        views = FakeActionBarViews(view as ConstraintLayout, leftAreaView, leftImageView, leftSecondaryImageView, leftTextView, loggedInTextFieldColorsWithIconView, nonProdVersionTitleTextView, rightImageView, titleView)
        addView(view)
    }

    /**
     * Returns Nothing, which lets it stand on the right of each elvis lookup; the message shows
     * the full resource name of the ID.
     */
    private fun View.missingView(@IdRes id: Int): Nothing {
        throw NullPointerException("Missing required view with ID: ${resources.getResourceName(id)}")
    }

    val leftArea: LinearLayout? get() = views?.leftArea
    val leftImage: AppCompatImageView? get() = views?.leftImage
    val leftSecondaryImage: AppCompatImageView? get() = views?.leftSecondaryImage
    val leftText: TextView? get() = views?.leftText
    val loggedInTextFieldColorsWithIcon: TextView? get() = views?.loggedInTextFieldColorsWithIcon
    val rightImage: AppCompatImageView? get() = views?.rightImage

    fun setNonProdVersionTitleText(text: String?) {
        val nonProdVersionTitleText = views?.nonProdVersionTitleText
        nonProdVersionTitleText?.setText(text)
    }

    fun setTitle(text: String?) {
        val title = views?.title
        title?.setText(text)
    }

    /**
     * Private holder that also implements ViewBinding, with the inflated ConstraintLayout as its
     * root.
     */
    private data class FakeActionBarViews(private val constraintLayout: ConstraintLayout, val leftArea: LinearLayout, val leftImage: AppCompatImageView, val leftSecondaryImage: AppCompatImageView, val leftText: TextView, val loggedInTextFieldColorsWithIcon: TextView, val nonProdVersionTitleText: TextView, val rightImage: AppCompatImageView, val title: TextView) : ViewBinding {
        override fun getRoot(): ConstraintLayout {
            return constraintLayout
        }
    }
}
