package client

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.functions.Predicate
import java.util.Optional

/**
 * The SDK's steps over streams of Optional values: as a predicate (kind 16) it passes present
 * values, as a function (kind 17) it unwraps them.
 */
class ClientFunction(@JvmField val kind: Int) : Predicate<Any>, Function<Any, Any> {
    override fun test(t: Any): Boolean = (t as Optional<*>).isPresent

    override fun apply(t: Any): Any = (t as Optional<*>).get()
}
