package ch.mnc.zvv.oneapp.business.tickets

import android.widget.Toast
import app.api.interceptor.ApiClient
import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.BoatCruise
import timber.log.Timber
import kotlin.coroutines.cancellation.CancellationException

/**
 * Extension function to load boat cruise list
 */
suspend fun TicketsViewModel2.loadBoatCruises() {
    try {
        val boatCruiseList = ApiClient.api.getBoatCruiseList()
        ticketsState.emit(boatCruiseList)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // When toApiError yields null, the exception is not logged, but an empty list is still emitted.
        val apiError = ApiClient.toApiError(e)
        if (apiError != null) {
            Timber.e("Service.api().getBoatCruiseList : ${apiError.message}")
            // An empty list is emitted so observers still get a value after a mapped error.
            ticketsState.emit(emptyList<BoatCruise.Item>())
            Toast.makeText(AppUtils.getAppContext(), R.string.boatCruiseTitle, Toast.LENGTH_LONG).show()
        } else {
            ticketsState.emit(emptyList<BoatCruise.Item>())
        }
    }
}
