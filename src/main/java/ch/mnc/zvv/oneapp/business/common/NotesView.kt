/*
 * A FrameLayout that inflates a data-bound notes row, binds ButterKnife to it and adds it as its
 * only child. In the layout editor it inflates a plain icon row instead and creates no binding.
 * The host context must be a BaseActivity, because it serves as the lifecycle owner. After
 * construction, setViewModel supplies the item, and the view model's hasNotesLive then drives
 * whether the expand icon is visible.
 */
package ch.mnc.zvv.oneapp.business.common

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import butterknife.ButterKnife
import butterknife.Unbinder
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import com.ralderel.sdk.core.internal.utils.s_2
import app.databinding.IconRowBinding
import views.applyTestId
import views.layoutInflater

class NotesView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    var binding: IconRowBinding? = null
    var unbinder: Unbinder? = null

    init {
        // In edit mode, binding stays null, so the binding?. calls in setViewModel do nothing.
        if (isInEditMode) {
            addView(layoutInflater().inflate(R.layout.icon_row, this, false))
        } else {
            val inflater = layoutInflater()
            val binding = DataBindingUtil.inflate<IconRowBinding>(inflater, R.layout.notes_view, this, false)
            this.binding = binding
            s_2.J(binding.expand)
            // The cast throws if the view is inflated with a context that is not a BaseActivity.
            binding.setLifecycleOwner(context as BaseActivity)
            val view = binding.root
            unbinder = ButterKnife.bind(binding, view)
            addView(view)
            view.applyTestId()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The ButterKnife bindings are created only in init, so they are not restored if the view
        // is attached again.
        unbinder?.unbind()
    }

    fun setViewModel(viewModel: TripNotesViewModel) {
        binding?.setItem(viewModel)
        // The observer follows the activity's lifecycle, not the view's, and each call adds one
        // more observer; INVISIBLE keeps the icon's space so the row does not shift.
        viewModel.hasNotesLive.observe(context as BaseActivity) { hasNote ->
            binding?.expand?.visibility = if (hasNote) View.VISIBLE else View.INVISIBLE
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }
}

/** The row's expand arrow: its icon, which ExpandableRowBinding turns with the expanded state. */
private val IconRowBinding.expand get() = Icon
