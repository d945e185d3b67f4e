/*
 * Feeds a RecyclerView with a list of payment items and, when footerAction is set, one extra
 * footer row after them. getItemViewType picks the layout by position and item class.
 * onCreateViewHolder inflates the layout for that type, and onBindViewHolder fills method rows
 * from PaymentMethodItem and switches the Google Pay texts by expanded.
 */
package app.paymentselection

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui2.ClickDispatcher
import ch.datatrans.payment.R

class PaymentMethodAdapter(
    items: List<Any>,
    footerAction: (() -> Unit)? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var items: List<Any> = items

    var footerAction: (() -> Unit)? = footerAction
    var expanded = true

    override fun getItemCount(): Int {
        // With 3 items and a footer action the count is 4, and the extra slot at index 3 is the
        // footer.
        return if (this.footerAction != null) {
            this.items.size + 1
        } else {
            this.items.size
        }
    }

    // 1: trailing footer row, 2: native Google Pay row
    override fun getItemViewType(position: Int): Int {
        // The footer is only the slot at index items.size. With 3 items and a footer, position 3
        // returns 1, and positions 0 to 2 give 2 for a GooglePayItem or the base type (0)
        // otherwise.
        return if (this.footerAction == null || position != this.items.size) {
            if (this.items[position] is GooglePayItem) 2 else super.getItemViewType(position)
        } else {
            1
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, index: Int) {
        if (viewHolder is PaymentMethodViewHolder) {
            // Default-type holders must sit on PaymentMethodItem entries, because any other item
            // here fails the cast.
            val item = items[index] as PaymentMethodItem
            viewHolder.icon.setImageResource(item.logo)
            viewHolder.label.text = item.name.parse(viewHolder.label.context)
            viewHolder.label.contentDescription = item.contentDescription
        } else if (viewHolder is GooglePayViewHolder) {
            // Expanded shows the top text and hides the bottom one, and collapsed does the
            // reverse. The flag is read only when binding, so a change shows after the row is
            // rebound.
            if (expanded) {
                viewHolder.textTop.visibility = View.VISIBLE
                viewHolder.textBottom.visibility = View.GONE
            } else {
                viewHolder.textTop.visibility = View.GONE
                viewHolder.textBottom.visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    R.layout.dtpl_other_payment_method_item,
                    parent,
                    false
                )
                // The footer needs no fields, so an anonymous holder is enough, and its clicks go
                // to a ClickDispatcher on this adapter.
                val viewHolder = object : RecyclerView.ViewHolder(inflate) {}
                inflate.setOnClickListener(ClickDispatcher(this, 3))
                viewHolder
            }

            2 -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    R.layout.dtpl_google_pay_native_item,
                    parent,
                    false
                )
                GooglePayViewHolder(this, inflate)
            }

            else -> {
                val inflate = LayoutInflater.from(parent.context).inflate(
                    R.layout.dtpl_payment_method_item,
                    parent,
                    false
                )
                // Clips the icon's drawing to the view's outline.
                inflate.findViewById<ImageView>(R.id.icon).clipToOutline = true
                PaymentMethodViewHolder(this, inflate)
            }
        }
    }
}
