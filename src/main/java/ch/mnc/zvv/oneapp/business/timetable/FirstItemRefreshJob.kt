package ch.mnc.zvv.oneapp.business.timetable

import androidx.recyclerview.widget.RecyclerView

fun refreshFirstItem(recyclerView: RecyclerView) {
    // only the holder at the first adapter position is updated
    val holder = recyclerView.findViewHolderForAdapterPosition(0)
    // Null when position 0 has no laid-out holder; otherwise it must be a HafasTripViewHolder, or
    // the cast throws.
    if (holder != null) {
        (holder as HafasTripViewHolder).hideHafasSections()
    }
}
