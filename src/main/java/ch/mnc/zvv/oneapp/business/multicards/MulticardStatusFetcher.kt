/*
 * Calls the multicard status endpoint with the query text held in params. The builder is converted
 * to a string only at call time, so anything appended before the call is included.
 */
package ch.mnc.zvv.oneapp.business.multicards

import app.api.interceptor.ApiClient
import ch.mnc.zvv.oneapp.models.MulticardStatusResponse

/** Fetches the multicard status from the API. */
internal class MulticardStatusFetcher(
    private val owner: MulticardStatusViewModel,
    private val params: StringBuilder,
) : suspend () -> List<MulticardStatusResponse> {
    override suspend operator fun invoke() = run {
        owner.accountRepository
        ApiClient.api.getMulticardStatus(params.toString())
    }
}
