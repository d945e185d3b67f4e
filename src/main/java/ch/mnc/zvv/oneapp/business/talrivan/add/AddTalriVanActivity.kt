package ch.mnc.zvv.oneapp.business.talrivan.add

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda
import ch.mnc.zvv.oneapp.helpers.PreferenceDelegate
import ch.mnc.zvv.oneapp.models.CommuterRoute
import app.databinding.ComposeViewBinding2 as ComposeViewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersDefinition

class AddTalriVanActivity : BaseActivity2() {

    companion object {
        val pushId by PreferenceDelegate<String>("push id for firebase cloud messaging v3")
    }

    override fun toolbarTitle(): String = getString(R.string.title_section_commuter_routes)

    /** The route to edit comes as the "BUNDLE_ROUTE" extra (CicoActionLambda kind 11; none for a new route). */
    private val viewModel: AddRouteViewModel by viewModel(parameters = CicoActionLambda(this, 11) as ParametersDefinition)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ComposeViewBinding.inflate(layoutInflater)
        setContentBinding(binding)
        binding.composeView.setContent {
            AddTalriVanScreen(viewModel = viewModel)
        }

        // Each collect suspends until its flow completes, so each stream gets its own coroutine.
        // Putting them in one launch would keep the later streams from ever being collected.
        // saveRoute emits a failure's message (or null) to the save events, the saving flag to
        // the error events and the stored route to the close events.
        lifecycleScope.launch {
            viewModel.saveEvents.collect(AddRouteCollector(this@AddTalriVanActivity, 0))
        }
        lifecycleScope.launch {
            viewModel.errorEvents.collect(AddRouteCollector(this@AddTalriVanActivity, 1))
        }
        lifecycleScope.launch {
            viewModel.closeEvents.collect(AddRouteCollector(this@AddTalriVanActivity, 2))
        }
    }

    private fun onSaved(commuterRoute: CommuterRoute?) {
        // Ok is sent even when the route is null, under the same "result" key that the cancel path
        // uses.
        setResult(RESULT_OK, Intent().putExtra("result", AddTalriVanContract.Result.Ok(commuterRoute)))
        finish()
    }

    private fun onError(message: String?) {
        showErrorDialog(message ?: getString(R.string.add_route_error_save))
    }

    private fun onClose() {
        // Cancelled is still put under "result", so callers always find a Result extra in either
        // case.
        setResult(RESULT_CANCELED, Intent().putExtra("result", AddTalriVanContract.Result.Cancelled))
        finish()
    }
}
