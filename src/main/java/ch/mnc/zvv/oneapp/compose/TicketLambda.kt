/*
 * Captures a ticket with its width and height so each invoke hands them, plus its first argument,
 * to a single call.
 */
package ch.mnc.zvv.oneapp.compose

import androidx.compose.runtime.s_2
import ch.mnc.zvv.oneapp.models.Ticket

class TicketLambda(val ticket: Ticket, val width: Float, val height: Float, i: Int) :
    (androidx.compose.runtime.n_2, Int) -> Unit {
    override fun invoke(p1: androidx.compose.runtime.n_2, p2: Int) {
        d4.m_2.k(ticket, width, height, p1, s_2.W(1))
    }
}
