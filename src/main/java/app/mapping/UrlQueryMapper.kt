/*
 * Callback whose constructor kind picks one conversion for the receiver. Kind 0 maps a
 * UrlQueryParam, 1 returns an ItemSequence iterator, 2 returns the receiver unchanged, and 3
 * returns a Boolean null test. Kinds 4 to 26 cast the receiver to String and pass it to a static
 * function of B2_2, M4_2 or M8. Each cast throws if the receiver has another type or, for non-null
 * targets, is null.
 */
package app.mapping

import com.zalririx.sdk.api.services.http.UrlQueryParam
import com.zalririx.sdk.api.services.http.UrlQueryParams
import com.zalririx.sdk.internal.B2_2
import com.zalririx.sdk.internal.M4_2
import com.zalririx.sdk.internal.M8
import com.zalririx.sdk.internal.Y8
import functions.Callback
import lambdas.ItemSequence
import payloads.Payload

class UrlQueryMapper(private val kind: Int) : Callback {
    override fun invoke(receiver: Any?): Any? {
        return when (kind) {
            0 -> UrlQueryParams.a(receiver as UrlQueryParam)
            1 -> (receiver as ItemSequence).iterator()
            2 -> receiver
            // Returns true for a null receiver, so this kind yields a Boolean rather than a
            // converted value.
            3 -> receiver == null
            4 -> B2_2.b(receiver as String)
            5 -> B2_2.a(receiver as String)
            6 -> M4_2.a(receiver as String)
            7 -> M4_2.b(receiver as String)
            8 -> M8.a(receiver as String)
            9 -> M8.j(receiver as String)
            10 -> M8.q(receiver as String)
            11 -> M8.r(receiver as String)
            12 -> M8.s(receiver as String)
            13 -> M8.b(receiver as String)
            14 -> M8.c(receiver as String)
            15 -> M8.d(receiver as String)
            16 -> M8.e(receiver as String)
            17 -> M8.f(receiver as String)
            18 -> M8.g(receiver as String)
            19 -> M8.h(receiver as String)
            20 -> M8.i(receiver as String)
            21 -> M8.k(receiver as String)
            22 -> M8.l(receiver as String)
            23 -> M8.m(receiver as String)
            24 -> M8.n(receiver as String)
            25 -> M8.o(receiver as String)
            26 -> M8.p(receiver as String)
            // Kind 27 uses Y8.b. Every other kind, including negative values and values above 27,
            // falls through to Y8.a.
            27 -> Y8.b(receiver as Payload)
            else -> Y8.a(receiver as Payload)
        }
    }
}
