/*
 * Checks NoOverlappingErrorHandler, which writes its verdict into the Ref.ObjectRef it is given
 * and returns whether it handled the error. Only the "specificerror:nooverlapping" error is
 * handled, and it keeps the backend's message. Any other error returns false and marks the
 * exchange impossible with an empty message.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.api.ApiError
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class NoOverlappingErrorHandlerTest {

    @Test
    fun anExchangeWithoutOverlappingAboKeepsTheBackendMessage() = runBlocking {
        val result = Ref.ObjectRef<AboExchangeCheckResult>()
        val handled = NoOverlappingErrorHandler(result)(ApiError("specificerror:nooverlapping", "No overlapping abo"))
        assertTrue(handled)
        assertEquals(AboExchangeState.NO_OVERLAPPING, result.element.state)
        assertEquals("No overlapping abo", result.element.message)
    }

    @Test
    fun anyOtherErrorMakesTheExchangeImpossible() = runBlocking {
        val result = Ref.ObjectRef<AboExchangeCheckResult>()
        val handled = NoOverlappingErrorHandler(result)(ApiError("HTTP500", "Server error"))
        assertFalse(handled)
        assertEquals(AboExchangeState.IMPOSSIBLE, result.element.state)
        assertEquals("", result.element.message)
    }
}
