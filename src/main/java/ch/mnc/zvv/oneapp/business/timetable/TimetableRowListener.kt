/*
 * Handles swipe results on timetable rows: a left swipe starts the ticket order for the swiped
 * trip, and a right swipe deletes or saves it depending on whether it is already saved. Row
 * positions are one ahead of the trip list, so position 1 maps to the first trip, and a position
 * with no matching trip does nothing. After each handled swipe the touch helper is detached and
 * attached again to the same RecyclerView.
 */
package ch.mnc.zvv.oneapp.business.timetable

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.ItemTouchCallback
import ch.mnc.zvv.oneapp.extensions.startTripOrder
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.SavedTrip
import app.databinding.TimetableStopBinding
import utils.ContextUtils.showMessage

/**
 * Handles swipes on timetable rows. The helper is read through a lambda so it can be re-attached
 * once the action is done.
 */
class TimetableRowListener(
    private val activity: TimetableActivity,
    private val listBinding: TimetableStopBinding,
    private val adapter: TimetableAdapter,
    private val itemTouchHelperRef: () -> ItemTouchHelper?,
) : ItemTouchCallback {
    /**
     * Reads the trip at position minus one, so row 0 and rows past the end of the list yield null
     * and skip the action.
     */
    override fun onItemMoved(viewHolder: RecyclerView.ViewHolder, dir: Int, position: Int) {
        activity.apply {
            when (dir) {
                ItemTouchHelper.LEFT -> {
                    timetableViewModel.ticketsViewModelTrips.value?.getOrNull(position - 1)
                        ?.let { trip ->
                            intent.putExtra("BUNDLE_TRIP", trip)
                            // Both stops are asserted non-null; a left swipe before they are set
                            // throws.
                            val fromStop = timetableViewModel.fromStop.get()!!
                            val toStop = timetableViewModel.toStop.get()!!
                            startTripOrder(
                                fromStop,
                                toStop,
                                trip,
                                SaleFunnel.Timetable,
                                orderLauncher,
                                timetableViewModel.orderFlag,
                                timetableViewModel.selectedStop.get()?.didok?.toString(),
                                timetableViewModel.orderSwitch.get()
                            )
                        }
                }

                ItemTouchHelper.RIGHT -> {
                    timetableViewModel.ticketsViewModelTrips.value?.getOrNull(position - 1)?.also {
                        // Toggles the saved state: a saved trip is deleted with a notice, an
                        // unsaved one is saved with an empty callback.
                        val isSaved = homeViewModel.isTripSaved(it)
                        if (isSaved) {
                            homeViewModel.deleteSavedTrip(
                                SavedTrip(it, timetableViewModel.selectedStop.get()?.didok?.toString())
                            )
                            showMessage(R.string.atp_delete_notice)
                        } else {
                            homeViewModel.saveTrip(it, timetableViewModel.selectedStop.get()?.didok?.toString()) {
                            }
                        }
                    }
                }
            }
        }
        // Runs after either direction, and for other directions too, detaching and re-attaching
        // the helper the lambda currently returns.
        itemTouchHelperRef()?.attachToRecyclerView(null)
        itemTouchHelperRef()?.attachToRecyclerView(listBinding.rvLocations)
    }

    override fun onItemSwiped(position: Int) {
        activity.timetableViewModel.trafficStatusUpdate.value = position == ItemTouchHelper.LEFT
    }
}
