/*
 * Shows the details of one journey through CicoJourneyViewModel3, which Koin builds from the
 * parameters CicoActionLambda supplies. onCreate binds the view model to the layout and adds a
 * global layout listener to the legs container. The options button reads the journey from the
 * intent and opens the report submenu for it.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.abos.BundleArgs
import ch.mnc.zvv.oneapp.models.CicoJourney
import app.databinding.CicoSummaryBinding
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersDefinition
import androidx.databinding.DataBindingUtil

class CicoJourneyDetailActivity : BaseActivity2() {

    override fun getToolbarTitle(): String = getString(R.string.cico_journey_detail_title)

    @Suppress("UNCHECKED_CAST")
    val viewModel: CicoJourneyViewModel3 by viewModel(parameters = CicoActionLambda(this, 0) as ParametersDefinition)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentBinding(DataBindingUtil.inflate<CicoSummaryBinding>(layoutInflater, R.layout.cico_journey_detail_activity, null, false).apply { setSummary(viewModel) })
        (binding as CicoSummaryBinding?)?.legsContainer?.let { container ->
            container.viewTreeObserver.addOnGlobalLayoutListener(ChildLayoutListener(container, 0))
        }
    }

    @OnClick(R.id.options)
    fun onOptions() {
        // Throws NullPointerException if the activity was started without extras or without a
        // "BUNDLE_JOURNEY" entry.
        val journey = intent.extras!!.let {
            // Below Android 13 the untyped, deprecated getParcelable is used; from Android 13 on,
            // the BundleArgs helper reads the journey.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                @Suppress("Deprecation")
                it.getParcelable<Parcelable>("BUNDLE_JOURNEY")
            } else {
                BundleArgs.getCicoJourney(it)
            }
        }!!

        // The cast throws ClassCastException if the stored parcelable is not a CicoJourney.
        ReportCicoSubmenuFragment(journey as CicoJourney).apply {
            show(supportFragmentManager, tag)
        }
    }
}
