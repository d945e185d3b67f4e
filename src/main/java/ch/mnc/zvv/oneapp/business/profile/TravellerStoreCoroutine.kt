package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.CancellableContinuation

internal suspend fun travellerStoreCoroutine(
    viewModel: ProfileViewModel6,
    traveller: Traveller,
    block: CancellableContinuation<Unit>
) {
    viewModel.travellerRepository.saveTraveller(traveller)
    // The waiting caller resumes once saving finishes; if saveTraveller throws, block is not
    // resumed here.
    block.resumeWith(Result.success(Unit))
}
