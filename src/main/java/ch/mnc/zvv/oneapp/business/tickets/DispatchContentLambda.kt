/*
 * Acts on a kind fixed at construction: kinds 0 to 7 cast p1 to a Composer and the stored content
 * to one type each, call one composable and return Unit. Any other kind treats invoke as a fold
 * step over coroutine context elements, where p1 is the running Int count and p2 the current
 * element. The one-argument constructor always builds kind 8, so that instance always folds,
 * checking each element against the stored collector's collectContext.
 */
package ch.mnc.zvv.oneapp.business.tickets

import app.AppUtils
import ch.mnc.zvv.oneapp.business.timetable.accessibility.LegendItem
import ch.mnc.zvv.oneapp.compose.components.PaymentMethodCard
import ch.mnc.zvv.oneapp.models.AccessibilityLegend
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.ValidityState
import app.compose.util.ComposeHelpers
import kotlinx.coroutines.flow.internal.z_2
import validity.ValidityViews

/**
 * Kinds 0 to 7 render composable content; any other kind folds a coroutine context element
 * to check that a flow emits from the collecting coroutine.
 */
internal class DispatchContentLambda : Function2<Any?, Any?, Any?> {
    /**
     * 8 lies outside 0..7, so an instance built here takes the fold branch on every call.
     */
    constructor(collector: z_2) : this(0, 8, collector)

    private val kind: Int
    private val content: Any?
    constructor(changed: Int, kind: Int, content: Any?) {
        this.kind = kind
        this.content = content
    }
    override fun invoke(p1: Any?, p2: Any?): Any? {

        if (kind !in 0..7) {
            var prev = p1 as Int
            val key = (p2 as i5.g_2).key
            // Looks up the element stored under the same key in the collector's context; p2 is
            // then checked against it.
            val element = (content as z_2).collectContext.x0(key)
            // For this key alone, p2 is accepted when its parent chain reaches the collecting job,
            // not only when it is that exact object.
            if (key === kotlinx.coroutines.v.b) {
                val job = element as kotlinx.coroutines.Job?
                var expectedChild: kotlinx.coroutines.Job? = p2 as kotlinx.coroutines.Job?
                // Walk up through scoped coroutines until the collecting job is reached
                while (expectedChild != null && expectedChild !== job && expectedChild is L6.s_2) {
                    expectedChild = (kotlinx.coroutines.m0_2.b.get(expectedChild) as kotlinx.coroutines.n_2?)?.parent
                }

                // A walk ending anywhere else, including null while job is set, means another
                // coroutine emitted, and error throws IllegalStateException.
                if (expectedChild !== job) {
                    error("Flow invariant is violated:\n\t\tEmission from another coroutine is detected.\n\t\tChild of $expectedChild, expected child of $job.\n\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'")
                }
                // A null collecting job passes the check but leaves the count unchanged.
                if (job != null) {
                    prev++
                }
            } else if (p2 !== element) {
                // A mismatch sets the count to Int.MIN_VALUE, so later increments keep it
                // negative: after three more matches it is Int.MIN_VALUE + 3.
                prev = Int.MIN_VALUE
            } else {
                // A matching element adds one, so starting from 0, three matches give 3.
                prev++
            }
            return prev
        }

        val content = this.content
        val c: androidx.compose.runtime.Composer = p1 as androidx.compose.runtime.Composer

        when(kind) {
            7 -> {
                val modifier = content as androidx.compose.ui.Modifier
                ComposeHelpers.Divider(modifier, c, androidx.compose.runtime.s_2.W(7));
            }
            6 -> {
                val s = this.content as ValidityState
                ValidityViews.ValidityBadge(s, c, androidx.compose.runtime.s_2.W(1));
            }
            5 -> {
               io.sentry.config.a_2.h(
                    this.content as androidx.compose.material.P_2,
                    c,
                    androidx.compose.runtime.s_2.W(1)
                );
            }
            4 -> {
                PaymentMethodCard.showCard(this.content as PaymentMethod.Style, c, androidx.compose.runtime.s_2.W(1))
            }
            3 -> {
                val s = this.content as Ticket
                AppUtils.drawTicketDetails(s, c, androidx.compose.runtime.s_2.W(1));
            }


            2 -> {
                AppUtils.drawIconWidget(content as androidx.glance.p_2, c, androidx.compose.runtime.s_2.W(1));
            }

            1 -> {
                LegendItem(this.content as AccessibilityLegend, c, androidx.compose.runtime.s_2.W(1));
            }

            0 -> {
                val androidMessageItem = this.content as TicketContentState
                androidx.work.impl.s_2.m(androidMessageItem, c, androidx.compose.runtime.s_2.W(1))
            }

        }
        return Unit

    }

}
