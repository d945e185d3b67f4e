package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.CancellableContinuation

internal suspend fun travellerRefreshCoroutine(
    viewModel: ProfileViewModel6,
    traveller: Traveller,
    block: CancellableContinuation<Unit>
) {

    viewModel.travellerRepository.saveTraveller(traveller)
    // The caller resumes only after saveTraveller returns; a thrown save does not resume it here.
    block.resumeWith(Result.success(Unit))
}
