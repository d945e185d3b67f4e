/*
 * Invokes the adapter's footer action; throws if footerAction is null then.
 */
package app.paymentselection

class FooterClickAction(val adapter: PaymentMethodAdapter) : () -> Unit {
    override fun invoke() {
        adapter.footerAction!!.invoke()
    }
}
