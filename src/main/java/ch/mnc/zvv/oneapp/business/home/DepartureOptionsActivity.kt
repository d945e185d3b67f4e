/*
 * Screen where the user sets departure filters through a data-bound layout backed by
 * DepartureOptionsViewModel. The view model's observable fields hold the choices while the screen
 * is open. Confirming reads them all, packs them into a DepartureOptions under the
 * "departure_options" extra, returns RESULT_OK and closes the screen.
 */
package ch.mnc.zvv.oneapp.business.home

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import app.databinding.HomeFiltersBinding
import app.context.intentOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersDefinition
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda

class DepartureOptionsActivity : BaseActivity() {

    /**
     * Koin creates this on first access, with parameters from CicoActionLambda.
     */
    private val viewModel: DepartureOptionsViewModel by viewModel(parameters = CicoActionLambda(this, 14) as ParametersDefinition)

    override fun getToolbarTitle(): String {
        return getString(R.string.departure_options)
    }

    @OnClick
    fun onConfirm() {
        // Values follow the constructor order of DepartureOptions. All eight are positional
        // Booleans, so swapping two would still compile.
        setResult(RESULT_OK,
            intentOf("departure_options" to DepartureOptions(
            viewModel.direction.get(),
            viewModel.originalSearch.get(),
            viewModel.transportTrain.get(),
            viewModel.transportTram.get(),
            viewModel.transportBus.get(),
            viewModel.transportNight.get(),
            viewModel.transportBoat.get(),
            viewModel.transportMountain.get())))
        // The result is set before finish so the caller receives it.
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding: HomeFiltersBinding = DataBindingUtil.inflate(layoutInflater, R.layout.home_filters, null, false)
        // The layout's bindings read the observable fields through this view model, so it is set
        // before the binding is shown.
        binding.setViewModel(viewModel)
        setContentBinding(binding)
        // The chips act as toggles, so accessibility services announce them as switches
        for (chip in listOf(
            binding.chipHalfFare, binding.chipFree, binding.chipAdult, binding.chipChild, binding.chipStudent, binding.chipSenior)) {
            chip.setAccessibilityClassName("android.widget.Switch")
        }
    }
}
