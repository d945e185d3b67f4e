/*
 * Declares the ticketing backend's abo endpoints as Retrofit form posts and reaches them through
 * ApiClient. Each call creates an AboApi proxy from ApiClient's retrofit instance, then suspends
 * until the response is parsed into a Leistung or CheckExchangeAboResponse. The flex-pass wrappers
 * turn that Leistung into a BonusPassFlex. Nothing is cached here, and a failed request reaches
 * the caller as the exception the Retrofit suspend call throws.
 */
package ch.mnc.zvv.oneapp.business.abos

import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.api.zvvticketing.Api
import ch.mnc.zvv.oneapp.models.CheckExchangeAboResponse
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.repository.TravellerRepository
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/** The abo endpoints of the ticketing backend: bonus pass flex days and abo exchanges. */
interface AboApi {

    /**
     * activationDate goes out as a form field holding the Long's decimal text.
     */
    @FormUrlEncoded
    @POST("bonusPassFlexActivate")
    suspend fun bonusPassFlexActivate(
        @Field("technicalId") technicalId: String,
        @Field("leistungsId") leistungsId: String,
        @Field("activationDate") activationDate: Long
    ): Leistung

    @FormUrlEncoded
    @POST("bonusPassFlexDeactivate")
    suspend fun bonusPassFlexDeactivate(
        @Field("technicalId") technicalId: String,
        @Field("leistungsId") leistungsId: String,
        @Field("activationLeistungsId") activationLeistungsId: String
    ): Leistung

    @FormUrlEncoded
    @POST("updateBonusPassFlexPoints")
    suspend fun updateBonusPassFlexPoints(
        @Field("technicalId") technicalId: String,
        @Field("totalFlexPoints") totalFlexPoints: Long
    ): Leistung

    @FormUrlEncoded
    @POST("updateBonusPassFlexOption")
    suspend fun updateBonusPassFlexOption(
        @Field("technicalId") technicalId: String,
        @Field("flexOptionId") flexOptionId: String
    ): Leistung

    @FormUrlEncoded
    @POST("checkExchangeAbo")
    suspend fun checkExchange(
        @Field("leistungsId") leistungsId: String,
        @Field("technicalId") technicalId: String
    ): CheckExchangeAboResponse
}

/** The abo endpoints on the app's Retrofit instance; reading [ApiClient.api] builds it first. */
val ApiClient.leistungRepository: AboApi
    get() {
        api
        // create runs on every read of this property, so each caller gets a new proxy rather than
        // a shared one.
        return retrofit.create(AboApi::class.java)
    }

fun ApiClient.service(): Api = api

/** The user's bonus pass flex points and option, which AboBonusPassViewModel sets. */
suspend fun TravellerRepository.updateBonusPassFlexPoints(technicalId: String, totalFlexPoints: Long): BonusPassFlex =
    BonusPassFlex(ApiClient.leistungRepository.updateBonusPassFlexPoints(technicalId, totalFlexPoints))

suspend fun TravellerRepository.updateBonusPassFlexOption(technicalId: String, flexOptionId: String): BonusPassFlex =
    BonusPassFlex(ApiClient.leistungRepository.updateBonusPassFlexOption(technicalId, flexOptionId))

object NovaSavRepository {

    // The arguments are swapped on purpose: checkExchange takes leistungsId first, so this call
    // follows its parameter order, not this function's.
    suspend fun checkExchangeAbo(technicalId: String, leistungsId: String): CheckExchangeAboResponse =
        ApiClient.leistungRepository.checkExchange(leistungsId, technicalId)
}
