package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import app.util.AppHelpers
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.datatrans.payment.paymentmethods.SavedPaymentMethod
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusStore
import ch.mnc.zvv.oneapp.business.cico.services.CicoCallback
import ch.mnc.zvv.oneapp.business.cico.services.CicoSessionState
import ch.mnc.zvv.oneapp.helpers.LoginMethod
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.repository.PaymentMethodRepositoryImpl
import androidx.lifecycle.MutableLiveData

class ProfileViewModel4(application: Application) : UserViewModel(application) {

	val cicoPaymentService = AppHelpers.lazyResolve<CicoCallback>()
	val cicoTicketService = AppHelpers.lazyResolve<CicoSessionState>()
	val halfTaxPlusService by AppHelpers.lazyResolve<HalftaxPlusStore>()

	@JvmField
	val hasSwissPassAndSpm = MutableLiveData(false)
	@JvmField
	val hasOtherPaymentMethods = MutableLiveData(false)

	@JvmField
	val primaryPaymentMethods = MyObservableArrayList<PaymentMethodViewModel>()
	@JvmField
	val otherPaymentMethods = MyObservableArrayList<PaymentMethodViewModel>()
	val selectedPaymentMethod = MutableLiveData<PaymentMethod?>()
	/** Whether the screen takes input; a cancelled removal sets it back to true. */
	val isEnabled = MutableLiveData(true)

	suspend fun loadPaymentMethods(refresh: Boolean) {
		if (refresh) {
			(appConfigRepository as PaymentMethodRepositoryImpl).refreshHtaPlusBalanceIfStale()
		}
		var hasHta = false
		var viewModels = mutableListOf<PaymentMethodViewModel>()
		val paymentMethods = (appConfigRepository as PaymentMethodRepositoryImpl).loadAllPaymentMethods()
		// showSeparator uses the raw index, so skipped HTA+ entries still count. Example: [HTA+,
		// card, card] gives false, false, true, and [card, card] gives false, true. hasHta is set
		// before the current entry's flag is computed.
		paymentMethods.forEachIndexed { i, paymentMethod ->
			val isHta = paymentMethod.isHTA()
			// An HTA+ method is kept only if a subscription available for payment has the same
			// alias; otherwise it is dropped.
			val htaAbo = halfTaxPlusService.items.firstOrNull { it.availableAsPaymentMethod && (it.alias == paymentMethod.aliasPaymentMethod.alias) }
			if (!isHta || htaAbo != null) {
				if (isHta) {
					hasHta = true
				}
				viewModels.add(
						PaymentMethodViewModel(
								getApplication(),
								paymentMethod,
								selectedPaymentMethod, false, false,
								if (isHta) htaAbo else null, EDITION_WITH_DETAILS
						).apply {
								//show the separator line if there are other cards and there is already a HTA+ card or if there are more than 1 card but no HTA+ card.
								showSeparator = (i > 0 && !hasHta) || i > 1
						})
			}
		}
		viewModels = viewModels.toMutableList()
		// Each HTA+ balance that is not usable as a payment method gets a placeholder entry at the front
		halfTaxPlusService.items.filter { !it.availableAsPaymentMethod }.forEach {
			// Each insert goes to index 0, so the placeholders end up in reverse order of
			// halfTaxPlusService.items.
			viewModels.add(0,
					PaymentMethodViewModel(
							getApplication(),
							PaymentMethod(SavedPaymentMethod(PaymentMethodType.HALF_FARE_PLUS, PaymentMethod.dummyHtaAlias)),
							selectedPaymentMethod, false, false,
							it, EDITION_WITH_DETAILS
					))
		}

		// Split payment methods by type
		val primaryPaymentMethodsResult = mutableListOf<PaymentMethodViewModel>()
		val otherPaymentMethodsResult = mutableListOf<PaymentMethodViewModel>()

		// HTA entries keep their build order in the primary list; only the other list is sorted
		// afterwards.
		viewModels.forEach { paymentViewModel ->
			if (paymentViewModel.method?.isHTA() == true) {
				primaryPaymentMethodsResult += paymentViewModel
			} else {
				otherPaymentMethodsResult += paymentViewModel
			}
		}
		// This is true only if at least one HTA entry exists and the login method is SwissPass
		// with SPM.
		hasSwissPassAndSpm.value = primaryPaymentMethodsResult.isNotEmpty() && LoginStateHolder.loginState.value == LoginMethod.WITH_SWISSPASS_AND_SPM

		primaryPaymentMethods.replaceAll(primaryPaymentMethodsResult)

		hasOtherPaymentMethods.value = otherPaymentMethodsResult.isNotEmpty()

		// Sort other payment methods
		otherPaymentMethods.replaceAll(otherPaymentMethodsResult.sortedWith(ElementComparator(0)))
	}

	suspend fun deletePaymentMethod(paymentMethod: PaymentMethod) {
		(appConfigRepository as PaymentMethodRepositoryImpl).deletePaymentMethod(paymentMethod)
		// The reload passes false, so the HTA+ balance is not refreshed before the profile sync.
		loadPaymentMethods(false)
		subscriptionRepository.syncUserProfile()
	}

	companion object {
		/** PaymentMethodViewModel's defaults bits: show the card details (0x10) in EDITION mode (0x20). */
		const val EDITION_WITH_DETAILS = 0x30
	}
}
