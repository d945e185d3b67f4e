/*
 * Shows the form for reporting a problem with a journey. The view model gets its parameters from
 * the journey in the intent. Its itemsField is observed for the life of the activity, and the send
 * button runs the report in a coroutine while a loading dialog is shown.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import androidx.databinding.DataBindingUtil
import app.callbacks.DispatchLambda
import app.databinding.CicoFormBinding2
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersDefinition

class CicoReportActivity : BaseActivity2() {

    override fun getToolbarTitle(): String = getString(R.string.cico_report_title)

    /**
     * Lazy: Koin runs CicoReportAction with PARAMETERS only when onCreate first reads viewModel,
     * and by then the intent is available.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: CicoJourneyViewModel by viewModel(
        parameters = CicoReportAction(CicoReportAction.PARAMETERS, this) as ParametersDefinition
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentBinding(DataBindingUtil.inflate<CicoFormBinding2>(layoutInflater, R.layout.cico_report_activity, null, false).apply {
            setCico(viewModel)
        })
        // Observation is tied to this activity's lifecycle, so updates stop once it is destroyed.
        viewModel.itemsField.observe(this) { DispatchLambda(this, 17)(it) }
    }

    @OnClick(R.id.send)
    fun onSend() {
        // The launched Job is passed to the loading dialog together with the coroutine that sends
        // the report.
        showLoadingDialog(
            lifecycleScope.launch {
                CicoReportLoadingLambda(this@CicoReportActivity).invoke()
            },
            null
        )
    }
}
