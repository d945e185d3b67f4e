package ch.mnc.zvv.oneapp.business.profile

import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.CancellableContinuation

internal suspend fun travellerStoreCoroutine(
    viewModel: ProfileViewModel6,
    traveller: Traveller,
    block: CancellableContinuation<Unit>
) {
    val result = runCatching { viewModel.travellerRepository.saveTraveller(traveller); Unit }
    // The waiting caller resumes once saving finishes; if saveTraveller throws, block is
    // resumed with that failure.
    block.resumeWith(result)
}
