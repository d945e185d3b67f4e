/*
 * Shows the quick-tab card in a vertically scrollable column. QuickTabContentWithState waits for
 * the view model's quickSelectTabFlow to emit and then draws a HomeCardLambda toggle inside a
 * ZVVCard, with that tab preselected.
 */
package ch.mnc.zvv.oneapp.business.home.views

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import ch.mnc.zvv.oneapp.helpers.IntPreference
import app.input.ContextDrawables

object HomeQuickTabs {

    @Composable
    fun QuickTabContent(
        viewModel: HomeViewModel,
        styleIndex: Int,
    ) {
        val preference = IntPreference("pref home ticket quick tab", 0)
        Column(Modifier.verticalScroll(rememberScrollState())) {
            ContextDrawables.ZVVCard { HomeCardLambda(styleIndex, preference, viewModel)(this) }
        }
    }

    @Composable
    fun QuickTabContentWithState(
        viewModel: HomeViewModel,
    ) {
        val tabValue = viewModel.quickSelectTabFlow.collectAsState(null).value
        // The flow is collected with null as its initial value, so nothing is drawn until a
        // non-null tab arrives.
        if (tabValue != null) {
            // The collected tab is used as styleIndex.
            QuickTabContent(viewModel, tabValue)
        }
    }
}
