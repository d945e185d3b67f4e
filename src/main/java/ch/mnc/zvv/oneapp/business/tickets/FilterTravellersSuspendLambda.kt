/*
 * Gathers the travellers from the repository that have a customer number matching one in
 * viewModel.travellers3. It then copies travellers3, runs a removeIf pass over the copy and
 * appends the matches. The resulting list goes to onTravellersChanged.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.business.cico.RemoveIfPredicate
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CallbackDispatcher
import ch.mnc.zvv.oneapp.models.Traveller

class FilterTravellersSuspendLambda(private val viewModel: TicketOptionsViewModel)  {
    suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        val travellers = mutableListOf<Traveller>()
        val allTravellers = viewModel.travellerRepository.getTravellers()
        for (allTraveller in allTravellers) {
            //exclude travellers without customer number
            if(allTraveller.customerNumber == null) continue

            //check if traveller is linked to the account
            for (it1 in viewModel.travellers3) {
                // Matching uses the customer number alone. The break means each repository
                // traveller is added at most once, even if travellers3 repeats that number.
                if(it1.customerNumber == allTraveller.customerNumber){
                    travellers.add(allTraveller)
                    break
                }
            }
        }
        //filter out duplicate, keep the travellers from the account
        val travellers2 = viewModel.travellers3.toMutableList()
        travellers2.removeIf(RemoveIfPredicate(CallbackDispatcher(travellers, 27), 1))
        // The repository matches are appended after the removeIf pass, so they always end up last
        // in the list handed on.
        travellers2.addAll(travellers)
        viewModel.onTravellersChanged(travellers2)
    }
}
