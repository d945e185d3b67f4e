/*
 * Handles one observed value for a trip screen, with the fixed type code choosing the action:
 * re-lay out the legs, rebind the trip view, refresh the favourites button's description, open the
 * accessibility contact activity, or show a message dialog.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.widget.ImageButton
import app.offer.OfferUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.cico.ChildLayoutListener
import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityContactMenuItem
import timber.log.Timber

class TimetableTripCallback(
  private val fragment: TimetableTripFragment,
  private val type: Int,
) :
  (Any?) -> Unit {
  override fun invoke(it: Any?) {
    when (type) {
      0 -> {
        // The cast only checks the type and the value is otherwise unused; a non-Boolean throws
        // ClassCastException.
        it as Boolean?
        val container = fragment.binding?.layoutLegs
        if (container != null) {
          // Each call registers one more listener on the container.
          container.viewTreeObserver.addOnGlobalLayoutListener(
            ChildLayoutListener(container, 1)
          )
        }
        return Unit
      }

      1 -> {
        it as List<*>?
        fragment.binding?.tripView?.apply {
          bindTrip(
            fragment.trip,
            fragment.ticketsLazy.value,
            listener = fragment,
            owner = fragment.viewLifecycleOwner
          )
        }
        return Unit
      }

      2 -> {
        it as List<*>?
        fragment.view?.findViewById<ImageButton>(R.id.ibFavouritesToggle)?.contentDescription =
          (if (fragment.savedTripsViewModel.isTripSaved(fragment.trip))
            fragment.getString(R.string.favourites_unsave_label)
          else
            fragment.getString(R.string.favourites_save_label))
        return Unit
      }

      3 -> {
        it as AccessibilityContactMenuItem?
        if (it != null) {
          try {
            try {
              fragment.startActivity(fragment.accessibilityViewModel.buildAccessibilityIntent())
            } catch (ex: Exception) {
              Timber.e("woops, fail start activity: " + ex)
            }
          } finally {
            // The mode is reset to null whether or not starting the activity succeeded.
            fragment.accessibilityViewModel.mode.value = null
          }
        }
        return Unit
      }

      else -> {
        val message = it as String?
        if (message.isNullOrBlank()) return Unit
        fragment.activity?.let { activity ->
          OfferUtils.showMessageDialog(activity, message)
        }
        return Unit
      }
    }
  }
}
