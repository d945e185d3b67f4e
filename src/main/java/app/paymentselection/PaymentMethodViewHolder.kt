/*
 * Holds a standard payment method row. It caches the icon and label that the adapter fills on
 * bind, sends row clicks through a DelegatingClickListener tied to the adapter and this holder,
 * and gives the row a ScrollViewAccessibilityDelegate.
 */
package app.paymentselection

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.creditcard.DelegatingClickListener
import app.payment2.ScrollViewAccessibilityDelegate
import ch.datatrans.payment.R

class PaymentMethodViewHolder(
    adapter: PaymentMethodAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {
    val icon: ImageView
    val label: TextView

    init {
        this.icon = view.findViewById(R.id.icon)
        this.label = view.findViewById(R.id.text)
        view.setOnClickListener(DelegatingClickListener(2, adapter, this))
        ViewCompat.setAccessibilityDelegate(
            view,
            ScrollViewAccessibilityDelegate(2)
        )
    }
}
