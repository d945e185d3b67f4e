package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.CancellableContinuation

internal suspend fun travellerRefreshCoroutine(
    viewModel: ProfileViewModel6,
    traveller: Traveller,
    block: CancellableContinuation<Unit>
) {

    val result = runCatching { viewModel.travellerRepository.saveTraveller(traveller) }.map { }
    // The caller resumes only after saveTraveller returns; a thrown save resumes it with that failure.
    block.resumeWith(result)
}
