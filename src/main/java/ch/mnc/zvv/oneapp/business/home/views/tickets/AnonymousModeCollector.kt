/*
 * Reads the stored user mode once and emits true on requestFlow only when it is anonymous.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import ch.mnc.zvv.oneapp.models.UserMode

suspend fun collectAnonymousMode(viewModel: TicketsViewModel) {
    val authRepository = viewModel.authRepo.value
    val mode = authRepository.getUserMode()
    viewModel.requestFlow.emit(mode == UserMode.ANONYMOUS)
}
