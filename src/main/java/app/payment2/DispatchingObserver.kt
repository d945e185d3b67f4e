/*
 * Routes each emission from an androidx.lifecycle Observer to one of many different receivers. The
 * integer kind, fixed at construction, picks the branch of onChanged that runs, and that branch
 * casts both target and value to the types it expects. If the pairing is wrong, it fails with a
 * cast exception on the first emission, not when the observer is created. Branches either write
 * the value into a widget or state holder, launch a coroutine on the target activity's
 * lifecycleScope, or render SwissPass customer data into front and back card views. Any kind not
 * matched from 0 to 13 goes to the payment flow fragment's loading handler.
 */
package app.payment2

import android.location.Location
import android.view.View
import android.widget.Button

import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.MutableState
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import app.payment.ui.PaymentFlowFragment
import app.paymentselection.PaymentMethodSelectionFragment

import ch.datatrans.payment.api.TransactionRegistry
import ch.mnc.zvv.oneapp.business.abos.AboRefundReasonActivity
import ch.mnc.zvv.oneapp.business.abos.ExchangeAboContinuation
import ch.mnc.zvv.oneapp.business.common.ProductRefundOverviewActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.NearbyStopLookup
import ch.mnc.zvv.oneapp.business.multicards.MulticardOptionsActivity
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.enums.FareType
import ch.sbb.swisspass.mobile.SwissPassMobileBackView
import ch.sbb.swisspass.mobile.SwissPassMobileCardBackView
import ch.sbb.swisspass.mobile.SwissPassMobileCardFrontView
import ch.sbb.swisspass.mobile.SwissPassMobileCardView
import ch.sbb.swisspass.mobile.SwissPassMobileFrontView
import ch.sbb.swisspass.mobile.SwissPassMobileView
import ch.sbb.swisspass.mobile.SwissPassMobileManager
import ch.sbb.swisspass.mobile.SwissPassMobileManager2
import ch.sbb.swisspass.mobile.UpdateNowScheduler
import ch.sbb.swisspass.mobile.CustomerData


import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

/**
 * Observer whose reaction to a change is selected by [kind]; [target] is the object it acts on.
 */
class DispatchingObserver(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Observer<Any?> {

    /**
     * The branch is chosen only by kind and never by the runtime type of value, so the caller must
     * pair each kind with a matching target and value type.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                val textView = target as AppCompatTextView
                // The nullable String cast lets a null emission clear the text, while any
                // non-String value throws.
                textView.setText(value as String?)
            }
            1 -> {
                val button = target as Button
                // The cast is to a non-null Boolean, so a null emission throws instead of leaving
                // the button unchanged.
                button.isEnabled = value as Boolean
            }
            2 -> throw UnsupportedOperationException("The card form fragment and its payment selection are not in this program")
            3 -> {
                // The emitted value is ignored here. The branch reads the selection view model's
                // current state, stores it in the registry before either view-model call, and then
                // shows the saved method if one exists or the full selection list otherwise.
                val fragment = target as PaymentMethodSelectionFragment
                val viewModel = fragment.paymentStepViewModel
                val shared = fragment.methodSelectionViewModel.state
                TransactionRegistry.transactionModel = shared
                if (shared.savedPaymentMethod != null) {
                    viewModel.showSavedPaymentMethod()
                } else {
                    viewModel.showPaymentMethodSelection()
                }
            }
            4 -> {
                // The unchecked cast cannot check the state's element type, so a wrong value type
                // only shows up where the state is read.
                @Suppress("UNCHECKED_CAST") val state = target as MutableState<Any?>
                state.value = value
            }
            5 -> {
                @Suppress("UNCHECKED_CAST") val producer = target as ProducerScope<Any?>
                // trySend does not suspend; if the channel cannot take the value, the failure
                // result is discarded and the emission is lost.
                producer.trySend(value)
            }
            6 -> {
                // A null emission throws here, and false does nothing, so only true starts the
                // continuation.
                val shouldCancel = value as Boolean
                val activity = target as AboRefundReasonActivity
                if (shouldCancel) {
                    val scope = activity.lifecycleScope
                    val aborted = ExchangeAboContinuation(activity, null)
                    // The continuation runs on the activity's lifecycleScope, so it ends with the
                    // activity; the resulting job is handed to trackJob together with null.
                    val job = scope.launch(block = aborted)
                    activity.trackJob(job, null)
                }
            }
            7 -> {
                val user = value as Traveller?
                val activity = target as ProductRefundOverviewActivity
                // Only a non-null traveller with a non-null email overwrites the receipt email;
                // otherwise the field keeps its previous value.
                if (user != null) {
                    val email = user.email
                    if (email != null) {
                        val vm = activity.viewModel
                        vm.receiptEmail.set(email)
                    }
                }
            }
            8 -> {
                val location = value as Location?
                val activity = target as SearchStopActivity
                val scope = activity.lifecycleScope
                // Every emission, including a null location, starts its own lookup coroutine, and
                // the returned job is not kept.
                val lookup = NearbyStopLookup(activity, location, null)
                scope.launch(block = lookup)
            }
            9 -> throw UnsupportedOperationException("The map's location update coroutine is not in this program")
            10 -> {
                val user = value as Traveller?
                val activity = target as MulticardOptionsActivity
                // A null traveller or one without hasHalfFare gets FULL_FARE; only a present
                // traveller with hasHalfFare gets HALF_FARE.
                val fareType = if (user != null && user.hasHalfFare) FareType.HALF_FARE else FareType.FULL_FARE
                val vm = activity.viewModel
                vm.selectedFareType.value = fareType
            }
            11 -> throw UnsupportedOperationException("The splash screen's nearest stop loader is not in this program")
            // Renders the card view in three passes: the name fields, then the front view, then
            // the back view. Each pass treats null data or a null security element as the empty
            // state.
            12 -> {
                val data = value as CustomerData?
                val view = target as SwissPassMobileCardView
                val card = data?.securityElement
                val binding = view.binding
                // With a security element but no customer, the name fields keep their old text;
                // only a missing element clears them.
                if (card != null) {
                    val customer = card.customer
                    if (customer != null) {
                        binding.lastnameText.setText(customer.lastname)
                        binding.firstnameText.setText(customer.firstname)
                        val text = String.format("%s %s", customer.birthday, customer.gender)
                        binding.birthdayText.setText(text)
                    }
                } else {
                    binding.lastnameText.setText(null)
                    binding.firstnameText.setText(null)
                    binding.birthdayText.setText(null)
                }
                val front = binding.frontView
                // The flag pair passed to showUnavailable differs by cause: (true, false) when
                // data or the element is missing, and (false, true) when the card is inactive or
                // an update is needed.
                if (data != null && card != null) {
                    val frontBinding = front.binding
                    val backBitmap = data.backBitmap
                    if (backBitmap != null) {
                        val resources = front.resources
                        val drawable = RoundedBitmapDrawableFactory.create(resources, backBitmap)
                        // The corner radius comes from a dimension resource, which getDimension
                        // returns in pixels.
                        val radius = front.resources.getDimension(2131165299)
                        drawable.setCornerRadius(radius)
                        frontBinding.backgroundImage.setImageDrawable(drawable)
                        frontBinding.backgroundImage.setVisibility(View.VISIBLE)
                    }
                    val virtualCard = data.virtualCard
                    val active = SwissPassMobileManager.isActive(card, virtualCard)
                    if (active) {
                        val qrBitmap = data.qrBitmap
                        if (qrBitmap != null) {
                            val context = front.context
                            val settings = SwissPassMobileManager2.getSettings()
                            // A true result shows the unavailable state instead of the QR code. If
                            // the card is active but the QR bitmap is null, the front is left as
                            // it was.
                            val shouldBlockTimedUpdate = UpdateNowScheduler.needsUpdate(context, settings, card, false)
                            if (shouldBlockTimedUpdate) {
                                front.showUnavailable(false, true)
                            } else {
                                frontBinding.qrPlaceholderText.setVisibility(View.GONE)
                                val qrImage = frontBinding.qrImage
                                qrImage.setVisibility(View.VISIBLE)
                                qrImage.setImageBitmap(qrBitmap)
                            }
                        }
                    } else {
                        front.showUnavailable(false, true)
                    }
                    SwissPassMobileCardFrontView.logger.info("show front customer data")
                } else {
                    front.showUnavailable(true, false)
                }
                val back = binding.backView
                if (data != null && card != null) {
                    val customer = card.customer
                    val backBinding = back.binding
                    if (customer != null) {
                        val s = customer.customerNumber
                        backBinding.customerNumberText.setText(s)
                    }
                    if (card.card != null) {
                        backBinding.cardNumberLabel.setVisibility(View.VISIBLE)
                        val cardNumberText = backBinding.cardNumberText
                        cardNumberText.setVisibility(View.VISIBLE)
                        // The double-bang asserts that the card has an sNumber, so a card object
                        // without one throws here.
                        val sn = card.card!!.sNumber
                        // number shown in groups of three, separated by dashes
                        val text = sn!!.chunked(3).joinToString("-")
                        // chunked(3) leaves a shorter last group, so 12345678 becomes 123-456-78.
                        cardNumberText.setText(text)
                    } else {
                        backBinding.cardNumberLabel.setVisibility(View.GONE)
                        backBinding.cardNumberText.setVisibility(View.GONE)
                    }
                    val virtualCard = data.virtualCard
                    // The smart cast makes virtualCard non-null inside the branch, but sNumber()
                    // is called a second time, and the later double-bang relies on that call still
                    // returning non-null.
                    if (virtualCard?.sNumber() != null) {
                        backBinding.virtualCardNumberLabel.setVisibility(View.VISIBLE)
                        val virtualCardNumberText = backBinding.virtualCardNumberText
                        virtualCardNumberText.setVisibility(View.VISIBLE)
                        val sn = virtualCard.sNumber()
                        val text = sn!!.chunked(3).joinToString("-")
                        virtualCardNumberText.setText(text)
                    } else {
                        backBinding.virtualCardNumberLabel.setVisibility(View.GONE)
                        backBinding.virtualCardNumberText.setVisibility(View.GONE)
                    }
                    // Activity is worked out again from the same card and virtual card as in the
                    // front pass, so both sides agree.
                    val active = SwissPassMobileManager.isActive(card, virtualCard)
                    if (active) {
                        val customerBitmap = data.customerBitmap
                        // A null photo leaves the container as it was, because nothing here hides
                        // it.
                        if (customerBitmap != null) {
                            backBinding.photoImage.setImageBitmap(customerBitmap)
                            backBinding.photoContainer.setVisibility(View.VISIBLE)
                        }
                        val snQr = data.sNumberQrBitmap
                        if (snQr != null) {
                            val context2 = back.context
                            val settings = SwissPassMobileManager2.getSettings()
                            // This is the same check as on the front, and a true result again uses
                            // the (false, true) pair.
                            val shouldBlock = UpdateNowScheduler.needsUpdate(context2, settings, card, false)
                            if (shouldBlock) {
                                back.showUnavailable(false, true)
                            } else {
                                backBinding.qrPlaceholderText.setVisibility(View.GONE)
                                val qrImage = backBinding.qrImage
                                qrImage.setVisibility(View.VISIBLE)
                                qrImage.setImageBitmap(snQr)
                            }
                        }
                    } else {
                        back.showUnavailable(false, true)
                    }
                    SwissPassMobileCardBackView.logger.info("show front customer data")
                } else {
                    back.showUnavailable(true, false)
                }
            }
            // Takes the same CustomerData as kind 12 but fills the other card layout. A null
            // emission leaves the front untouched and only clears the back's stored customer
            // bitmap.
            13 -> {
                val data = value as CustomerData?
                val binding = (target as SwissPassMobileView).binding
                val front = binding.frontView
                if (data != null) {
                    val frontBinding = front.views
                    val backBitmap = data.backBitmap
                    if (backBitmap != null) {
                        val resources = front.resources
                        val drawable = RoundedBitmapDrawableFactory.create(resources, backBitmap)
                        val radius = front.resources.getDimension(2131165299)
                        drawable.setCornerRadius(radius)
                        // The background drawable is set without touching visibility, unlike kind
                        // 12, which also makes the image visible.
                        frontBinding.d.setImageDrawable(drawable)
                    }
                    val card = data.securityElement
                    if (card != null) {
                        val customer = card.customer
                        if (customer != null) {
                            frontBinding.g.setText(customer.lastname)
                            frontBinding.f.setText(customer.firstname)
                            val text = String.format("%s %s", customer.birthday, customer.gender)
                            frontBinding.c.setText(text)
                            frontBinding.b.setText(customer.baseCardNumber)
                            frontBinding.e.setText(customer.customerNumber)
                        }
                    }
                    val virtualCard = data.virtualCard
                    // card may be null here, so isActive can receive a null element, whereas kind
                    // 12 only calls it with a non-null one.
                    val active = SwissPassMobileManager.isActive(card, virtualCard)
                    if (active) {
                        val qrBitmap = data.qrBitmap
                        if (qrBitmap != null) {
                            val context = front.context
                            val settings = SwissPassMobileManager2.getSettings()
                            val shouldBlock = UpdateNowScheduler.needsUpdate(context, settings, card, false)
                            if (shouldBlock) {
                                // In this layout a blocked update uses (true, false), the reverse
                                // of the pair kind 12 uses for the same case.
                                front.showUnavailable(true, false)
                            } else {
                                frontBinding.i_2.setVisibility(View.GONE)
                                val qrImage = frontBinding.h
                                qrImage.setVisibility(View.VISIBLE)
                                qrImage.setImageBitmap(qrBitmap)
                            }
                        }
                    } else {
                        front.showUnavailable(false, true)
                    }
                    val listener = front.parent
                    // The parent must be a SwissPassMobileView, because any other non-null parent
                    // fails the cast below.
                    if (listener != null) {
                        (listener as SwissPassMobileView).updateVirtualCardHolder(data.virtualCardHolder)
                    }
                    SwissPassMobileFrontView.logger.info("show front customer data")
                }
                val back = binding.backView
                val customerBitmap = data?.customerBitmap
                // This is assigned before the null check, so a null emission also clears the
                // bitmap held by the back view.
                back.customerBitmap = customerBitmap
                if (data != null) {
                    val bindingBack = back.binding
                    val backBitmap = data.backBitmap
                    if (backBitmap != null) {
                        val resources = back.resources
                        val drawable = RoundedBitmapDrawableFactory.create(resources, backBitmap)
                        val radius = back.resources.getDimension(2131165299)
                        drawable.setCornerRadius(radius)
                        bindingBack.d.setImageDrawable(drawable)
                    }
                    val card = data.securityElement
                    if (card != null) {
                        // Safe calls let a missing customer set null text, and String.format then
                        // turns the two null values into the literal text "null null".
                        bindingBack.g.setText(card.customer?.lastname)
                        bindingBack.e.setText(card.customer?.firstname)
                        val text = String.format("%s %s", card.customer?.birthday, card.customer?.gender)
                        bindingBack.c.setText(text)
                        bindingBack.i_2.setText(card.card?.sNumber)
                    }
                    val virtualCard = data.virtualCard
                    val active = SwissPassMobileManager.isActive(card, virtualCard)
                    if (active) {
                        val snQr = data.sNumberQrBitmap
                        if (snQr != null) {
                            bindingBack.h.setImageBitmap(snQr)
                        }
                        // showValidContent runs only for an active card, and this layout has no
                        // inactive branch on the back, so the back view's earlier state stays.
                        back.showValidContent()
                    }
                    val listener = back.parent
                    if (listener != null) {
                        (listener as SwissPassMobileView).updateVirtualCardHolder(data.virtualCardHolder)
                    }
                    // Both sides report the virtual card holder to the parent view, so it is
                    // updated twice per emission when both parents exist.
                    SwissPassMobileBackView.logger.info("show back customer data")
                }
            }
            else -> PaymentFlowFragment.onLoadingChanged(target as PaymentFlowFragment, value as Boolean?)
        }
    }
}
