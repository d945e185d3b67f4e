package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.timetable.accessibility.AccessibilityContactMenuItem

/**
 * Click handler shared by several screens: kind 0 checks the box, kind 1 calls, any other kind opens.
 */
class TicketActionCallback(
    val onAction: Function1<*, *>,
    val kind: Int
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        // The cast is unchecked. The wrapped function has to accept a Boolean for kind 0 and a
        // menu item for every other kind.
        val callback = onAction as (Any) -> Any?
        when (kind) {
            0 -> callback(true)
            1 -> callback(AccessibilityContactMenuItem.callSP)
            else -> callback(AccessibilityContactMenuItem.openSP)
        }
    }
}
