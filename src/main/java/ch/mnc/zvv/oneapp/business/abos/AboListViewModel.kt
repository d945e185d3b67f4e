/*
 * Loads and holds the logged-in traveller's abos, family members and SwissPass flags as observable
 * fields and LiveData for the screens. Construction runs refreshSwissPassState, which, unless the
 * login is without SwissPass, loads the phone number, abos and family members in one coroutine,
 * and init also launches loadAbos. loadAbos fetches the traveller's abos, builds one list of abo
 * rows followed by HalftaxPlusStore rows and publishes it, while isFetching keeps loads from
 * overlapping.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.HalftaxPlusStore
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors
import ch.mnc.zvv.oneapp.helpers.LoginMethod
import ch.mnc.zvv.oneapp.helpers.LoginStateHolder
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.MyObservableArrayList
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.repository.NovaLeistungRepository
import kotlinx.coroutines.launch

open class AboListViewModel(application: Application) :
    UserViewModel(application), AboTravellerHost {

    /**
     * Koin resolves the store on first access to value, which happens when loadAbos builds the
     * balance rows.
     */
    val halfTaxPlusState: Lazy<HalftaxPlusStore> = org.koin.java.KoinJavaComponent.inject(HalftaxPlusStore::class.java)

    val novaLeistungRepository: NovaLeistungRepository get() = notificationRepository
    val leistungsRepository: NovaLeistungRepository get() = notificationRepository

    /**
     * Set while loadAbos runs; a call that finds it set returns at once, and each return after it
     * is set clears it again.
     */
    var isFetching = false
    val aboItems = MyObservableArrayList<AboItemState>()
    val showEmptyState = ObservableBoolean(false)
    val isLoading = ObservableBoolean(false)
    val loadedLiveData = MutableLiveData(false)

    val familyItems = MyObservableArrayList<TravellerInfo>()
    val selectedLiveData = MutableLiveData<Leistung>()
    val validityLiveData = MutableLiveData<HtaPlusBalanceInfo>()
    override val refundLiveData = MutableLiveData<Traveller>()
    val expandedLiveData = MutableLiveData<BonusPassFlex?>()
    /**
     * Both flags start true and are overwritten by refreshSwissPassState during init.
     */
    val swissPassUnavailable = MutableLiveData(true)
    val withoutSwissPassFlag = MutableLiveData(true)
    val hasFamilyMembers = MutableLiveData(false)
    val expiredLiveData = MutableLiveData(false)
    val familyLoaded = MutableLiveData(false)

    init {
        refreshSwissPassState()

        viewModelScope.launch {
            loadAbos()
        }
    }

    suspend fun loadAbos() {

        val stateValue = LoginStateHolder.loginState.value

        // Without SwissPass nothing is fetched and the lists keep their previous content.
        if (isFetching || stateValue == LoginMethod.WITHOUT_SWISSPASS) {
            return
        }

        isFetching = true
        AboSession.ensureReady()
        // The main traveller is read once the view model has loaded it (a load started with the
        // view model ran before it and left isFetching set).
        awaitUserLoaded()

        // A load that stops early clears isFetching, so that a later call loads again.
        val traveller = phoneNumberState.value ?: run { isFetching = false; return }
        val technicalId = traveller.technicalId ?: run { isFetching = false; return }

        // On an API error the handler stops the loading indicator; a null result ends the load
        // without touching aboItems.
        val abos = CoroutineHelpers.callWithApiErrors(
            { DrawerHelpers.fetchAbos(this, technicalId) },
            { isLoading.set(false); false }
        ) ?: run { isFetching = false; return }

        val isEmpty = abos.isEmpty()

        val htaItems = halfTaxPlusState.value.items.map {
            HtaPlusBalanceItem(it, isEmpty, validityLiveData, expiredLiveData)
        }

        // Only the last abo row is flagged; with three abos, index 2 equals lastIndex and gets
        // true.
        val leistungItems = abos.mapIndexed { index, leistung ->
            AboItem(
                leistung,
                index == abos.lastIndex,
                selectedLiveData,
                expandedLiveData
            )
        }

        // Abo rows come first, then the balance rows.
        aboItems.replaceAll(leistungItems + htaItems)

        isLoading.set(false)
        // The empty state shows only when there are neither abos nor balance rows.
        showEmptyState.set(aboItems.isEmpty())
        // postValue lets this be set from any thread.
        loadedLiveData.postValue(true)

        // Mark whether the traveller has a currently valid abo
        phoneNumberState.value?.hasAbo =
            abos.any { it.validity == Leistung.Validity.Current }

        isFetching = false
    }

    /** Loads the abos again after a failed load. */
    suspend fun reloadAfterError() {
        isFetching = false
        loadAbos()
    }

    /**
     * Fetches the abo list afresh, ignoring isFetching and aboItems, and wraps the abo whose
     * leistungsId matches item's in a new BonusPassFlex; returns null without SwissPass, without
     * traveller or technical id, or when nothing matches.
     */
    suspend fun findBonusPass(item: BonusPassFlex): BonusPassFlex? {
        val stateValue = LoginStateHolder.loginState.value
        if (stateValue == LoginMethod.WITHOUT_SWISSPASS) {
            return null
        }

        AboSession.ensureReady()

        val traveller = phoneNumberState.value ?: return null
        val technicalId = traveller.technicalId ?: return null

        val abos = CoroutineHelpers.callWithApiErrors(
            { DrawerHelpers.fetchAbos(this, technicalId) },
            null
        )

        return abos?.firstOrNull { it.leistungsId == item.abo.leistungsId }?.let {
            BonusPassFlex(it)
        }
    }

    /**
     * Each non-main traveller becomes a row whose click lambda puts that traveller into
     * refundLiveData; only the last row is flagged as last.
     */
    suspend fun loadFamilyMembers() {
        val similar = travellerRepository.getTravellers()
        val familyTravellerExceptMain = similar.filter { !it.isMain }
        val familyItems =
            familyTravellerExceptMain.mapIndexed { index, traveller ->
                TravellerInfo(
                    traveller,
                    index == familyTravellerExceptMain.lastIndex,
                    { refundLiveData.value = traveller }
                )
            }

        this.familyItems.replaceAll(familyItems)
        hasFamilyMembers.value = familyItems.isEmpty()
    }

    fun refreshSwissPassState() {
        val loginMethod = LoginStateHolder.loginState
        withoutSwissPassFlag.value = loginMethod.value == LoginMethod.WITHOUT_SWISSPASS
        swissPassUnavailable.value =
            !contextHelper.mobileClient.value.isSwissPassMobileAvailable()

        // Abos and family members are only available when logged in with a SwissPass
        if (loginMethod.value != LoginMethod.WITHOUT_SWISSPASS) {
            // The three loads run in order in one coroutine, so family members load only after
            // loadAbos returns, even when it returns early.
            viewModelScope.launch {
                loadRegisteredPhoneNumber()
                loadAbos()
                loadFamilyMembers()
            }
        }
    }

}
