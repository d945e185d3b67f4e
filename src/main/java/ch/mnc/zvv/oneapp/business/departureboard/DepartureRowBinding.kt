package ch.mnc.zvv.oneapp.business.departureboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import app.databinding.DepartureItemBaseBinding
import ch.mnc.zvv.oneapp.R

/**
 * One row of the departure board (departure_item_row): the date label and divider above, the
 * departure card (departure_board_item, bound to a [DepartureViewModel]) in the foreground, and
 * the loading row with its divider shown at the list's end.
 */
class DepartureRowBinding private constructor(val root: View, private val card: DepartureItemBaseBinding) {
    val daySeparator: TextView = root.findViewById(R.id.daySeparator)
    val separator: View = root.findViewById(R.id.separator)
    val viewForeground: FrameLayout = root.findViewById(R.id.viewForeground)
    val progressContainer: View = root.findViewById(R.id.progressContainer)
    val progressSeparator: View = root.findViewById(R.id.progressSeparator)

    init {
        viewForeground.addView(card.root)
    }

    var viewModel: DepartureViewModel?
        get() = card.mViewModel
        set(value) {
            card.setViewModel(value)
            card.executePendingBindings()
        }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): DepartureRowBinding {
            val root = inflater.inflate(R.layout.departure_item_row, parent, attachToParent)
            val card = DataBindingUtil.inflate<DepartureItemBaseBinding>(inflater, R.layout.departure_board_item, null, false)
            return DepartureRowBinding(root, card)
        }
    }
}
