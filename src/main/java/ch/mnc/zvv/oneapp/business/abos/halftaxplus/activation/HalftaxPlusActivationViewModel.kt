package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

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
}
