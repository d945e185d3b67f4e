/*
 * Initializer for BaseActivity's synchronized lazies: kind 0 (mainViewModelLazy) resolves
 * RequestActivity from Koin, and any other kind (cicoServiceLazy passes 1) resolves
 * BeOutServiceHandler.
 */
package ch.mnc.zvv.oneapp.business

import ch.mnc.zvv.oneapp.business.cico.services.BeOutServiceHandler
import ch.mnc.zvv.oneapp.business.common.RequestActivity
import org.koin.android.ext.android.get

class ServiceSupplier(
    private val activity: BaseActivity,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        0 -> activity.get<RequestActivity>()
        else -> activity.get<BeOutServiceHandler>()
    }
}
