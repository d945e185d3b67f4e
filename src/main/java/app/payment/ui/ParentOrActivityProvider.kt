/*
 * Returns the parent fragment when nested, otherwise the activity, and throws if detached.
 */
package app.payment.ui

internal class ParentOrActivityProvider(private val fragment: CardFlowFragment) : () -> Any {
    override fun invoke(): Any {
        return fragment.parentFragment ?: fragment.requireActivity()
    }
}
