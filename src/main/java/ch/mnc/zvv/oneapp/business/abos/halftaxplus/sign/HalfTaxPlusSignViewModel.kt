/*
 * Handles signing one HTA Plus contract offer for the screen. It reads the terms URL from
 * settings. It waits for the SwissPass session, sends the sign call with the offer id, and then
 * clears the NOVA service cache so that later reads refetch.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign

import androidx.lifecycle.ViewModel

import app.util.AppHelpers
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.repository.NovaLeistungRepository
import ch.mnc.zvv.oneapp.repository.SettingsRepository

import kotlinx.coroutines.flow.MutableStateFlow

import app.api.interceptor.ApiClient

class HalfTaxPlusSignViewModel(
    private val offer: HtaPlusContractOffer
) : ViewModel() {

    private val swissPassSession by AppHelpers.apiModel(SwissPassSession::class.java)
    private val novaLeistungRepository by AppHelpers.apiModel(NovaLeistungRepository::class.java)
    private val settingsRepository by AppHelpers.apiModel(SettingsRepository::class.java)

    private val _isSigning = MutableStateFlow(false)

    /**
     * Load GTC URL from settings.
     */
    suspend fun loadGtcUrl(): String? {
        // Returns null when there are no settings, no urls map, or no "htaPlusGtc" entry.
        return settingsRepository.getSettings()?.urls?.get("htaPlusGtc")
    }

    /**
     * Sign the HTA Plus contract offer.
     * @return true if signing was successful
     */
    suspend fun signContract(): Boolean {
        _isSigning.value = true

        // A null result ends the call with false before any API request is made.
        val biometricResult = swissPassSession.awaitReady() ?: return false
        val api = ApiClient.instance.getApi()
        api.signNovaHtaPlusContractOffer(offer.id, biometricResult, "sbb")
        // Runs only after the sign call returns; if that call throws, the exception propagates and
        // the cache is kept.
        novaLeistungRepository.clearCache()

        _isSigning.value = false
        return true
    }
}

/** The sign contract screen's view model. */
typealias HalftaxPlusSignContractViewModel = HalfTaxPlusSignViewModel
