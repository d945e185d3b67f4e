// Stand-in for a running check-in SDK with its backend (package com.zalririx.sdk.api), which no
// registry serves and whose server can't be had: a small working replacement on this device.
// - Session: authenticateWithOpenIdConnect takes the ID token the ticketing backend signs for a
//   verified phone number (getZalririxIdToken; checked with the identity provider's key, subject and
//   expiry) and keeps the session for the process; logout ends it; the auth listeners hear each change.
// - Requirements, as they are on the device, once a user is logged in (until then the SDK only
//   syncs): the location permission, location services on and a known position; ready at the stops of
//   stubs/backend/network.json within NEARBY metres of it (nearest first), else not ready with the
//   reason the app shows.
// - Tracking: check-in at the station the app picked; check-out at the stop nearest to the device
//   then; the journey's price is the ticketing tariff's single ticket (backend/ShopTariff) for the
//   zones between the two stops, for the user and each companion; be-out plans a check-out 30 minutes
//   after the check-in that the user can abort; the state listener, sdkState() and the be-out
//   listeners hear every change.
// - History: the settled journeys of this run (legs, stations, zones, tickets and prices).
// - Support requests, which the app posts itself with the session's credentials: a small HTTP server
//   on this machine (LocalCheckIn.backendUrl) takes them from the session's user and keeps them.
// - Communities (each with its configuration in the SDK's own JSON form, decoded by its
//   CommunityConfigRest), tariffs and companion passes: stubs/backend/checkin.json; companions, user
//   details and passes are kept in memory.
// The SDK's state lives in [LocalCheckIn] (the app's Koin definition builds a new SDK object for each
// request, as a real SDK's objects share one engine).
package com.zalririx.sdk.api

import android.Manifest
import android.app.Application
import android.app.Notification
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.util.Base64
import backend.Network.Stop
import backend.ShopTariff
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import com.google.gson.Gson
import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.CommunityConfig
import com.zalririx.sdk.api.domains.Duration
import com.zalririx.sdk.api.domains.GeoJsonPoint
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.domains.Money
import com.zalririx.sdk.api.domains.Page
import com.zalririx.sdk.api.domains.PagedContainer
import com.zalririx.sdk.api.domains.Station
import com.zalririx.sdk.api.domains.companion.Companion
import com.zalririx.sdk.api.domains.companion.CompanionDraft
import com.zalririx.sdk.api.domains.journey.SoldTicket
import com.zalririx.sdk.api.domains.journey.v3.JourneyCheckoutReason
import com.zalririx.sdk.api.domains.journey.v3.JourneyV3
import com.zalririx.sdk.api.domains.pass.HalfFarePass
import com.zalririx.sdk.api.domains.pass.Pass
import com.zalririx.sdk.api.domains.pass.SwissPass
import com.zalririx.sdk.api.domains.pass.tariff.TariffData
import com.zalririx.sdk.api.domains.pass.tariff.TariffId
import com.zalririx.sdk.api.domains.region.RegionConfig
import com.zalririx.sdk.api.domains.tracking.NotReadyResolution
import com.zalririx.sdk.api.domains.user.ClassLevel
import com.zalririx.sdk.api.domains.user.PushToken
import com.zalririx.sdk.api.domains.user.UserDetails
import com.zalririx.sdk.api.oidc.OpenIdConnectAuthError
import com.zalririx.sdk.api.oidc.SubjectToken
import com.zalririx.sdk.api.oidc.TokenExpiry
import com.zalririx.sdk.api.oidc.TokenValidationListener
import com.zalririx.sdk.api.services.ApiError
import com.zalririx.sdk.api.services.ApiResult
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.api.services.HistoricalDataProvider
import com.zalririx.sdk.api.services.TransitDataProvider
import com.zalririx.sdk.api.services.User
import com.zalririx.sdk.api.services.authentication.AuthState
import com.zalririx.sdk.api.services.authentication.UnauthorizedContext
import com.zalririx.sdk.api.services.beout.BeOutNotificationPayload
import com.zalririx.sdk.api.services.beout.BeOutService
import com.zalririx.sdk.api.services.beout.BeOutServiceListener
import com.zalririx.sdk.api.services.beout.BeOutState
import com.zalririx.sdk.api.services.beout.BeOutTransition
import com.zalririx.sdk.api.services.companion.CompanionManager
import com.zalririx.sdk.api.services.companion.CompanionPassManager
import com.zalririx.sdk.api.services.http.ResourcePath
import com.zalririx.sdk.api.services.http.UrlQueryParams
import com.zalririx.sdk.api.services.http.ZalririxApiRequestBuilder
import com.zalririx.sdk.api.services.http.ZalririxApiRequestTemplate
import com.zalririx.sdk.api.services.tracking.CheckInError
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import com.zalririx.sdk.api.services.tracking.SdkState
import com.zalririx.sdk.api.services.tracking.Tracker
import com.zalririx.sdk.api.services.tracking.domain.CheckInParams
import com.zalririx.sdk.api.services.tracking.domain.CommunityData
import com.zalririx.sdk.api.services.tracking.domain.CommunityId
import com.zalririx.sdk.api.services.tracking.domain.TrackerId
import com.zalririx.sdk.api.services.tracking.domain.TrackerState
import com.zalririx.sdk.api.services.tracking.domain.TravelAuthorisationsAndTravellers
import com.zalririx.sdk.api.services.tracking.domain.TravellerDraft
import com.zalririx.sdk.api.utils.DispatcherWithAuthedApiCall
import com.zalririx.sdk.internal.adapters.https.model.JourneyCheckinRest
import com.zalririx.sdk.internal.adapters.https.model.JourneyCheckoutRest
import com.zalririx.sdk.internal.adapters.https.model.JourneyPTLegRest
import com.zalririx.sdk.internal.adapters.https.model.JourneyV3CommunityRest
import com.zalririx.sdk.internal.adapters.https.model.JourneyV3Rest
import com.zalririx.sdk.internal.adapters.https.model.RouteInfoRest
import com.zalririx.sdk.internal.adapters.https.model.TimedStationRest
import com.zalririx.sdk.internal.JsonHolder
import com.zalririx.sdk.internal.domains.CommunityConfigRest
import com.zalririx.sdk.internal.domains.StationRest
import com.zalririx.sdk.internal.domains.user.UserDetailsImpl
import java.io.File
import java.util.EnumSet
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.cos
import kotlin.math.hypot
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.map

/** The SDK's engine and data for this process: see the file's top. */
internal object LocalCheckIn {
    /** How near (metres) a stop must be to check in at it. */
    const val NEARBY = 500.0
    /** The key the identity provider signs its ID tokens with (the ticketing stand-in's). */
    const val IDP_KEY = "zvv-idp stand-in key"

    class Named(val id: String, val name: String, val config: com.google.gson.JsonObject?)
    class Data(val communities: List<Named>, val tariffs: List<Named>, val companionPasses: List<Named>)

    val network get() = backend.Network.data
    val data: Data by lazy { Gson().fromJson(File("stubs/backend/checkin.json").readText(), Data::class.java) }

    lateinit var application: Application
    var session: LocalSession? = null
    val authListeners = CopyOnWriteArrayList<(AuthState) -> Unit>()
    var stateListener: JourneyTracking.Listener? = null
    val state = MutableStateFlow<SdkState>(SdkState.Sync)
    var tracker: LocalTracker? = null
    val journeys = CopyOnWriteArrayList<JourneyV3>()
    var beOut: BeOutState.Planned? = null
    val beOutListeners = CopyOnWriteArrayList<BeOutServiceListener>()
    val companions = LinkedHashMap<String, LocalCompanion>()

    /** The support requests (JSON) the session's users sent, kept for the run. */
    val supportRequests = CopyOnWriteArrayList<String>()

    /** The SDK's backend for the requests the app sends itself: a small HTTP server on this machine that takes a POST from the session's user. */
    val backendUrl: String by lazy {
        val server = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/") { exchange ->
            val body = exchange.requestBody.readBytes().decodeToString()
            val user = exchange.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ")
            val accepted = exchange.requestMethod == "POST" && user != null && user == session?.subject
            if (accepted) supportRequests += body
            exchange.sendResponseHeaders(if (accepted) 200 else 401, -1)
            exchange.close()
        }
        server.start()
        "http://${server.address.hostString}:${server.address.port}/"
    }

    fun authState(): AuthState = session?.let { AuthState.Authorized(it) } ?: AuthState.Unauthorized(LocalZalririxSdk())

    fun tellAuth() = authState().let { state -> authListeners.forEach { it(state) } }

    /** The device's last position, from the platform's location providers. */
    fun position(): Location? {
        val manager = application.getSystemService(LocationManager::class.java)
        return listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER, LocationManager.FUSED_PROVIDER)
            .mapNotNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }.maxByOrNull { it.time }
    }

    fun distance(location: Location, stop: Stop) =
        hypot((stop.lat - location.latitude) * 111_320.0, (stop.lon - location.longitude) * 111_320.0 * cos(Math.toRadians(stop.lat)))

    fun station(stop: Stop): Station = StationRest("${stop.id}", stop.name, GeoJsonPoint.create(stop.lon, stop.lat), listOf(CommunityId.create("CH-zvv")))

    fun stopOf(station: Station) = network.stops.first { "${it.id}" == station.id() }

    /** What keeps tracking from being ready; empty when it is. */
    fun notReadyReasons(): EnumSet<JourneyTracking.NotReadyReason> {
        val reasons = EnumSet.noneOf(JourneyTracking.NotReadyReason::class.java)
        val manager = application.getSystemService(LocationManager::class.java)
        when {
            application.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ->
                reasons.add(JourneyTracking.NotReadyReason.LOCATION_SERVICE_INSUFFICIENT_ACCURACY_PERMISSION)
            !manager.isLocationEnabled || position() == null -> reasons.add(JourneyTracking.NotReadyReason.LOCATION_SERVICE_NOT_AVAILABLE)
            session == null -> reasons.add(JourneyTracking.NotReadyReason.UNABLE_TO_DISPLAY_TICKET)
            nearby().isEmpty() -> reasons.add(JourneyTracking.NotReadyReason.NO_NEARBY_STATION)
        }
        return reasons
    }

    fun nearby(): List<Station> = position()?.let { here ->
        network.stops.filter { distance(here, it) <= NEARBY }.sortedBy { distance(here, it) }.map(::station)
    }.orEmpty()

    /** Works out the current state and tells it to the listener and the state flow. */
    fun notifyState() {
        val listener = stateListener
        val active = tracker
        val reasons = notReadyReasons()
        when {
            active != null -> { state.value = SdkState.Tracking(active); listener?.onTracking(active) }
            // no user yet (before the app's onboarding logs one in): nothing to track for
            session == null -> { state.value = SdkState.Sync; listener?.onSync() }
            reasons.isNotEmpty() -> { state.value = SdkState.NotReady(reasons); listener?.onNotReady(reasons) }
            else -> nearby().let { state.value = SdkState.Ready(it); listener?.onReady(it) }
        }
    }

    fun checkIn(params: CheckInParams): CheckInError? {
        if (tracker != null || notReadyReasons().isNotEmpty()) return CheckInError.InvalidState
        state.value = SdkState.CheckingIn
        stateListener?.onCheckingIn()
        tracker = LocalTracker(TrackerId.create(UUID.randomUUID().toString()), Instant.now(), params)
        if (params.beOutEnabled) planBeOut(tracker!!)
        notifyState()
        return null
    }

    fun checkOut(reason: JourneyCheckoutReason) {
        val active = tracker ?: throw IllegalStateException("no journey is tracked")
        val here = position()
        if (here == null) {
            val reasons = EnumSet.of(JourneyTracking.CheckingOutReason.NO_CHECKOUT_LOCATION)
            state.value = SdkState.CheckingOut(reasons)
            stateListener?.onCheckingOut(reasons)
            return
        }
        state.value = SdkState.Closing
        stateListener?.onClosing()
        journeys.add(0, journey(active, network.stops.minBy { distance(here, it) }, reason))
        tracker = null
        beOut = null
        state.value = SdkState.Closed(active.trackerId, JourneyTracking.ClosingSource.APP)
        stateListener?.onClosed(active.trackerId, JourneyTracking.ClosingSource.APP)
        notifyState()
    }

    private fun planBeOut(active: LocalTracker) {
        val planned = BeOutState.Planned(active.trackerStartTime.add(Duration.ofMillis(30 * 60_000L))) { beOut = null }
        beOut = planned
        beOutListeners.forEach { it.handleTransition(BeOutTransition.Scheduled(planned)) }
    }

    /** The settled journey of [active] from its station to [to]: one leg, priced by the tariff. */
    fun journey(active: LocalTracker, to: Stop, reason: JourneyCheckoutReason): JourneyV3 {
        val from = stopOf(active.params.station)
        val now = Instant.now()
        val line = network.lines.firstOrNull { from.id in it.stops && to.id in it.stops }
        val klass = if (active.params.ticketSettings.classLevel() == ClassLevel.FIRST) ProductOptionsClass.Class1 else ProductOptionsClass.Class2
        val coverage = ShopTariff.coverage(mapOf("zones" to (from.zones + to.zones).distinct().joinToString(",")))
        val product = ShopTariff.table.products.getValue("ZVV_TICKET")
        val travellers = active.params.travellers ?: listOf(TravellerDraft.User)
        val tickets = travellers.map { traveller ->
            val category = if (traveller is TravellerDraft.User || traveller is TravellerDraft.Human) "adult" else "child"
            SoldTicket(UUID.randomUUID().toString(), product.name, Money(ShopTariff.price(product, coverage, category, klass) * 100))
        }
        val price = Money(tickets.sumOf { it.price!!.value })
        val timed = { stop: Stop, at: Instant? , dep: Instant? ->
            TimedStationRest("${stop.id}", stop.name, at, dep, GeoJsonPoint.create(stop.lon, stop.lat), at, dep)
        }
        return JourneyV3Rest(
            UUID.randomUUID().toString(), session?.subject, active.trackerId.value(), null,
            JourneyCheckinRest(active.trackerStartTime), JourneyCheckoutRest(reason, now, now),
            listOf(JourneyPTLegRest(RouteInfoRest("zvv", "ZVV", null, line?.category ?: "bus", line?.name ?: "ZVV", line?.name),
                listOf(timed(from, null, active.trackerStartTime), timed(to, now, null)))),
            emptyList(), JourneyV3CommunityRest("CH-zvv", "ZVV"), "CHF", price, price, active.params.ticketSettings, null, price, null,
            emptyList(), tickets, coverage.zones.map { JourneyV3Rest.Zone(it, "Zone $it") }, emptyList(),
        )
    }

    /** The subject and phone number of an ID token, when the identity provider signed it and it runs still. */
    fun verify(token: String): Pair<Map<*, *>, Long>? {
        val parts = token.split('.')
        if (parts.size != 3) return null
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(IDP_KEY.toByteArray(), "HmacSHA256")) }
        val signature = Base64.encodeToString(mac.doFinal("${parts[0]}.${parts[1]}".toByteArray()), Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
        if (signature != parts[2]) return null
        val claims = Gson().fromJson(String(Base64.decode(parts[1], Base64.URL_SAFE)), Map::class.java)
        val expiry = (claims["exp"] as? Double)?.toLong()?.times(1000) ?: return null
        return if (expiry > System.currentTimeMillis() && claims["sub"] is String) claims to expiry else null
    }
}

/** The journey under way. */
internal class LocalTracker(override val trackerId: TrackerId, override val trackerStartTime: Instant, val params: CheckInParams) : Tracker {
    override val travelAuthorisationsAndTravellers: List<TravelAuthorisationsAndTravellers>? get() = null
    override val trackerState: TrackerState get() = TrackerState.TRACKING
}

internal class LocalCompanion(override val id: String, val draft: CompanionDraft, val passes: MutableList<Pass> = mutableListOf()) : Companion

/** The session of one user, from a verified phone number's ID token. */
internal class LocalSession(val subject: String, phone: String?) : Session, User {
    private var details: UserDetails = UserDetailsImpl(id = subject, phone = phone, language = "de")
    private val passes = mutableListOf<Pass>()

    override val user: User get() = this

    override fun logout() {
        if (LocalCheckIn.session !== this) return
        LocalCheckIn.session = null
        LocalCheckIn.tellAuth()
        LocalCheckIn.notifyState()
    }

    override fun getUserDetails(dispatcher: User.GetUserDetailsDispatcher) = dispatcher.onResult(details)
    override fun updateUserDetails(update: UserDetails.Update, dispatcher: User.SetUserDetailsDispatcher) =
        dispatcher.onResult(details.applying(update).also { details = it })
    override fun getPasses(page: Page, dispatcher: User.GetPassesDispatcher) = dispatcher.onResult(PagedContainer(null, passes.toList()))
    override fun createPass(pass: Pass, dispatcher: User.CreatePassDispatcher) =
        if (passes.any { it.id() == pass.id() }) dispatcher.onAlreadyExists() else dispatcher.onResult(pass.also { passes.add(it) })
    override fun deletePass(passId: String, dispatcher: User.DeletePassDispatcher) =
        if (passes.removeAll { it.id() == passId }) dispatcher.onResult(Unit) else dispatcher.onNotFound()
    override fun updatePushNotificationToken(token: PushToken, dispatcher: DispatcherWithAuthedApiCall<Unit>) = dispatcher.onResult(Unit)
}

/** The check-in SDK over [LocalCheckIn]: see the file's top. */
internal class LocalZalririxSdk : ZalririxSdk, JourneyTracking, HistoricalDataProvider, TransitDataProvider,
    BeOutService, CompanionManager, CompanionPassManager, ZalririxApiRequestBuilder, UnauthorizedContext {

    private val store = LocalCheckIn

    override val companionManager: CompanionManager get() = this
    override val requestBuilder: ZalririxApiRequestBuilder get() = this
    override fun journeyTracking(): JourneyTracking = this
    override fun historyProvider(): HistoricalDataProvider = this
    override fun transitDataProvider(): TransitDataProvider = this
    override fun beOutService(): BeOutService = this
    override fun notReadyResolutions(): List<NotReadyResolution> = emptyList()
    override fun handleRemoteNotification(data: Map<*, *>) {}
    override fun registerAuthListener(listener: (AuthState) -> Unit) {
        store.authListeners.add(listener)
        listener(store.authState())
    }

    // authentication: an ID token of the identity provider gives the session
    override fun authenticateWithOpenIdConnect(subjectToken: SubjectToken, listener: TokenValidationListener) {
        listener.onValidating(subjectToken)
        val (claims, expiry) = store.verify(subjectToken.value) ?: return listener.onFailure(object : OpenIdConnectAuthError {
            override val description = "Error: the ID token is not valid"
        })
        store.session = LocalSession(claims["sub"] as String, claims["phone_number"] as? String)
        listener.onSuccess(TokenExpiry(expiry))
        store.tellAuth()
        store.notifyState()
    }

    // journey tracking
    override suspend fun checkIn(params: CheckInParams): CheckInError? = store.checkIn(params)
    override fun checkOut(fromWarning: Boolean) = store.checkOut(if (fromWarning) JourneyCheckoutReason.BE_OUT else JourneyCheckoutReason.USER_ACTION)
    override fun hasActiveTracker() = store.tracker != null
    override val warnings: List<JourneyTracking.Warning> get() = emptyList()
    override fun setStateListener(listener: JourneyTracking.Listener) { store.stateListener = listener }
    override fun setCheckoutWarningListener(checkoutWarningListener: CheckoutWarningListener) {}
    override fun notifyState() = store.notifyState()
    override fun updateServiceNotification(notification: Notification) {}
    override fun setServiceNotification(notification: Notification) {}
    override fun sdkState(): Flow<SdkState> = store.state
    override fun warning(): Flow<JourneyTracking.Warning?> = emptyFlow()

    // history: the journeys settled in this run, newest first
    override fun getJourneyV3s(page: Page, dispatcher: HistoricalDataProvider.GetJourneyV3sDispatcher, options: HistoricalDataProvider.JourneyQueryOptions) =
        dispatcher.onResult(PagedContainer(null, store.journeys.filter { options.includeEmptyJourneys() || it.legs.isNotEmpty() }))
    override fun getJourneyV3ById(id: String, dispatcher: HistoricalDataProvider.GetJourneyV3ByIdDispatcher) =
        store.journeys.firstOrNull { it.id == id }?.let(dispatcher::onResult) ?: dispatcher.onNotFound()
    override fun watchForJourney(trackerId: TrackerId, detailLevel: HistoricalDataProvider.JourneyDetailLevel, duration: Duration, listener: HistoricalDataProvider.WatchJourneyV3Listener) =
        store.journeys.firstOrNull { it.trackerId == trackerId.value() }?.let {
            listener.onJourneyDataChanged(it)
            listener.onDone(HistoricalDataProvider.Status.OK)
        } ?: listener.onDone(if (store.tracker?.trackerId?.value() == trackerId.value()) HistoricalDataProvider.Status.TRACKER_STILL_ACTIVE else HistoricalDataProvider.Status.TRACKER_NOT_FOUND)

    // transit data: the communities and tariffs of checkin.json
    private fun community(named: LocalCheckIn.Named) = object : Community, CommunityData {
        override fun id() = CommunityId.create(named.id)
        override fun name() = named.name
        override fun communityConfig(): CommunityConfig? =
            named.config?.let { JsonHolder.json.decodeFromString(CommunityConfigRest.serializer(), it.toString()) }
    }
    private fun tariff(named: LocalCheckIn.Named) = object : TariffData {
        override fun id() = TariffId.create(named.id)
        override fun name() = named.name
    }
    private fun communityOf(id: CommunityId) = store.data.communities.firstOrNull { it.id == id.value() }?.let(::community)
    private fun tariffOf(id: TariffId) = store.data.tariffs.firstOrNull { it.id == id.value() }?.let(::tariff)
    override suspend fun getAllCommunities(): ApiResult<List<CommunityData>, ApiError> = ApiResult.Success(store.data.communities.map(::community))
    override suspend fun getCommunity(id: CommunityId): ApiResult<Community, ApiError> = communityOf(id)?.let { ApiResult.Success(it) } ?: ApiResult.Failure(ApiError.NotFound)
    override suspend fun getCommunityTariffs(id: CommunityId, page: Page): ApiResult<PagedContainer<TariffData>, ApiError> = ApiResult.Success(PagedContainer(null, store.data.tariffs.map(::tariff)))
    override suspend fun getTariff(id: TariffId): ApiResult<TariffData, ApiError> = tariffOf(id)?.let { ApiResult.Success(it) } ?: ApiResult.Failure(ApiError.NotFound)
    override suspend fun getTariffs(page: Page): ApiResult<PagedContainer<TariffData>, ApiError> = ApiResult.Success(PagedContainer(null, store.data.tariffs.map(::tariff)))
    override suspend fun getAllRegionsConfigs(): ApiResult<List<RegionConfig>, ApiError> = ApiResult.Success(emptyList())
    override suspend fun getRegionConfig(id: String): Result<RegionConfig> = Result.failure(ApiError.NotFound)
    override fun getAllCommunities(dispatcher: TransitDataProvider.GetCommunitiesDispatcher) = dispatcher.onResult(store.data.communities.map(::community))
    override fun getCommunity(communityId: CommunityId, dispatcher: TransitDataProvider.GetCommunityDispatcher) = communityOf(communityId)?.let(dispatcher::onResult) ?: dispatcher.onNotFound()
    override fun getCommunityTariffs(communityId: CommunityId, page: Page, dispatcher: TransitDataProvider.GetTariffsDispatcher) = dispatcher.onResult(PagedContainer(null, store.data.tariffs.map(::tariff)))
    override fun getTariff(tariffId: TariffId, dispatcher: TransitDataProvider.GetTariffDispatcher) = tariffOf(tariffId)?.let(dispatcher::onResult) ?: dispatcher.onNotFound()
    override fun getTariffs(page: Page, dispatcher: TransitDataProvider.GetTariffsDispatcher) = dispatcher.onResult(PagedContainer(null, store.data.tariffs.map(::tariff)))

    // be-out: the check-out planned for the journey under way
    override val beOutState: BeOutState? get() = store.beOut
    override fun registerBeOutServiceListener(listener: BeOutServiceListener) { store.beOutListeners.addIfAbsent(listener) }
    override fun unregisterBeOutServiceListener(listener: BeOutServiceListener) { store.beOutListeners.remove(listener) }
    override fun handleNotification(payload: BeOutNotificationPayload) {}

    // companions and their passes, for the session's user
    override val companions: Flow<List<Companion>> get() = store.state.map { store.companions.values.toList() }
    override suspend fun getCompanions(): Result<List<Companion>> = authed { store.companions.values.toList() }
    override suspend fun getCompanion(companionId: String): Result<Companion> = authed { companion(companionId) }
    override suspend fun createCompanion(companionDraft: CompanionDraft): Result<Companion> =
        authed { LocalCompanion(UUID.randomUUID().toString(), companionDraft).also { store.companions[it.id] = it } }
    override suspend fun updateCompanion(companionId: String, companionDraft: CompanionDraft): Result<Companion> =
        authed { LocalCompanion(companionId, companionDraft, companion(companionId).passes).also { store.companions[companionId] = it } }
    override suspend fun deleteCompanion(companionId: String): Result<Unit> = authed { store.companions.remove(companionId) ?: throw ApiError.NotFound; Unit }
    override val passManager: CompanionPassManager get() = this
    override suspend fun getCompanionPasses(companionId: String): Result<List<Pass>> = authed { companion(companionId).passes.toList() }
    override suspend fun getCompanionPass(companionId: String, passId: String): Result<Pass> =
        authed { companion(companionId).passes.firstOrNull { it.id() == passId } ?: throw ApiError.NotFound }
    override suspend fun createCompanionPass(companionId: String, pass: Pass): Result<Pass> = authed {
        // the app hands drafts, which have no id yet: a SwissPass by its card number, a half-fare travelcard by its tariff
        val kind = when (pass) { is SwissPass -> "swisspass"; is HalfFarePass -> "halffare"; else -> pass.id() }
        if (store.data.companionPasses.none { it.id == kind }) throw ApiError.NotFound
        pass.also { companion(companionId).passes.add(it) }
    }
    override suspend fun deleteCompanionPass(companionId: String, passId: String): Result<Unit> =
        authed { if (!companion(companionId).passes.removeAll { it.id() == passId }) throw ApiError.NotFound }

    private fun companion(id: String) = store.companions[id] ?: throw ApiError.NotFound
    private fun <T> authed(block: () -> T): Result<T> = if (store.session == null) Result.failure(ApiError.Auth) else runCatching(block)

    // requests the app sends to the SDK's backend itself (support requests): to [LocalCheckIn.backendUrl] with the session's credentials
    override suspend fun buildWithValidCredentials(path: ResourcePath, queryParams: UrlQueryParams, headers: List<Pair<String, String>>): ZalririxApiRequestTemplate = authed {
        val query = queryParams.params.entries.joinToString("&") { (key, value) -> key + "=" + java.net.URLEncoder.encode(value, "UTF-8") }
        ZalririxApiRequestTemplate(store.backendUrl + path.value + (if (query.isEmpty()) "" else "?$query"), headers.toMap() + ("Authorization" to "Bearer " + store.session!!.subject))
    }.getOrThrow()
}
