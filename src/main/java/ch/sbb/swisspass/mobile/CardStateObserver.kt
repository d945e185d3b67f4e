package ch.sbb.swisspass.mobile

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

/**
 * Starts showing the security state of a card view once it is laid out: kind 15 for
 * SwissPassMobileCardView, 16 for SwissPassMobileView; [owner] is the view's lifecycle owner.
 */
class CardStateBinder(private val kind: Int, private val view: Any, private val owner: Any) : Runnable {
    override fun run() {
        when (kind) {
            15 -> (view as SwissPassMobileCardView).viewModel.state.observe(owner as LifecycleOwner, CardStateObserver(view, 12))
            else -> (view as SwissPassMobileView).viewModel.state.observe(owner as LifecycleOwner, CardStateObserver(view, 13))
        }
    }
}

/**
 * Shows a security state on a card view: kind 12 on SwissPassMobileCardView (names, QR code and
 * photo on the front, numbers and the number QR code on the back), kind 13 on SwissPassMobileView.
 */
class CardStateObserver(private val target: Any, private val kind: Int) : Observer<CustomerData?> {
    override fun onChanged(value: CustomerData?) {
        when (kind) {
            12 -> showOnCard(target as SwissPassMobileCardView, value)
            else -> showOnMobileView(target as SwissPassMobileView, value)
        }
    }

    private fun showOnCard(view: SwissPassMobileCardView, data: CustomerData?) {
        val binding = view.binding
        // No element clears the texts; an element without customer keeps the previous ones.
        val card = data?.securityElement
        if (card != null) {
            card.customer?.let { customer ->
                binding.lastnameText.text = customer.lastname
                binding.firstnameText.text = customer.firstname
                binding.birthdayText.text = String.format("%s %s", customer.birthday, customer.gender)
            }
        } else {
            binding.lastnameText.text = null
            binding.firstnameText.text = null
            binding.birthdayText.text = null
        }
        val front = binding.frontView
        val back = binding.backView
        if (data == null || card == null) {
            front.showUnavailable(true, false)
            back.showUnavailable(true, false)
            return
        }
        val active = SwissPassMobileManager.isActive(card, data.virtualCardId)
        if (!active) {
            front.showUnavailable(false, true)
            back.showUnavailable(false, true)
            return
        }
        val qrBitmap = data.qrBitmap
        if (qrBitmap != null) {
            front.binding.lock.visibility = View.GONE
            front.binding.cache.visibility = View.VISIBLE
            front.binding.cache.setImageBitmap(qrBitmap)
        }
        data.customerBitmap?.let {
            front.binding.owner.visibility = View.VISIBLE
            front.binding.owner.setImageBitmap(it)
        }
        val backBinding = back.binding
        backBinding.messageText.visibility = View.GONE
        backBinding.detailsLayout.visibility = View.VISIBLE
        backBinding.firstValue.text = card.customer?.customerNumber
        // number shown in groups of three, separated by dashes
        backBinding.secondValue.text = card.card?.sNumber?.chunked(3)?.joinToString("-")
        data.sNumberQrBitmap?.let {
            backBinding.backImage.visibility = View.VISIBLE
            backBinding.backImage.setImageBitmap(it)
        }
    }

    private fun showOnMobileView(view: SwissPassMobileView, data: CustomerData?) {
        val binding = view.binding
        val back = binding.backView
        // Assigned before the null check, so no state clears the stored bitmap.
        back.backBitmap = data?.customerBitmap
        back.scaleImage()
        if (data == null) {
            return
        }
        val card = data.securityElement
        val customer = card?.customer
        val front = binding.frontView.views
        if (customer != null) {
            binding.userName.text = String.format("%s %s", customer.firstname, customer.lastname)
            front.cardLastName.text = customer.lastname
            front.cardFirstName.text = customer.firstname
            front.cardBirthdayWord.text = String.format("%s %s", customer.birthday, customer.gender)
            front.cardSNumberWord.text = customer.baseCardNumber
            front.cardNumberSWord.text = customer.customerNumber
            back.binding.titleText.text = customer.lastname
            back.binding.subtitleText.text = customer.firstname
            back.binding.descriptionText.text = String.format("%s %s", customer.birthday, customer.gender)
        }
        back.binding.footerText.text = card?.card?.sNumber
        val active = SwissPassMobileManager.isActive(card, data.virtualCardId)
        binding.frontView.updateStatus(active && data.qrBitmap == null, active && data.qrBitmap != null)
        view.setCardActivated(active)
    }
}
