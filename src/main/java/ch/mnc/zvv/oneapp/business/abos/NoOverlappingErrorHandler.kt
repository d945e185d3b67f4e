/*
 * Turns an API error from an exchange check into an AboExchangeCheckResult written into a shared
 * reference. A no-overlapping error that has a message becomes NO_OVERLAPPING with that message
 * and returns true. Any other error becomes IMPOSSIBLE with an empty message and returns false, so
 * the caller can tell whether the error was recognised.
 */
package ch.mnc.zvv.oneapp.business.abos

import ch.mnc.zvv.oneapp.api.ApiError
import kotlin.jvm.internal.Ref

class NoOverlappingErrorHandler(
    private val result: Ref.ObjectRef<AboExchangeCheckResult>)
{

    suspend operator fun invoke(error: ApiError): Boolean {
        // Both the type and a non-null message are required, so a no-overlapping error without a
        // message ends up as IMPOSSIBLE.
        if (error.type == "specificerror:nooverlapping" && error.message != null) {
            result.element = AboExchangeCheckResult(
                AboExchangeState.NO_OVERLAPPING,
                error.message!!,
                null,
            )
            return true
        } else {
            result.element = AboExchangeCheckResult(
                AboExchangeState.IMPOSSIBLE,
                "",
                null,
            )
            return false
        }
    }
}
