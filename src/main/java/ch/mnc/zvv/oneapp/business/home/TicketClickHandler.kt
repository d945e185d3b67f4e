package ch.mnc.zvv.oneapp.business.home

/**
 * Click action of a ticket tile: kind 0 opens the start state, any other kind the end state.
 */
class TicketClickHandler(
    val onClickAction: (BaseViewModel, ScreenState) -> Unit,
    val viewModel: BaseViewModel,
    val kind: Int
): () -> Unit {

    override fun invoke() {
        when (kind) {
            // The state is built at click time, so it reflects the ticket's current validity.
            0 -> onClickAction(viewModel, viewModel.getStartState())
            else -> onClickAction(viewModel, viewModel.getEndState())
        }
    }
}
