package ch.mnc.zvv.oneapp.business.cico

import androidx.lifecycle.Observer
import ch.mnc.zvv.oneapp.business.cico.services.BeOutServiceHandler
import app.util.AppHelpers

/**
 * Stores each switch change through [BeOutServiceHandler], which keeps smart stop off while the
 * app's notifications are disabled.
 */
class SmartStopActivityObserver(private val activity: SmartStopActivity) : Observer<Boolean> {
    private val beOutService: BeOutServiceHandler by AppHelpers.lazyResolve(BeOutServiceHandler::class.java)

    override fun onChanged(value: Boolean) {
        beOutService.setBeOutEnabled(value)
    }
}
