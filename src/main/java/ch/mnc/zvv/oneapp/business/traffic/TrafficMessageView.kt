/*
 * Inflates the traffic card layout into this frame and, outside edit mode, wraps it in a
 * TrafficCardBinding owned by the hosting activity; setViewModel then hands the view model to that
 * binding.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.databinding.TrafficCardBinding
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import views.layoutInflater

/**
 * The traffic message card: shows the messages of a [TrafficMessagesViewModel] through
 * [TrafficCardBinding].
 */
class TrafficMessageView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs, 0) {
    var binding: TrafficCardBinding? = null

    init {
        val view = layoutInflater().inflate(R.layout.view_traffic_message, this, false)
        // In edit mode binding stays null, so setViewModel does nothing and the context is never
        // cast.
        if (!isInEditMode) {
            val binding = TrafficCardBinding(view)
            // The context must be a BaseActivity, or this cast throws ClassCastException.
            binding.setLifecycleOwner(context as BaseActivity)
            this.binding = binding
        }
        addView(view)
    }

    fun setViewModel(viewModel: TrafficMessagesViewModel) {
        binding?.setTrafficState(viewModel)
    }
}
