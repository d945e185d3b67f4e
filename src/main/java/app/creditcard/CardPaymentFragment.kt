/*
 * Shows the expiry and CVV step of the card form. It fills both fields from CardFormViewModel's
 * current texts, then sends each later edit through AfterTextChanged to a handler for that field.
 * The pay button's enabled state follows formValid. An inputComplete event posts a focus request,
 * and the masked card label is built from AppState.mode.
 */
package app.creditcard

import android.os.Bundle
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.payment.ui.PaymentViewModel
import app.state.AppState
import ch.datatrans.payment.R

/**
 * The card form's expiry and CVV step: both fields feed the shared card models through
 * CardFormViewModel, the expiry moves the focus on to the CVV once it is complete, and the pay
 * button hands the card to the payment view model (DelegatingClickListener mode 0).
 */
class CardPaymentFragment : Fragment() {

    private val paymentViewModel: PaymentViewModel by viewModels(ownerProducer = ParentFragmentProvider(this))
    /**
     * A factory is needed because CardFormViewModel's constructor takes arguments, which the
     * default factory cannot supply; both view models are created lazily on first access.
     */
    private val cardFormViewModel: CardFormViewModel by viewModels(
        ownerProducer = ParentFragmentSupplier(this),
        factoryProducer = CardViewModelFactoryProvider(this),
    )

    /**
     * Set in onViewCreated; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var dateInput: EditText
    lateinit var cvvInput: EditText

    internal fun paymentViewModel(): PaymentViewModel = paymentViewModel

    fun cardFormViewModel(): CardFormViewModel = cardFormViewModel

    /** The card's masked number with its logo in front. */
    fun maskedLabel(text: String, logo: Int): CharSequence {
        // Falls back to the plain text when the logo resource gives no drawable.
        val drawable = ContextCompat.getDrawable(requireContext(), logo) ?: return text
        // The logo is 20dp high in pixels and one and a half times as wide, e.g. density 3 gives
        // 60 by 90 px.
        val size = (resources.displayMetrics.density * 20).toInt()
        drawable.setBounds(0, 0, size * 3 / 2, size)
        // The ImageSpan replaces the first of the two leading spaces, and the second stays as a
        // gap before the text.
        return SpannableStringBuilder("  ").append(text).apply {
            setSpan(ImageSpan(drawable), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dtpl_card_payment_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val form = cardFormViewModel
        dateInput = view.findViewById(R.id.credit_card_date_input)
        cvvInput = view.findViewById(R.id.credit_card_cvv_input)
        // The texts are set before the watchers are added, so restoring them does not run the
        // handlers.
        dateInput.setText(form.dateText.value)
        cvvInput.setText(form.cardNumberText.value)
        dateInput.addTextChangedListener(AfterTextChanged(DateInputHandler(this)))
        cvvInput.addTextChangedListener(AfterTextChanged(NumberInputHandler(this)))

        val details = AppState.mode
        // Four bullets then the last four digits; a number shorter than four shows in full.
        val masked = "\u2022\u2022\u2022\u2022 ${details.cardNumber.takeLast(4)}"
        // When the card type has no payment method type, logo is null and the label stays plain
        // text.
        val logo = details.cardType.paymentMethodType?.logo
        view.findViewById<TextView>(R.id.credit_card_masked_number).text =
            if (logo != null) maskedLabel(masked, logo) else masked

        val payButton = view.findViewById<Button>(R.id.credit_card_pay_button)
        payButton.setOnClickListener(DelegatingClickListener(0, payButton, this))
        // Only true enables the button; a null value counts as disabled.
        form.formValid.observe(viewLifecycleOwner) { payButton.isEnabled = it == true }
        // Tied to the view's lifecycle, so it stops when the view is destroyed. The focus is
        // posted so it runs after the current event has finished.
        form.inputComplete.observe(viewLifecycleOwner) { cvvInput.post(FocusRequestRunnable(this, 1)) }
        dateInput.post(FocusRequestRunnable(this, 0))
    }

    /**
     * Adapts one handler to TextWatcher, ignores the before and on callbacks, and discards the
     * handler's result.
     */
    private class AfterTextChanged(private val handler: (Editable) -> Any) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable) {
            handler(s)
        }
    }
}
