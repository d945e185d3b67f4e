package app.paymentselection

import android.view.ViewTreeObserver

/**
 * Global layout listener: kind 0 fills the payment method list once the recycler view is laid out,
 * the other kinds show or dismiss a menu popup depending on its anchor view.
 */
internal class LayoutCallback(private val target: Any, private val kind: Int) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        when (kind) {
            0 -> {
                val owner = target as PaymentMethodSelectionFragment
                val viewModel = owner.methodSelectionViewModel
                val items = viewModel.buildPaymentMethodItems(
                    owner.methodSelectionViewModel.state.allowedMethods,
                    owner.lazyDelegate.value,
                )
                // Lazy mode starts collapsed, and the list is expanded otherwise.
                owner.adapter.expanded = !owner.lazyDelegate.value
                owner.adapter.items = items
                // The item list is replaced as a whole, so every row is rebound.
                owner.adapter.notifyDataSetChanged()
                // Only needed once
                owner.recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
            // The other kinds are appcompat's menu popups (cascading and standard): [target] is the
            // popup's own layout listener, which shows the popup at its anchor or dismisses it.
            else -> (target as ViewTreeObserver.OnGlobalLayoutListener).onGlobalLayout()
        }
    }

}
