/*
 * Loads the leistungen for tId through the view model's repository.
 */
package ch.mnc.zvv.oneapp.business.abos

class ProductFetchLambda(private val viewModel: AboListViewModel, val tId: String) {

    suspend operator fun invoke() = viewModel.novaLeistungRepository.loadLeistungen(tId)
}
