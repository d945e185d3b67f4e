/*
 * Callback taking a Boolean that passes it, together with the view's context and true, to the card
 * view model's refreshSecurityState.
 */
package ch.sbb.swisspass.mobile

import android.content.Context

class CardViewLambda(private val view: SwissPassMobileCardView) : (Boolean) -> Unit {
  override operator fun invoke(value: Boolean) {
    val context: Context = view.context
    view.viewModel.refreshSecurityState(context, true, value)
  }
}
