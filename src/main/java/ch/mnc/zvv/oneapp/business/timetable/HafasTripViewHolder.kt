/*
 * View holder for a HafasTripView row. hideHafasSections hides its background, foreground,
 * progress and day-separator views, and does nothing when the view has no binding.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class HafasTripViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun hideHafasSections() {
        (itemView as HafasTripView).binding?.run {
            viewBackground.visibility = View.GONE
            viewForeground.visibility = View.GONE
            progressContainer.visibility = View.GONE
            // INVISIBLE rather than GONE, so the separator still takes up its space in the layout.
            progressSeparator.visibility = View.INVISIBLE
            daySeparator.visibility = View.GONE
        }
    }

}
