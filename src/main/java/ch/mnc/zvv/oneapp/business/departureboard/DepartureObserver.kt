/*
 * Pushes view model LiveData changes into the departure board fragment, with kind choosing the
 * reaction. Kind 0 toggles the empty state from the error message, kind 1 refills the adapter from
 * the rows, and any other kind resizes the list from the loading flag.
 */
package ch.mnc.zvv.oneapp.business.departureboard

import android.view.ViewGroup

class DepartureObserver(
    private val fragment: DepartureBoardFragment,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val array = value as String?
                fragment.viewModel.showEmpty.set(array != null)
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val a = value as List<DepartureViewModel>
                val adapter = fragment.adapter
                val footer = listOf(Any())
                // Every row must carry an element; three rows give five adapter items.
                val elements = a.map { it.element!! } + footer
                // A placeholder item is placed before and after the departures
                adapter.items = listOf(Any()) + elements
            }

            else -> {
                val fill = value as Boolean
                fragment.binding?.let {
                    it.rvDepartures.layoutParams.height = if (fill) 0 else ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }
        }
    }
}
