/*
 * Invoking an instance sends its stored parameter map to getCoupons on ApiClient.api.
 */
package ch.mnc.zvv.oneapp.business.common

import app.api.interceptor.ApiClient

class CouponsCall(
    private val params: Map<String, Any>,
) {
    suspend operator fun invoke() =
        ApiClient.api.getCoupons(params)
}
