/*
 * Keeps the app's travellers in step with the companions held by the Zalririx SDK's
 * CompanionManager. Creating a companion maps a traveller to a draft and stores the returned id on
 * the traveller. Passes are then added, and the companion is deleted again if a pass fails;
 * deleting a companion clears that id. Bulk deletion and a once-a-day refresh remove remote
 * companions and unlink the local travellers that pointed at them, with two preference-backed
 * timestamps gating the refresh. Other methods build fixed bike and dog slot lists, read limits
 * from the community config, pair companions with travellers and turn stored travellers into
 * TravellerDrafts.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TravellerType
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import ch.mnc.zvv.oneapp.extensions.DateUtils2

import preferences.LongPreference
import app.util.AppHelpers

import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.SwissPass
import com.zalririx.sdk.api.domains.pass.swisspass.CkmNumber
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.tracking.domain.TravellerDraft

import timber.log.Timber

class ZalririxCompanionSync {

    /**
     * All four dependencies resolve lazily, so nothing is looked up until a method first reads
     * .value; paymentSettingsStore resolves CicoCallback but is cast to PaymentMethodSelector in
     * buildTravellerDrafts.
     */
    private val zalririxSdkProvider = AppHelpers.lazyResolve(CicoFacade::class.java)
    private val zalririxConfigProvider = AppHelpers.lazyResolve(CommunityLoader::class.java)
    private val paymentSettingsStore = AppHelpers.lazyResolve(CicoCallback::class.java)
    private val travellerRepositoryHolder = AppHelpers.lazyResolve(TravellerRepository::class.java)

    /**
     * A getter rather than a stored value, so every access reads companionManager from the facade
     * again.
     */
    private val companionManager: CompanionManager get() = zalririxSdkProvider.value.companionManager
    private val travellerRepository: TravellerRepository get() = travellerRepositoryHolder.value

    /**
     * Both hold epoch millis in preferences and default to 0; refreshCompanions reads both, but in
     * this class only lastZalririxCompanionsUpdate is ever written.
     */
    private var lastZalririxCompanionsUpdate by LongPreference("last zalririx companions deletion update", 0)
    private var lastCheckout by LongPreference("zalririx last checkout time", 0)

    /**
     * Always returns exactly nine travellers in slot order, e.g. index 3 yields uuid "bike0003";
     * with no main traveller the placeholders get a null birthdate and owner, and nothing here is
     * saved.
     */
    suspend fun ensureBikeTravellers(): List<Traveller> {
        val main = travellerRepository.findMainTraveller()
        val existingBikes = travellerRepository.getTravellers().filter { it.isBike() }
        // Nine fixed bike slots; missing ones become unsaved placeholders tied to the main traveller
        return (0 until 9).map { index ->
            val targetUuid = "bike" + "%04d".format(index)
            existingBikes.find { it.uuid == targetUuid } ?: Traveller(
                uuid = targetUuid,
                birthdate = main?.birthdate,
                type = TravellerType.BICYCLE,
                ownerUuid = main?.uuid
            )
        }
    }

    suspend fun isWithinCompanionLimit(current: Int): Boolean {
        // A failed or missing maximum counts as no limit; the bound is inclusive, so current 5
        // with max 5 returns true.
        val max = fetchMaximumCompanions() ?: Int.MAX_VALUE
        return current <= max
    }

    @JvmName("createCompanionForTraveller")
    suspend fun createCompanionForTraveller(traveller: Traveller): Result<Companion>? {
        val manager = companionManager
        // A failed list fetch also returns null, so null from this method means either a duplicate
        // or an unreadable list, and in both cases nothing was created.
        val companions = manager.getCompanions().getOrNull()
        if (companions == null || companions.any { it.id == traveller.zalririxId }) {
            Timber.e("We try to create a companion already existing. It should not happen. Traveler data is $traveller")
            return null
        }

        // Only persons carry name and birthdate, formatted as an ISO date from millis; bike and
        // dog drafts carry the local uuid instead.
        val mapped = when (traveller.type) {
            TravellerType.PERSON -> CompanionDraft.Human(
                traveller.firstname,
                traveller.lastname,
                traveller.birthdate?.let { DateUtils2.formatIsoDateMillis(it) }
            )
            TravellerType.BICYCLE -> CompanionDraft.Bike(traveller.uuid)
            TravellerType.DOG -> CompanionDraft.Dog(traveller.uuid)
        }

        val createResult = manager.createCompanion(mapped)
        val createError = createResult.exceptionOrNull()
        // Creation errors are thrown rather than returned, so a returned Result is normally a
        // success.
        if (createError != null) throw createError
        val companion = createResult.getOrNull() ?: return createResult

        // The id is saved before any pass is added because the rollback in
        // deleteCompanionForTraveller finds the companion by zalririxId.
        traveller.zalririxId = companion.id
        traveller.isEnabledOnZalririx = true
        travellerRepository.saveTraveller(traveller)

        // A failing pass creation rolls back the freshly created companion
        val customerNumber = traveller.customerNumber
        if (customerNumber != null) {
            val passManager = companionManager.passManager
            val pass = SwissPass.create(CkmNumber.create(customerNumber))
            // On failure the companion is deleted before rethrowing; that rollback clears
            // zalririxId but leaves isEnabledOnZalririx set to true.
            val res = passManager.createCompanionPass(companion.id, pass).exceptionOrNull()
            if (res != null) {
                deleteCompanionForTraveller(traveller)
                Timber.e(res)
                throw res
            }
        }

        if (traveller.hasHalfFare) {
            val passManager = companionManager.passManager
            // Uses the fixed tariff id "T-CH-half-fare" with a start of now; it is added after the
            // SwissPass, so a failure here also removes a pass that was just created.
            val halfFarePass = HalfFarePass.create(TariffId.create("T-CH-half-fare"), Instant.now(), null)
            val res = passManager.createCompanionPass(companion.id, halfFarePass).exceptionOrNull()
            if (res != null) {
                deleteCompanionForTraveller(traveller)
                throw res
            }
        }

        return createResult
    }

    @JvmName("deleteCompanionForTraveller")
    suspend fun deleteCompanionForTraveller(traveller: Traveller): Result<Unit>? {
        val manager = companionManager
        // Null covers both a failed list fetch and an id that is absent remotely, including a
        // traveller whose zalririxId is null.
        val companion = manager.getCompanions().getOrNull()?.find { it.id == traveller.zalririxId }
        if (companion == null) {
            Timber.e("We try to delete a companion that is not part of the companion list. It should not happen. Traveler data is $traveller")
            return null
        }

        val result = manager.deleteCompanion(companion.id)
        val error = result.exceptionOrNull()
        if (error != null) throw error

        // Only the link is cleared; isEnabledOnZalririx keeps its value.
        traveller.zalririxId = null
        travellerRepository.saveTraveller(traveller)
        return Result.success(Unit)
    }

    /**
     * Individual delete failures are only logged and the loop carries on; if the list cannot be
     * fetched, nothing is deleted or unlinked.
     */
    suspend fun deleteCompanionsWhere(predicate: (Companion) -> Boolean) {
        val deletedIds = mutableListOf<String>()
        val companions = companionManager.getCompanions().getOrNull() ?: return

        companions.forEach {
            if (predicate(it)) {
                val deleteResult = companionManager.deleteCompanion(it.id)
                val error = deleteResult.exceptionOrNull()
                if (error != null) Timber.e("deleteAllCompanions -> Companion could not be deleted: ${error.message}")
                if (deleteResult.isSuccess) deletedIds.add(it.id)
                // Unlink every traveller whose companion has been deleted so far
                travellerRepository.clearZalririxIds(deletedIds)
            }
        }
    }

    suspend fun ensureDogTravellers(): List<Traveller> {
        val main = travellerRepository.findMainTraveller()
        val existingDogs = travellerRepository.getTravellers().filter { it.isDog() }
        // Nine fixed dog slots; missing ones become unsaved placeholders tied to the main traveller
        return (0 until 9).map { index ->
            val targetUuid = "dog" + "%04d".format(index)
            existingDogs.find { it.uuid == targetUuid } ?: Traveller(
                uuid = targetUuid,
                birthdate = main?.birthdate,
                type = TravellerType.DOG,
                ownerUuid = main?.uuid
            )
        }
    }

    /**
     * Any Exception while loading the community config yields null; the result type comes from
     * getSupportedCompanions.
     */
    suspend fun fetchSupportedCompanions() = try {
        val config = zalririxConfigProvider.value.loadCommunity()
        config.companions().getSupportedCompanions()
    } catch (e: Exception) {
        e.toString()
        null
    }

    /**
     * Companions with no enabled traveller carrying the same id are dropped; when several
     * travellers match, the first in the list wins.
     */
    suspend fun matchCompanionsToTravellers(travellers: List<Traveller>): List<Pair<Companion, Traveller>> {
        val companions = companionManager.getCompanions().getOrNull() ?: return emptyList()
        return companions.mapNotNull { companion ->
            val traveller = travellers.find { it.isEnabledOnZalririx && (companion.id == it.zalririxId) }
            if (traveller != null) companion to traveller else null
        }
    }

    suspend fun buildTravellerDrafts(): MutableList<TravellerDraft> {
        // The payment method is read again for each traveller; a null selection counts as not HTA,
        // so every traveller is kept.
        val travellers = travellerRepository.getZalririxTravellers().filter {
            // With an HTA payment method only the main traveller and non-person companions travel
            val isHtaPenalty =
                (paymentSettingsStore.value as PaymentMethodSelector).selectedPaymentMethod.value?.isHTA() == true
            if (isHtaPenalty) it.isMain() || it.isNotPerson() else true
        }
        return travellers.map { traveller ->
            when (traveller.type) {
                // A traveller here without a zalririxId makes the whole call throw
                // NullPointerException.
                TravellerType.PERSON -> TravellerDraft.Human(traveller.zalririxId!!)
                TravellerType.BICYCLE -> TravellerDraft.Bike(traveller.zalririxId!!)
                TravellerType.DOG -> TravellerDraft.Dog(traveller.zalririxId!!)
            }
        }.toMutableList()
    }

    suspend fun fetchMaximumCompanions(): Int? = try {
        val config = zalririxConfigProvider.value.loadCommunity()
        config.companions().getMaximumCompanions()
    } catch (e: Exception) {
        e.toString()
        null
    }

    /**
     * Skips when a refresh or a checkout already happened today, so at most one full wipe runs per
     * day and never on a checkout day.
     */
    suspend fun refreshCompanions() {
        if (DateUtils2.isToday(lastZalririxCompanionsUpdate)) return
        if (DateUtils2.isToday(lastCheckout)) return

        try {
            // The timestamp is written whenever deleteCompanionsWhere returns without throwing,
            // even if some single deletions failed and were only logged.
            deleteCompanionsWhere { true }
            DateUtils2.now().also { lastZalririxCompanionsUpdate = it.timeInMillis }
        } catch (error: Exception) {
            Timber.e("Failure deleting the companions: $error")
        }
    }
}

/** Unlinks every traveller whose companion id is in [ids]. */
private suspend fun TravellerRepository.clearZalririxIds(ids: List<String>) {
    // Each matching traveller is saved on its own; travellers whose id was already cleared are
    // skipped by the null check.
    getTravellers().filter { it.zalririxId != null && it.zalririxId in ids }.forEach {
        it.zalririxId = null
        saveTraveller(it)
    }
}
