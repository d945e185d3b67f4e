package ch.sbb.swisspass.mobile

/** The manager's change callback while a card view is resumed: reloads the card's security state. */
class CardChangeListener(private val view: SwissPassMobileCardView) : Function1<Boolean, Unit> {
    override fun invoke(isEnforced: Boolean) {
        view.viewModel.refreshSecurityState(view.context, true, isEnforced)
    }
}
