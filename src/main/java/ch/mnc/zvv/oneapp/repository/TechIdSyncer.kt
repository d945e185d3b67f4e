package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.sync.Mutex
import app.api.interceptor.ApiClient
import app.util.AppHelpers

class TechIdSyncer {

    private val lazyTokenStore: Lazy<TravellerRepository> = AppHelpers.lazyResolve(TravellerRepository::class.java)
    private val pushIdPref: PreferenceDelegate = PreferenceDelegate("push id for firebase cloud messaging v3", null)
    private val zalririxSubjectPref = PreferenceDelegate ("zalririx subject", null)
    private val mutex = Mutex()

    private var pushId:String? by pushIdPref
    private var zalririxSubject:String? by zalririxSubjectPref
    // Ids sent last time, so that unchanged ids are not sent again
    private var lastSentIds=""

    suspend fun sendTechIds(traveller: Traveller?) {

        // A call made while another is running returns at once without waiting, so its ids are not
        // sent.
        if (!mutex.tryLock())
            return

        try {
            // Without a push id nothing is sent and lastSentIds stays as it was.
            val pushId = pushId ?: return

            val travellerCount = traveller ?: lazyTokenStore.value.findMainTraveller()
            val techId1 = travellerCount?.customerNumber
            val techId2 = travellerCount?.email
            val techId3 = travellerCount?.fullname

            val idsNow = pushId + techId1 + techId2 + techId3 + zalririxSubject
            if (lastSentIds==idsNow)
                return

            ApiClient.api.setTechIds(pushId, techId1, techId2, techId3, zalririxSubject)
            // Set only after setTechIds returns, so a failed call is retried next time.
            lastSentIds = idsNow
        } finally {
            mutex.unlock()
        }
    }
}
