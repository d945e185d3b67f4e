/*
 * Screen that lists nearby stops for choosing where a trip starts. Callers open it through launch,
 * which passes the names and distances as an intent extra. The list comes from a
 * StopNamesViewModel that Koin creates with parameters from CicoActionLambda(this, 8), and the
 * model is bound to the unified recycler layout.
 */
package ch.mnc.zvv.oneapp.business.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import app.databinding.RecyclerBaseBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersDefinition
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda

class SelectNearbyStopActivity : BaseActivity2() {

    private val viewModel: StopNamesViewModel by viewModel(parameters = CicoActionLambda(this, 8) as ParametersDefinition)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.inflate<RecyclerBaseBinding>(layoutInflater, R.layout.activity_recycler_unified, null, false)
        binding.viewModel = viewModel

        setContentBinding(binding)

        // The adapter is attached empty; the rows come through the bound view model.
        val adapter = StopListAdapter2(this)
        binding.recyclerView.adapter = adapter
    }

    override fun getScreenTitle(): String = getString(R.string.trip_start_station)

    companion object {
        const val NO_SELECTION = 0

        // The list is copied into an ArrayList so that putExtra's Serializable overload applies.
        // The contents of each pair must be serializable as well.
        fun launch(launcher: ActivityResultLauncher<Intent>, context: Context, stopNamesAndDistances: List<Pair<*, *>>) =
            launcher.launch(
                Intent(context, SelectNearbyStopActivity::class.java)
                    .putExtra("stop names and distances", ArrayList(stopNamesAndDistances))
            )
    }
}
