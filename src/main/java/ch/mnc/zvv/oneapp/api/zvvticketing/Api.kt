/*
 * Declares the ticketing backend endpoints for Retrofit, grouped by the section comments:
 * timetable, push subscriptions, orders, multicards, customer data, bonus, half-fare plus,
 * check-in, feedback and settings. Each suspend function is one request. @Field values are sent
 * through their toString(), so booleans become true or false, Long values become decimal numbers
 * and enums such as TimeframeType use their toString(). Functions returning Unit discard the body.
 * A non-2xx response makes the call throw HttpException. Unlike a plain @Field, a @FieldMap makes
 * Retrofit reject a null key or a null value with IllegalArgumentException.
 */
package ch.mnc.zvv.oneapp.api.zvvticketing

import ch.mnc.zvv.oneapp.models.BoatCruise
import ch.mnc.zvv.oneapp.models.ContractDocumentLinkResponse
import ch.mnc.zvv.oneapp.models.Coupon
import ch.mnc.zvv.oneapp.models.GetNovaCustomerLeistungsResponse
import ch.mnc.zvv.oneapp.models.GetNovaEsavOffersResponse
import ch.mnc.zvv.oneapp.models.GetNovaOffersResponse
import ch.mnc.zvv.oneapp.models.GetTravelsResponse
import ch.mnc.zvv.oneapp.models.HafasSubscriptionResponse
import ch.mnc.zvv.oneapp.models.HomePromotion
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.IsZalririxUserQuarantinedResponse
import ch.mnc.zvv.oneapp.models.KickbackInfo
import ch.mnc.zvv.oneapp.models.Kurzstrecke
import ch.mnc.zvv.oneapp.models.Lokalnetz
import ch.mnc.zvv.oneapp.models.MulticardStatusResponse
import ch.mnc.zvv.oneapp.models.NovaCustomer
import ch.mnc.zvv.oneapp.models.NovaCustomerCommunicationpreferences
import ch.mnc.zvv.oneapp.models.PdfResponse
import ch.mnc.zvv.oneapp.models.PostNovaOffersRenewalUrlResponse
import ch.mnc.zvv.oneapp.models.PreorderContractResponse
import ch.mnc.zvv.oneapp.models.PreorderResponse
import ch.mnc.zvv.oneapp.models.PublibikeStation
import ch.mnc.zvv.oneapp.models.ReceiptType
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.StatusIncident
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.TicketsResponse
import ch.mnc.zvv.oneapp.models.RefundTicketResponse
import ch.mnc.zvv.oneapp.models.TimeframeType
import ch.mnc.zvv.oneapp.models.Traveller
import ch.mnc.zvv.oneapp.models.TripPriceResult
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.models.UpdateUserProfileResponse
import ch.mnc.zvv.oneapp.models.ValidatedPhoneNumber
import ch.mnc.zvv.oneapp.models.ZalririxIdTokenResponse
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The ticketing backend. Requests with a body are form posts, so the interceptors of ApiClient can
 * append the language and the client identification to them. Null fields are left out.
 */
interface Api {

    // Timetable

    @FormUrlEncoded
    @POST("getTrips")
    suspend fun getTrips(
        @Field("birthdate") birthDate: Long?,
        @Field("halffare") isEligibleForHalfFare: Boolean?,
        @Field("from") from: String?,
        @Field("to") to: String?,
        @Field("via") via: String?,
        @Field("time") time: Long,
        @Field("isDepartureTime") isDepartureTime: Boolean,
        @Field("bikeRoute") bikeRoute: Boolean,
        @Field("hcp") hcp: String?,
        @Field("maxChanges") maxChanges: Int?,
        @Field("allowBikeSharing") allowBikeSharing: Boolean,
        @Field("blacklistedPtModes") blacklistedPtModes: String?,
        @Field("maxTripCount") maxTripCount: Int?,
        @Field("ownCarDistance") ownCarDistance: Int?,
        @Field("ownCarDistanceMax") ownCarDistanceMax: Int?,
        @Field("ttTypes") ttTypes: String?,
        @Field("ttType") ttType: Int?,
        @Field("maxTransferCount") maxTransferCount: Int?,
        @Field("alternativeCarrier") alternativeCarrier: String?,
        @Field("context") context: String?,
        @Field("withFallback") withFallback: Boolean
    ): TripResponse

    /**
     * Sends a trip's ctxRecon context together with the same optional birthdate and halffare
     * fields as getTrips and an optional via.
     */
    @FormUrlEncoded
    @POST("getRecon")
    suspend fun getRecon(
        @Field("birthdate") birthDate: Long?,
        @Field("halffare") isEligibleForHalfFare: Boolean?,
        @Field("ctxRecon") ctxRecon: String,
        @Field("via") via: String?
    ): TripResponse

    /**
     * Posts only the asyncPricesId and answers with a list of TripPriceResult.
     */
    @FormUrlEncoded
    @POST("getTripsPrices")
    suspend fun getTripsPrices(@Field("asyncPricesId") asyncPricesId: String): List<TripPriceResult>

    /**
     * Parameterless GET; the whole stop list comes in one response.
     */
    @GET("getAllStops")
    suspend fun getAllStops(): List<Stop>

    /**
     * This call and getKurzstrecke are parameterless GETs that return whole lists.
     */
    @GET("getLokalnetz")
    suspend fun getLokalnetz(): List<Lokalnetz>

    @GET("getKurzstrecke")
    suspend fun getKurzstrecke(): List<Kurzstrecke>

    /**
     * tripId is required, and the answer is a plain list of Int.
     */
    @FormUrlEncoded
    @POST("listHafasTripZones")
    suspend fun listHafasTripZones(@Field("tripId") tripId: String): List<Int>

    /**
     * The only GET here with query parameters: a box given by the start and end of its latitude
     * and longitude.
     */
    @GET("getPublibike")
    suspend fun getPublibike(
        @Query("latStart") latStart: Double,
        @Query("latEnd") latEnd: Double,
        @Query("lngStart") lngStart: Double,
        @Query("lngEnd") lngEnd: Double
    ): List<PublibikeStation>

    /**
     * Parameterless GET that returns the list of StatusIncident.
     */
    @GET("getUnresolvedIncidents")
    suspend fun getUnresolvedIncidents(): List<StatusIncident>

    /**
     * language is sent explicitly here, as a form field.
     */
    @FormUrlEncoded
    @POST("getPromotions")
    suspend fun getPromotions(@Field("language") language: String): List<HomePromotion>

    // Push subscriptions

    @FormUrlEncoded
    @POST("getHafasSubscriptionFromUser")
    suspend fun getHafasSubscriptionFromUser(@Field("pushId") pushId: String): HafasSubscriptionResponse

    /**
     * Overload for one trip given by ctxRecon and date; the next overload posts to the same
     * endpoint with arbitrary fields.
     */
    @FormUrlEncoded
    @POST("addHafasSubscription")
    suspend fun addHafasSubscription(
        @Field("pushId") pushId: String,
        @Field("ctxRecon") ctxRecon: String,
        @Field("date") date: String
    ): HafasSubscriptionResponse

    /**
     * The map values are non-null String, so Kotlin already keeps nulls out of this FieldMap.
     */
    @FormUrlEncoded
    @POST("addHafasSubscription")
    suspend fun addHafasSubscription(
        @Field("pushId") pushId: String,
        @FieldMap params: Map<String, String>
    ): HafasSubscriptionResponse

    /**
     * Returns Unit, so the caller learns the outcome only from success or an HttpException.
     */
    @FormUrlEncoded
    @POST("removeHafasSubscription")
    suspend fun removeHafasSubscription(
        @Field("pushId") pushId: String,
        @FieldMap params: Map<String, String>
    )

    /**
     * cicoSubject is optional while the other four fields are always sent; the answer is read as a
     * Boolean.
     */
    @FormUrlEncoded
    @POST("pushTokenNotification")
    suspend fun pushTokenNotification(
        @Field("token") token: String,
        @Field("pushId") pushId: String,
        @Field("cicoSubject") cicoSubject: String?,
        @Field("authType") authType: String,
        @Field("provider") provider: String
    ): Boolean

    /**
     * The three techIds and zalririxSubject are optional and dropped from the form when null;
     * pushId is always sent.
     */
    @FormUrlEncoded
    @POST("setTechIds")
    suspend fun setTechIds(
        @Field("pushId") pushId: String,
        @Field("techId1") techId1: String?,
        @Field("techId2") techId2: String?,
        @Field("techId3") techId3: String?,
        @Field("zalririxSubject") zalririxSubject: String?
    )

    // Offers, orders and tickets

    @FormUrlEncoded
    @POST("getNovaOffers")
    suspend fun getNovaOffers(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): GetNovaOffersResponse

    /**
     * Takes the same nullable-value map type as getNovaOffers, so entries with null values have to
     * be filtered out before the call.
     */
    @FormUrlEncoded
    @POST("getNovaRenewalOffers")
    suspend fun getNovaRenewalOffers(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): PostNovaOffersRenewalUrlResponse

    /**
     * Here and in getCoupons and createAlias the map values are non-null Any, so Kotlin keeps
     * nulls out.
     */
    @FormUrlEncoded
    @POST("getNovaEsavOffers")
    suspend fun getNovaEsavOffers(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): GetNovaEsavOffersResponse

    @FormUrlEncoded
    @POST("getCoupons")
    suspend fun getCoupons(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): List<Coupon>

    /**
     * remainingPrice goes as its own field and is left out when null; the rest of the order
     * travels in params.
     */
    @FormUrlEncoded
    @POST("preorderTickets")
    suspend fun preorderTickets(
        @Field("remainingPrice") remainingPrice: Int?,
        @FieldMap params: Map<String, @JvmSuppressWildcards Any?>
    ): PreorderResponse

    /**
     * userId is left out when null; transactionAccessToken is always sent.
     */
    @FormUrlEncoded
    @POST("getTickets")
    suspend fun getTickets(
        @Field("transactionAccessToken") transactionAccessToken: String,
        @Field("userId") userId: String?
    ): TicketsResponse

    /**
     * Returns Unit; both the transaction uid and its access token are required.
     */
    @FormUrlEncoded
    @POST("signalPaymentFailed")
    suspend fun signalPaymentFailed(
        @Field("transactionUid") transactionUid: Int,
        @Field("transactionAccessToken") transactionAccessToken: String
    )

    /**
     * Answers with the same PreorderResponse type as preorderTickets.
     */
    @FormUrlEncoded
    @POST("createAlias")
    suspend fun createAlias(@FieldMap params: Map<String, @JvmSuppressWildcards Any>): PreorderResponse

    /**
     * Parameterless GET; the items come as a bare JSON array of BoatCruise.Item.
     */
    @GET("getBoatCruiseList")
    suspend fun getBoatCruiseList(): List<BoatCruise.Item>

    // Multicards

    @FormUrlEncoded
    @POST("getMulticardStatus")
    suspend fun getMulticardStatus(@Field("transactionAccessTokensAndSecrets") tokensAndSecrets: String): List<MulticardStatusResponse>

    /**
     * Needs both the transactionAccessToken and the secret; nothing here is optional.
     */
    @FormUrlEncoded
    @POST("listTicketsFromNovaMulticard")
    suspend fun listTicketsFromNovaMulticard(
        @Field("transactionAccessToken") transactionAccessToken: String,
        @Field("secret") secret: String
    ): List<Ticket>

    /**
     * persons is typed Map<String?, Any?>, yet Retrofit rejects a null key or value, so the map
     * must hold neither. didok, zones, phoneNumberToken and userId are optional single fields.
     */
    @FormUrlEncoded
    @POST("getTicketsFromNovaMulticard")
    suspend fun getTicketsFromNovaMulticard(
        @Field("transactionAccessToken") transactionAccessToken: String,
        @Field("secret") secret: String,
        @Field("ticketCount") ticketCount: Int,
        @FieldMap persons: Map<String?, @JvmSuppressWildcards Any?>,
        @Field("didok") didok: Int?,
        @Field("zones") zones: String?,
        @Field("phoneNumberToken") phoneNumberToken: String?,
        @Field("userId") userId: String?
    ): TicketsResponse

    /**
     * The map values are nullable again, so null entries must be removed before the call.
     */
    @FormUrlEncoded
    @POST("refundTicket")
    suspend fun refundTicket(@FieldMap params: Map<String, @JvmSuppressWildcards Any?>): RefundTicketResponse

    /**
     * mfkLeistungsId, iban and name are required, and the contact and address fields are left out
     * when null; with a Unit return, success shows only as the absence of an exception.
     */
    @FormUrlEncoded
    @POST("registerManualRefundInfos")
    suspend fun registerManualRefundInfos(
        @Field("mfkLeistungsId") mfkLeistungsId: String,
        @Field("iban") iban: String,
        @Field("email") email: String?,
        @Field("name") name: String,
        @Field("birthdate") birthdate: String?,
        @Field("phone") phone: String?,
        @Field("street") street: String?,
        @Field("zipCode") zipCode: String?,
        @Field("city") city: String?,
        @Field("countryCode") countryCode: String?
    )

    // Customer, abos and receipts

    @FormUrlEncoded
    @POST("searchNovaCustomer")
    suspend fun searchNovaCustomer(
        @Field("ckm") customerNumber: String,
        @Field("plz") zipOrTechnicalId: String
    ): NovaCustomer

    /**
     * userId and authType are both required; the answer is a list of Traveller.
     */
    @FormUrlEncoded
    @POST("getTravellers")
    suspend fun getTravellers(
        @Field("userId") userId: String,
        @Field("authType") authType: String
    ): List<Traveller>

    /**
     * The largest form here. biometric, biometricEnabled, paymentMethods and authType are always
     * sent, and each nullable field only when set. travellers maps to nullable String values, so
     * null entries have to be dropped first.
     */
    @FormUrlEncoded
    @POST("updateUserProfile")
    suspend fun updateUserProfile(
        @Field("userId") userId: String,
        @Field("biometric") biometric: Boolean,
        @Field("hashedPaymentPassword") hashedPaymentPassword: String?,
        @Field("biometricEnabled") biometricEnabled: Boolean,
        @Field("phoneNumber") phoneNumber: String?,
        @Field("phoneNumberToken") phoneNumberToken: String?,
        @Field("receiptEmail") receiptEmail: String?,
        @Field("paymentMethods") paymentMethods: String,
        @FieldMap travellers: Map<String, @JvmSuppressWildcards String?>,
        @Field("zalririxSubject") zalririxSubject: String?,
        @Field("multicardsWithTickets") multicardsWithTickets: String?,
        @Field("multicards") multicards: String?,
        @Field("authType") authType: String,
        @Field("pushId") pushId: String?
    ): UpdateUserProfileResponse

    /**
     * accessToken is optional, while technicalId and authType are required.
     */
    @FormUrlEncoded
    @POST("getNovaCustomerLeistungs")
    suspend fun getNovaCustomerLeistungs(
        @Field("technicalId") technicalId: String,
        @Field("accessToken") accessToken: String?,
        @Field("authType") authType: String
    ): GetNovaCustomerLeistungsResponse

    /**
     * Only technicalId is sent.
     */
    @FormUrlEncoded
    @POST("getNovaCustomerCommunicationpreferences")
    suspend fun getNovaCustomerCommunicationpreferences(
        @Field("technicalId") technicalId: String
    ): NovaCustomerCommunicationpreferences

    /**
     * The three reminder settings go as strings and are always sent; only email may be left out.
     */
    @FormUrlEncoded
    @POST("setNovaCustomerCommunicationpreferences")
    suspend fun setNovaCustomerCommunicationpreferences(
        @Field("technicalId") technicalId: String,
        @Field("yearlyAboReminder") yearlyAboReminder: String,
        @Field("monthlyAboReminder") monthlyAboReminder: String,
        @Field("generalReminder") generalReminder: String,
        @Field("email") email: String?,
        @Field("language") language: String
    )

    /**
     * Both ids are required; the answer is a PdfResponse, like the other receipt and summary
     * calls.
     */
    @FormUrlEncoded
    @POST("bonusPassFlexGetOverviewPdf")
    suspend fun bonusPassFlexGetOverviewPdf(
        @Field("technicalId") technicalId: String,
        @Field("leistungsId") leistungsId: String
    ): PdfResponse

    /**
     * timeframeType is sent through its toString(); dateFrom and dateTo are optional Long values.
     */
    @FormUrlEncoded
    @POST("getTravels")
    suspend fun getTravels(
        @Field("uuid") uuid: String,
        @Field("timeframeType") timeframeType: TimeframeType,
        @Field("dateFrom") dateFrom: Long?,
        @Field("dateTo") dateTo: Long?,
        @Field("authType") authType: String
    ): GetTravelsResponse

    /**
     * All five id fields are optional and left out when null; only authType is always sent.
     */
    @FormUrlEncoded
    @POST("getReceipt")
    suspend fun getReceipt(
        @Field("token") token: String?,
        @Field("leistungId") leistungId: String?,
        @Field("invoiceId") invoiceId: String?,
        @Field("zalririxReferenceNumber") zalririxReferenceNumber: String?,
        @Field("journeyId") journeyId: String?,
        @Field("authType") authType: String
    ): PdfResponse

    /**
     * The range goes as two Long values, and receiptType through its toString().
     */
    @FormUrlEncoded
    @POST("getReceiptsSummary")
    suspend fun getReceiptsSummary(
        @Field("token") token: String,
        @Field("receiptType") receiptType: ReceiptType,
        @Field("dateTimeFrom") dateTimeFrom: Long,
        @Field("dateTimeTo") dateTimeTo: Long,
        @Field("authType") authType: String
    ): PdfResponse

    // Bonus

    @FormUrlEncoded
    @POST("getKickbackInfo")
    suspend fun getKickbackInfo(
        @Field("accessToken") accessToken: String,
        @Field("authType") authType: String
    ): KickbackInfo

    /**
     * eventDate is a string here, unlike the Long times of getReceiptsSummary.
     */
    @FormUrlEncoded
    @POST("getKickbackSummary")
    suspend fun getKickbackSummary(
        @Field("token") token: String,
        @Field("eventDate") eventDate: String,
        @Field("authType") authType: String
    ): PdfResponse

    // Half-fare plus

    @FormUrlEncoded
    @POST("createNovaHtaPlusContractOffers")
    suspend fun createNovaHtaPlusContractOffers(
        @Field("date") date: String,
        @Field("sessionId") sessionId: String,
        @Field("authType") authType: String
    ): List<HtaPlusContractOffer>

    /**
     * contractId, token and authType are all required.
     */
    @FormUrlEncoded
    @POST("getContractDocumentLink")
    suspend fun getContractDocumentLink(
        @Field("contractId") contractId: String,
        @Field("token") token: String,
        @Field("authType") authType: String
    ): ContractDocumentLinkResponse

    /**
     * biometricResult is optional, and the field is left out without it.
     */
    @FormUrlEncoded
    @POST("signNovaHtaPlusContractOffer")
    suspend fun signNovaHtaPlusContractOffer(
        @Field("offerId") offerId: String,
        @Field("biometricResult") biometricResult: String?,
        @Field("authType") authType: String
    )

    /**
     * Unlike signNovaHtaPlusContractOffer, this call sends a token in place of a biometric result.
     */
    @FormUrlEncoded
    @POST("unsignNovaHtaPlusContractOffer")
    suspend fun unsignNovaHtaPlusContractOffer(
        @Field("offerId") offerId: String,
        @Field("token") token: String,
        @Field("authType") authType: String
    )

    /**
     * alias and the card expiry are optional and left out when null; tokenBased is always sent as
     * true or false.
     */
    @FormUrlEncoded
    @POST("preorderContract")
    suspend fun preorderContract(
        @Field("offerId") offerId: String,
        @Field("payAmount") payAmount: Int,
        @Field("token") token: String,
        @Field("paymentMethod") paymentMethod: String,
        @Field("alias") alias: String?,
        @Field("expiryMonth") expiryMonth: Int?,
        @Field("expiryYear") expiryYear: Int?,
        @Field("authType") authType: String,
        @Field("tokenBased") tokenBased: Boolean
    ): PreorderContractResponse

    /**
     * Unit return; email is optional.
     */
    @FormUrlEncoded
    @POST("signalContractPaid")
    suspend fun signalContractPaid(
        @Field("transactionUid") transactionUid: Int,
        @Field("token") token: String,
        @Field("email") email: String?,
        @Field("authType") authType: String
    )

    /**
     * Answers with a list of HtaPlusBalanceInfo.
     */
    @FormUrlEncoded
    @POST("getNovaHtaPlusBalanceInfo")
    suspend fun getNovaHtaPlusBalanceInfo(
        @Field("token") token: String,
        @Field("authType") authType: String
    ): List<HtaPlusBalanceInfo>

    /**
     * All three fields are required; Unit return.
     */
    @FormUrlEncoded
    @POST("initHalfFarePlusContractRefill")
    suspend fun initHalfFarePlusContractRefill(
        @Field("token") token: String,
        @Field("contractId") contractId: String,
        @Field("authType") authType: String
    )

    // Check-in/check-out

    @FormUrlEncoded
    @POST("checkAccess")
    suspend fun checkAccess(@FieldMap travellers: Map<String, String>)

    /**
     * Both fields are required, and the answer is parsed as IsZalririxUserQuarantinedResponse.
     */
    @FormUrlEncoded
    @POST("isZalririxUserQuarantined")
    suspend fun isZalririxUserQuarantined(
        @Field("zalririxUserId") zalririxUserId: String,
        @Field("phoneNumber") phoneNumber: String
    ): IsZalririxUserQuarantinedResponse

    /**
     * Only phoneNumberToken is sent.
     */
    @FormUrlEncoded
    @POST("getZalririxIdToken")
    suspend fun getZalririxIdToken(@Field("phoneNumberToken") phoneNumberToken: String): ZalririxIdTokenResponse

    /**
     * token is optional; subject and authType are always sent.
     */
    @FormUrlEncoded
    @POST("signalZalririxCheckin")
    suspend fun signalZalririxCheckin(
        @Field("subject") subject: String,
        @Field("token") token: String?,
        @Field("authType") authType: String
    )

    /**
     * userId and token are the only required fields, and every other profile field is left out
     * when null. The Any? result takes whatever JSON comes back.
     */
    @FormUrlEncoded
    @POST("zalririxUserUpsert")
    suspend fun zalririxUserUpsert(
        @Field("userId") userId: String,
        @Field("firstname") firstname: String?,
        @Field("lastname") lastname: String?,
        @Field("email") email: String?,
        @Field("phone") phone: String?,
        @Field("street") street: String?,
        @Field("zipCode") zipCode: String?,
        @Field("city") city: String?,
        @Field("countryCode") countryCode: String?,
        @Field("birthdate") birthdate: Long?,
        @Field("language") language: String?,
        @Field("consent") consent: Boolean?,
        @Field("token") token: String
    ): Any?

    @FormUrlEncoded
    @POST("zalririxUserUpsert")
    suspend fun zalririxUserUpsertWithDefaults(
        @Field("sub") sub: String?,
        @Field("email") email: String? = null,
        @Field("firstname") firstname: String? = null,
        @Field("lastname") lastname: String? = null,
        @Field("birthdate") birthdate: Long? = null,
        @Field("lang") lang: String? = null,
        @Field("sendReceipt") sendReceipt: Boolean? = null,
        @Field("zvvSessionId") zvvSessionId: String?
    ): Any?

    @FormUrlEncoded
    @POST("fairtiqUserUpsert")
    suspend fun fairtiqUserUpsertWithDefaults(
        @Field("zalririxUserId") zalririxUserId: String,
        @Field("supportedPaymentMethod") supportedPaymentMethod: String? = null,
        @Field("aliasPaymentMethod") aliasPaymentMethod: String? = null,
        @Field("expiryMonth") expiryMonth: String? = null,
        @Field("expiryYear") expiryYear: String? = null,
        @Field("maskedCardNumber") maskedCardNumber: String? = null,
        @Field("token") dispatcher: String?
    ): Any?

    @FormUrlEncoded
    @POST("getSettledJourneys")
    suspend fun getSettledJourneys(@Field("subject") subject: String): List<String>

    /**
     * Posts only phoneNumber; validatePhoneNumber takes a phone number plus a code.
     */
    @FormUrlEncoded
    @POST("setPhoneNumber")
    suspend fun setPhoneNumber(@Field("phoneNumber") phoneNumber: String): Any?

    @FormUrlEncoded
    @POST("validatePhoneNumber")
    suspend fun validatePhoneNumber(
        @Field("phoneNumber") phoneNumber: String,
        @Field("code") code: String
    ): ValidatedPhoneNumber

    // Feedback and analytics

    @FormUrlEncoded
    @POST("reportFeedback")
    suspend fun reportFeedback(
        @Field("feedback") feedback: String,
        @Field("email") email: String
    ): Any?

    @FormUrlEncoded
    @POST("reportInfo")
    suspend fun reportInfo(
        @Field("eventType") eventType: String,
        @Field("eventName") eventName: String,
        @Field("attributes") attributes: String
    )

    // Settings

    @FormUrlEncoded
    @POST("getSettings")
    suspend fun getSettings(
        @Field("transactionAccessTokens") transactionAccessTokens: String,
        @Field("phoneNumberToken") phoneNumberToken: String?,
        @Field("userId") userId: String?
    ): Settings
}
