/*
 * A suspending call that fetches leistungen for tId from the view model's leistungsRepository and
 * returns the result.
 */
package ch.mnc.zvv.oneapp.business.abos

class FetchByIdSuspendLambda(
    private val viewModel: AboListViewModel,
    private val tId: String
) : suspend () -> Any? {
    override suspend fun invoke(): Any? {
        return viewModel.leistungsRepository.fetchLeistungen(tId)
    }
}
