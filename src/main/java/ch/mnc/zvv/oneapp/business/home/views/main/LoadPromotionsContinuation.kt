/*
 * Fetches promotions for the current language, posts only the valid ones in their received order,
 * and records when that succeeded.
 */
package ch.mnc.zvv.oneapp.business.home.views.main

import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.LocaleUtils
import ch.mnc.zvv.oneapp.models.HomePromotion
import app.api.interceptor.ApiClient

internal suspend fun PromotionsViewModel.loadPromotions() {
    try {
        val api = ApiClient.instance.getApi()
        val language = LocaleUtils.getLanguage()
        val promotions = api.getPromotions(language)

        val validPromotions = ArrayList<HomePromotion>()
        for (promotion in promotions) {
            if (promotion.isValid) {
                validPromotions.add(promotion)
            }
        }

        this.promotions.postValue(validPromotions)
        // Set only after a successful post, so a failed fetch keeps the old time and the resume
        // observer may try again.
        lastFetchTime = DateUtils2.createCalendar()
    } catch (e: Exception) {
        val apiError = ApiClient.toApiError(e)
        apiError.toString()
    }
}
