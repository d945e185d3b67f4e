/*
 * Keeps the locally stored travellers (the main traveller, owned and shared fellow travellers) in
 * step with customer data and with remote traveller lists. Customer profiles are mapped field by
 * field onto a traveller, and every save or delete clears the check-in holder's last checked date.
 * Saving the main traveller also passes it to the technical id syncer. A stored timestamp in
 * preferences limits how often a full traveller sync runs. The user mode is derived from whether a
 * main traveller is stored.
 */
package ch.mnc.zvv.oneapp.repository

import ch.mnc.zvv.oneapp.business.CicoBusiness
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxStateHolder
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.helpers.SwissPassSession
import ch.mnc.zvv.oneapp.models.NovaCustomer
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.UserMode
import preferences.LongPreference
import database.TravellerDao
import kotlinx.coroutines.withContext
import app.util.AppHelpers
import app.api.interceptor.ApiClient
import java.util.Calendar
import java.util.Date

class TravellerRepository(val travellerDao: TravellerDao) {

    private val mainTravellerService by AppHelpers.lazyResolve(TechIdSyncer::class.java)
    private val cicoService by AppHelpers.lazyResolve(ZalririxStateHolder::class.java)
    private val ticketService by AppHelpers.lazyResolve(CicoBusiness::class.java)
    internal val appSettings by AppHelpers.lazyResolve(SwissPassSession::class.java)
    internal val appContext by AppHelpers.lazyResolve(UserProfileRepository::class.java)

    /**
     * Time of the last traveller sync in epoch milliseconds; 0 means none, which always counts as
     * expired.
     */
    internal var lastSuccessfulGetTravellersApiCall by LongPreference("last get travellers API call", 0)

    suspend fun getTravellers(): List<Traveller> {
        val ownedTravellers = travellerDao.getAllOwnedTravellers()
        val shareResult = MainTravellerTransaction.runInTransaction(travellerDao)
        return shareResult + ownedTravellers
    }

    suspend fun loadTravellers(): List<Traveller> {
        val ownedTravellers = travellerDao.getAllOwnedTravellers()
        // Unlike getTravellers, this list also includes the shared travellers.
        val combined = MainTravellerTransaction.runInTransaction(travellerDao) + ownedTravellers
        return travellerDao.getAllSharedTravellers() + combined
    }

    internal suspend fun copyZalririxIds(remote: List<Traveller>) {
        for (stored in loadTravellers()) {
            // Only the first equal remote entry receives the stored zalririxId, and only a
            // non-empty one is copied.
            val target = remote.firstOrNull { it == stored && !stored.zalririxId.isNullOrEmpty() }
            target?.zalririxId = stored.zalririxId
        }
    }

    /**
     * True when the non-main travellers of the remote list and the stored list do not match one to
     * one.
     */
    internal suspend fun hasUnpairedNonMainTravellers(remote: List<Traveller>): Boolean {
        val membersWithoutMain = remote.count { !it.isMain }
        val stored = loadTravellers()
        if (membersWithoutMain != stored.count { !it.isMain }) {
            return true
        }

        // A traveller present both locally and remotely forms a group of two; an odd group has no counterpart
        val entries = loadTravellers() + remote
        val grouped = entries.filter { !it.isMain }.groupBy { traveller ->
            listOf(
                traveller.firstname,
                traveller.lastname,
                traveller.birthdate,
                traveller.hasHalfFare,
                traveller.type,
                traveller.technicalId,
                traveller.customerNumber,
                traveller.ownerUuid
            )
        }
        val unpaired = grouped.filterValues { it.size % 2 != 0 }
        return unpaired.isNotEmpty()
    }

    suspend fun findMainTraveller(): Traveller? = travellerDao.findMainTraveller()

    /** The mobile number the logged-in user gave SwissPass, null when none is known. */
    suspend fun loadPhoneNumber(): String? = appSettings.loadUserInfo().info?.contactMobilePhoneNumber

    /** The travellers that may check in. */
    suspend fun getZalririxTravellers(): List<Traveller> = getTravellers().filter { it.isEnabledOnZalririx }

    suspend fun saveTraveller(traveller: Traveller) {
        val insertResult = travellerDao.saveTraveller(traveller)
        // A -1 result is taken as an insert that did not happen, so the existing row is updated
        // instead.
        if (insertResult == -1L) {
            travellerDao.updateTraveller(traveller)
        }
        if (traveller.isMain) {
            mainTravellerService.sendTechIds(traveller)
        }
        // Any change to the travellers clears the last checked date, also for a non-main
        // traveller.
        cicoService.lastCheckedDate = null
    }

    suspend fun deleteTraveller(uuid: String) {
        travellerDao.deleteByUuid(uuid)
        cicoService.lastCheckedDate = null
    }

    /** Stores the given travellers, each as [saveTraveller] does; null stores nothing. */
    suspend fun updateTravellers(travellers: List<Traveller>?) {
        travellers?.forEach { saveTraveller(it) }
    }

    suspend fun updateMainTraveller(profile: NovaCustomer) {
        // mapCustomerToTraveller returns Unit, so the elvis branch runs only when no main
        // traveller is stored; then a new main traveller is created.
        findMainTraveller()?.let { mapCustomerToTraveller(profile, it) }
            ?: mapCustomerToTraveller(profile, Traveller().apply { isMain = true })
    }

    /**
     * Overwrites the traveller's personal and fare fields with the profile's values and saves it.
     * The modified date is set to now.
     */
    suspend fun mapCustomerToTraveller(
        profile: NovaCustomer,
        traveller: Traveller,
        wantSwisspassOffer: Boolean = false
    ) {
        traveller.modifiedDate = Date().time
        traveller.firstname = profile.firstname
        traveller.lastname = profile.name
        traveller.birthdate = DateUtils2.parseDate(profile.birthdate)
        traveller.customerNumber = profile.customerNumber
        traveller.technicalId = profile.technicalId
        traveller.gender = profile.gender.toString()
        traveller.zip = profile.zip
        // Both half-fare flags take the profile's valid half-fare value, and zip and zipCode both
        // take profile.zip.
        traveller.hasSwisspassHalfFare = profile.hasValidHalffare
        traveller.hasHalfFare = profile.hasValidHalffare
        traveller.email = profile.email
        traveller.zipCode = profile.zip
        traveller.street = profile.street
        traveller.city = profile.city
        traveller.countryCode = profile.country
        traveller.hasAbo = profile.hasAbo
        traveller.hasGa = profile.hasValidGa
        traveller.receiveOnSwisspassOffer = wantSwisspassOffer
        saveTraveller(traveller)
    }

    /** The NOVA customer with this customer number and technical id, searched through the ticketing API. */
    suspend fun loadCustomer(customerNumber: String, technicalId: String): NovaCustomer =
        ApiClient.api.searchNovaCustomer(customerNumber, technicalId)

    /**
     * Maps the customer onto the given fellow traveller and stores it; [forceUpdate] also marks the
     * stored travellers as stale, so the next [refreshTravellersIfExpired] fetches them.
     */
    suspend fun addTraveller(customer: NovaCustomer, traveller: Traveller, forceUpdate: Boolean) {
        mapCustomerToTraveller(customer, traveller)
        // Setting 0 makes the five-minute window lie in the past, so the next check syncs.
        if (forceUpdate) lastSuccessfulGetTravellersApiCall = 0
    }

    /** The customer becomes the main traveller. */
    suspend fun saveCustomer(customer: NovaCustomer) = updateMainTraveller(customer)

    /**
     * Returns true when a sync ran, whether or not it fetched anything, and false while the last
     * fetch is still fresh.
     */
    suspend fun refreshTravellersIfExpired(): Boolean {
        val lastFetch = Date(lastSuccessfulGetTravellersApiCall)

        // The last fetch stays valid for five minutes
        val validUntil = DateUtils2.createCalendar().apply {
            time = lastFetch
            add(Calendar.MINUTE, 5)
        }

        // Example: last fetch 10:00 gives valid until 10:05; at 10:04 nothing runs, at 10:06 the
        // sync runs.
        if (validUntil.before(DateUtils2.createCalendar())) {
            // The sync runs on the ticket service's IO dispatcher.
            withContext(ticketService.ioDispatcher) {
                TravellerSyncAction(this@TravellerRepository).invoke()
            }
            return true
        }
        return false
    }

    /**
     * IDENTIFIED when a main traveller is stored, otherwise ANONYMOUS.
     */
    suspend fun getUserMode(): UserMode {
        val traveller = findMainTraveller()
        return traveller?.let { mode ->
            UserMode.IDENTIFIED

        } ?: UserMode.ANONYMOUS
    }
}
