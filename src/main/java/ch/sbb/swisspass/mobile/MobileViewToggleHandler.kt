/*
 * Calls the view model's refreshSecurityState with forceUpdate set to true and the Boolean passed
 * as refreshView.
 */
package ch.sbb.swisspass.mobile

class MobileViewToggleHandler(private val view: SwissPassMobileView) : Function1<Boolean, Unit> {
    override fun invoke(isEnforced: Boolean) {
        view.viewModel.refreshSecurityState(view.context, true, isEnforced)
    }
}
