/*
 * Handles a stop list for a stop search screen. Kind 0 pushes it into the stops view model; any
 * other kind announces the count and first stop name to a screen reader.
 */
package ch.mnc.zvv.oneapp.business.common

import ch.mnc.zvv.oneapp.models.Stop

class StopListListener(
    private val owner: StopSearchScreen,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        @Suppress("UNCHECKED_CAST")
        val stops = p1 as List<Stop>
        when (kind) {
            0 -> {
                owner.stopsViewModel.updateStops(stops)
            }
            else -> {
                // An empty list announces nothing, which also keeps first() from throwing.
                if (stops.size > 0) {
                    // announce the result only when a screen reader is active
                    if (owner.accessibilityManager.isTouchExplorationEnabled) {
                        owner.binding?.root?.announceForAccessibility(
                            owner.getString(
                                2131953560,
                                stops.size,
                                (stops.first() as Stop).name
                            )
                        )
                    }
                }
            }
        }
    }
}
