package app.paymentselection

import android.view.ViewTreeObserver
import androidx.appcompat.view.menu.C_2
import androidx.appcompat.view.menu.e_2
import androidx.appcompat.view.menu.f_2

/**
 * Global layout listener: kind 0 fills the payment method list once the recycler view is laid out,
 * the other kinds show or dismiss a menu popup depending on its anchor view.
 */
internal class LayoutCallback(private val kind: Int, private val target: Any) : ViewTreeObserver.OnGlobalLayoutListener {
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
            1 -> {
                val callback = target as f_2
                // Nothing happens while a() is false.
                if (!callback.a()) return
                val popup = callback.h
                // Acts only when the first entry's a.y is false; then every entry is shown, or the
                // callback is dismissed.
                if (popup.size > 0 && !(popup[0] as e_2).a.y) {
                    val anchor = callback.o
                    // A missing or hidden anchor leads to dismissal instead of showing popups.
                    if (anchor == null || !anchor.isShown) {
                        callback.dismiss()
                    } else {
                        for (e in popup) {
                            (e as e_2).a.show()
                        }
                    }
                }
            }
            else -> {
                val callback = target as C_2

                if (!callback.a()) return
                if (callback.h.y) return
                // Shows h only while m exists and is shown; otherwise dismisses.
                if (callback.m != null && callback.m.isShown)
                    callback.h.show()
                else
                    callback.dismiss()
            }
        }
    }

}
