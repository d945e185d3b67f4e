/*
 * Handles a value from one of two sources, chosen by the variant fixed at construction. A non-null
 * traveller replaces the bottom compose view's content with a TravellerCardHost, and a null
 * traveller changes nothing. Any login method value, null included, refreshes the SwissPass state.
 */
package ch.mnc.zvv.oneapp.business.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import ch.mnc.zvv.oneapp.helpers.LoginMethod
import ch.mnc.zvv.oneapp.models.Traveller

// Variant 0 observes the traveller, any other variant the login method
class HomeObserver(private val owner: HomeFragment, private val variant: Int) :
    (Any?) -> Unit {

    override fun invoke(v: Any?) {
        when (variant) {
            0 -> (v as Traveller?).travellerFlow()
            else -> (v as LoginMethod?).loginMethodFlow()
        }
    }

    private fun Traveller?.travellerFlow() {
        if (this != null) {
            owner.binding?.composeBottom?.setContent(
                composableLambdaInstance(754610553, true, TravellerCardHost(this, 0)) as @Composable () -> Unit
            )
        }
    }

    private fun LoginMethod?.loginMethodFlow() {
        owner.aboViewModel.refreshSwissPassState()
    }
}
