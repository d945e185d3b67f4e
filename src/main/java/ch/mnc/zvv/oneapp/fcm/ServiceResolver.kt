/*
 * Resolves one dependency from the Koin scope of a ZVVFCMService, chosen by a fixed index, and
 * exposes that lookup as a no-argument function returning Any?.
 */
package ch.mnc.zvv.oneapp.fcm

import ch.mnc.zvv.oneapp.business.cico.services.CicoServiceHolder
import ch.mnc.zvv.oneapp.business.livechat.LiveChatManager
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.repository.TechIdSyncer
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi

@OptIn(KoinInternalApi::class)
class ServiceResolver(private val service: ZVVFCMService, private val index: Int) : () -> Any? {

    /**
     * The lookup runs on each invoke, not at construction, and any index other than 0, 1 or 2,
     * negatives included, yields CicoServiceHolder.
     */
    override fun invoke(): Any? = when (index) {
        0    -> service.getKoinScope().get<TechIdSyncer>()
        1    -> service.getKoinScope().get<LiveChatManager>()
        2    -> service.getKoinScope().get<SwissPassSession>()
        else -> service.getKoinScope().get<CicoServiceHolder>()
    }
}
