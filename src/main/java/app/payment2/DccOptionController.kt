package app.payment2

import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import ch.datatrans.payment.R

/**
 * The currency-conversion (DCC) step of the card form: two options, the amount in the card's
 * currency and in the payment's, of which the user picks one. [DccOptionObserver] shows an
 * option's amount and selection.
 */
open class DccOptionController : Fragment() {

    /**
     * Shows [optionView] as not selected, the reverse of [DccOptionObserver]'s selection: it can be
     * picked again, its background is dimmed and inset, and the check mark is hidden.
     */
    fun deselectOption(optionView: View) {
        optionView.isSelected = false
        optionView.isEnabled = true
        optionView.findViewById<View>(R.id.credit_card_dcc_option_background).apply {
            alpha = UNSELECTED_ALPHA
            val margin = resources.getDimensionPixelSize(R.dimen.dtpl_dcc_option_unselected_margin)
            val params = layoutParams as ConstraintLayout.LayoutParams
            params.setMargins(margin, margin, margin, margin)
            layoutParams = params
        }
        optionView.findViewById<AppCompatImageView>(R.id.credit_card_dcc_option_selected_iv)
            .visibility = View.INVISIBLE
    }

    private companion object {
        const val UNSELECTED_ALPHA = 0.5f
    }
}
