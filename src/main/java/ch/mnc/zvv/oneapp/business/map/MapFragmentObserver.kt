package ch.mnc.zvv.oneapp.business.map

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import ch.mnc.zvv.oneapp.R

/**
 * Kind 0: a loaded journey detail fills the traffic messages and real-time notes panels.
 * Kind 1: the journey's stop rows (JourneyStopViewModel) replace the rows of the details layout.
 */
class MapFragmentObserver(private val fragment: MapFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> if (value != null) JourneyDetailHandler(fragment, 1)(value)
            else -> {
                val layout = fragment.binding?.detailsLayout ?: return Unit
                layout.removeAllViews()
                (value as List<*>?).orEmpty().forEach { stop ->
                    val row = DataBindingUtil.inflate<ViewDataBinding>(fragment.layoutInflater, R.layout.line_detail_stop, layout, true)
                    // Variable 6 is the row's JourneyStopViewModel.
                    row.setVariable(6, stop)
                    row.lifecycleOwner = fragment.viewLifecycleOwner
                }
            }
        }
        return Unit
    }
}
