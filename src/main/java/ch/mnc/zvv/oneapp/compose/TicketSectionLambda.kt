/*
 * Lays out a ticket's QR code and, unless hideActions is set, its payment content. Row mode wraps
 * a copy of itself in column mode inside a glance column. The value of showHeader decides where
 * the QR code goes: when true, it is drawn inside the column above the payment content; when
 * false, it is drawn after the column. Either way, each row-mode call draws the QR code exactly
 * once.
 */
package ch.mnc.zvv.oneapp.compose

import androidx.compose.runtime.internal.j_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.r_2
import app.context.AppUtils
import app.support3.AppUtilKt
import app.util.AppHelpers
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.PaymentContent
import ch.mnc.zvv.oneapp.models.Ticket

/**
 * Ticket section of the widget: mode 0 is the content of a column, any other mode the content of a row
 */
class TicketSectionLambda(
    val showHeader: Boolean,
    val hideActions: Boolean,
    val ticket: Ticket,
    val paddingStart: Float,
    val paddingEnd: Float,
    val mode: Int
) : Function3<Any, n_2, Int, Unit> {
    override fun invoke(
        glanceColumn: Any,
        composer: n_2,
        changed: Int
    ) {
        when (mode) {
            0 -> {
                val composerImpl = composer as r_2
                // X(-1733787326) and s(false) bracket only the QR code step, not the payment
                // column.
                composerImpl.X(-1733787326)
                if (showHeader) AppUtils.drawQrCodeWidget(ticket, paddingStart, paddingEnd, composerImpl, 0)
                composerImpl.s(false)
                if (!hideActions) {
                    // In the payment column's padding, the middle number is 0 when the QR code
                    // sits above the column and 8 when it does not; PaymentContent gets the ticket
                    // and 7.
                    AppUtilKt.glanceColumn(
                        AppHelpers.padStartTop(androidx.glance.n_2.a, 6, if (showHeader) 0 else 8, 12),
                        0,
                        0,
                        j_2.b(composerImpl, 283666273, PaymentContent(ticket, 7)),
                        composerImpl,
                        3072,
                        6
                    )
                }
            }

            else -> {
                // The same section laid out as a column inside the row
                AppUtilKt.glanceColumn(
                    null,
                    0,
                    0,
                    j_2.b(
                        composer,
                        1408925358,
                        TicketSectionLambda(showHeader, hideActions, ticket, paddingStart, paddingEnd, 0)
                    ),
                    composer,
                    3072,
                    5
                )
                // This mirrors the showHeader check in column mode: for example, with showHeader
                // false the column skips the QR code and it is drawn here instead.
                if (!showHeader) AppUtils.drawQrCodeWidget(ticket, paddingStart, paddingEnd, composer, 0)
            }
        }
    }
}
