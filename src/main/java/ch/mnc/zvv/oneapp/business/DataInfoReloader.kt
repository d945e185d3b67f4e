package ch.mnc.zvv.oneapp.business

import ch.mnc.zvv.oneapp.api.hafas.DataInfoRepository
import ch.mnc.zvv.oneapp.api.hafas.Service
import app.util.AppHelpers

class DataInfoReloader {

    suspend fun reload() {
        try {
            // Resolved on every call. Any Exception, including coroutine cancellation, is caught
            // below, so reload() never throws one.
            val dataInfoRepository = AppHelpers.getKoinDependency(DataInfoRepository::class.java, null)
            dataInfoRepository.reloadDataInfo()
        } catch (e: Exception) {
            // The error text is built but not used any further
            Service.getError(e).toString()
        }
    }
}
