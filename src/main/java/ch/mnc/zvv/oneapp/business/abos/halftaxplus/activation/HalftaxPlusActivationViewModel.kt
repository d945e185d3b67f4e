package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.runtime.mutableStateOf
import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

import app.util.AppHelpers
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo

class HalftaxPlusActivationViewModel(info: HtaPlusBalanceInfo) : ViewModel() {
	
	val balanceInfo = info
	
	val tokenProvider = AppHelpers.lazyResolve(SwissPassSession::class.java)
	
	/**
	 * ActivationRequestLambda sets this back to false once its request ends, whatever the outcome.
	 */
	val isLoading = mutableStateOf(false)
	
	/**
	 * Starts the refill of [balanceInfo]: loading is on before the request starts, and a refill
	 * that goes through opens its purchase summary.
	 */
	fun refreshBalance(context: Context, balanceInfo: HtaPlusBalanceInfo) {
		isLoading.value = true
		viewModelScope.launch { ActivationRequestLambda(this@HalftaxPlusActivationViewModel, HalftaxPlusNavigationAction(context, balanceInfo, 1))() }
	}
}
