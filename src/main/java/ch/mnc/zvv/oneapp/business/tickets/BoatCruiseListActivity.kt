/*
 * Lists boat cruises in Compose and starts loading them as soon as the activity is created. The
 * view model is created directly as a field, so each activity instance gets its own view model.
 * onDestroy cancels that view model's scope, which stops any load still running.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import app.databinding.ComposeViewBinding2
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class BoatCruiseListActivity : BaseActivity2() {

    val viewModel = TicketsViewModel2()

    override fun getHeaderTitle(): String {
        return getString(R.string.cruise)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The load is launched before the content is set, so it starts in parallel with the first
        // composition.
        viewModel.viewModelScope.launch { viewModel.loadBoatCruises() }
        val deepLinksAddition = ComposeViewBinding2.inflate(layoutInflater)
        setContentBinding(deepLinksAddition)
        deepLinksAddition.composeView.setContent(
            composableLambdaInstance(
                1353335591,
                true,
                BoatCruiseListComposable(this)
            ) as @Composable () -> Unit
        )
    }

    override fun onDestroy() {
        // The scope is cancelled before super.onDestroy, and any later launch on it will not run.
        viewModel.viewModelScope.cancel()
        super.onDestroy()
    }
}
