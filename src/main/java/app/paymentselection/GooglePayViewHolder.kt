/*
 * Holds the native Google Pay row. It sends the button's clicks to a DelegatingClickListener tied
 * to the adapter and this holder, and it keeps the two text views that the adapter toggles on
 * bind.
 */
package app.paymentselection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.creditcard.DelegatingClickListener
import ch.datatrans.payment.R

class GooglePayViewHolder(
    adapter: PaymentMethodAdapter,
    view: View
) : RecyclerView.ViewHolder(view) {
    val textTop: View
    val textBottom: View

    init {
        view.findViewById<View>(R.id.pay_with_google_pay_button)
            .setOnClickListener(DelegatingClickListener(1, adapter, this))
        this.textTop = view.findViewById(R.id.pay_with_google_pay_text_top)
        this.textBottom = view.findViewById(R.id.pay_with_google_pay_text_bottom)
    }
}
