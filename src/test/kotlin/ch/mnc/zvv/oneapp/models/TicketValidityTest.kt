package ch.mnc.zvv.oneapp.models

import android.app.Application
import ch.mnc.zvv.oneapp.extensions.createCalendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// Current tickets: a ticket is valid from its start (seconds cleared) until its end, shown as
// future before and expired after; a refunded ticket stays valid only until its last valid time.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TicketValidityTest {

    private val hour = 3_600_000L

    private fun ticket(from: Long, until: Long, savDate: Long? = null, savLastValid: Long? = null) =
        Ticket(validFrom = from, validUntil = until, savLastValidTime = savLastValid).apply { this.savDate = savDate }

    @Test
    fun validityFollowsTheTimesAndRefunds() {
        // the app's clock, which the settings load moves to the server's time
        val now = createCalendar().timeInMillis
        assertEquals(ValidityState.Valid, ticket(now - hour, now + hour).validityState)
        assertEquals(ValidityState.ValidInFuture, ticket(now + hour, now + 2 * hour).validityState)
        assertEquals(ValidityState.Expired, ticket(now - 2 * hour, now - hour).validityState)
        // a start later in the current minute already counts as started
        assertEquals(ValidityState.Valid, ticket(now - now % 60_000 + 59_999, now + hour).validityState)

        assertEquals(ValidityState.Valid, ticket(now - hour, now + hour, savDate = now, savLastValid = now + hour).validityState)
        assertEquals(ValidityState.Refunded, ticket(now - hour, now + hour, savDate = now, savLastValid = now - 60_000).validityState)
        assertEquals(ValidityState.Refunded, ticket(now - hour, now + hour, savDate = now).validityState)
    }
}
