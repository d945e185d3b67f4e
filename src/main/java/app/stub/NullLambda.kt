/*
 * One shared no-argument function object that returns null on every call.
 */
package app.stub

object NullLambda : kotlin.jvm.functions.Function0<Any?> {
    override fun invoke(): Any? = null
}
