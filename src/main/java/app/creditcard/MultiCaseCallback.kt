/*
 * Serves four LiveData observers through one class, with kind choosing the branch: showing a saved
 * card's last four digits on a button action, setting the confirm button's amount text from a
 * currency code, enabling and tinting a menu item, or passing a value on to a wrapped observer.
 * Each branch casts the value and both constructor arguments, so callers must pair kind with
 * matching objects.
 */
package app.creditcard

import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.widget.Button

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.Observer

import app.cardscan.CardNumberFragment
import app.livedata.SingleEventWrapper
import app.payment2.DccOptionController
import app.payment5.ButtonAction
import ch.datatrans.payment.R
import ch.datatrans.payment.paymentmethods.CvvOnlyCard

/**
 * Kind picks the branch and fixes the expected types of first, second and the emitted value; a
 * mismatch throws ClassCastException. Kind 3 (the traffic overview's tab on an empty list) stands
 * in TrafficMessageUpdater.
 */
class MultiCaseCallback(private val kind: Int, private val first: Any, private val second: Any) : Observer<Any?> {
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> {
                val card = t as CvvOnlyCard
                val fragment = first as CardPaymentFragment
                val action = second as ButtonAction
                // takeLast(4) keeps the last four characters, so "1234567890123456" gives "3456";
                // shorter strings are kept whole.
                val maskedCardNumber = card.maskedCardNumber.takeLast(4)
                val maskedLabel = fragment.maskedLabel("\u2022\u2022\u2022\u2022 $maskedCardNumber", card.type.logo)
                action.bind(
                    maskedLabel
                )
            }
            1 -> {
                // The cast accepts null, which is then passed to the format string as the
                // argument.
                val currencyCode = t as String?
                val controller = second as DccOptionController
                val confirmText = controller.resources.getString(
                    R.string.datatrans_sdk_confirm_pay_amount_button,
                    currencyCode
                )
                (first as Button).text = confirmText

            }
            2 -> {
                val menuItemEnabled = t as Boolean
                val menuItem = first as MenuItem
                val fragment = second as CardNumberFragment

                menuItem.isEnabled = menuItemEnabled

                val textColor = ContextCompat.getColor(fragment.requireContext(), R.color.dtpl_bar_link_color)
                // Despite its name, this holds the full color: alpha 255 when enabled and 128 when
                // disabled.
                val alpha: Int = if (menuItem.isEnabled) {
                    ColorUtils.setAlphaComponent(textColor, 255)
                } else {
                    ColorUtils.setAlphaComponent(textColor, 128)
                }

                // The title is rebuilt as a span over its whole length so the recolor covers all
                // of its text.
                val spannable = SpannableString(menuItem.title.toString())
                spannable.setSpan(ForegroundColorSpan(alpha), 0, spannable.length, 0)
                menuItem.title = spannable
            }
            else -> {
                val event = first as SingleEventWrapper
                val observer = second as Observer<Any?>
                // compareAndSet forwards only while handled is true and sets it to false in the
                // same atomic step, so each time the flag is set to true, at most one value is
                // forwarded.
                if (event.handled.compareAndSet(true, false)) {
                    observer.onChanged(t)
                }
            }
        }
    }
}
