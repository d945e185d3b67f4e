/*
 * Shows one commuter route as a Compose screen. The route parcelable from the launching intent
 * goes through Koin parameters into the detail view model, and a recent-tickets view model is
 * created beside it; both are passed to the composable content. Once the content is set, the
 * detail view model's events are collected by RouteEventCollector, which acts on this activity.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.content.IntentCompat
import ch.mnc.zvv.oneapp.models.CommuterRoute
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.talrivan.detail.views.CommuterRouteDetailComposables
import ch.mnc.zvv.oneapp.business.tickets.RecentTicketsViewModel
import app.databinding.ComposeViewBinding
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

internal class CommuterRouteDetailActivity : BaseActivity2() {

    private val viewModel: CommuterRouteDetailViewModel by viewModel {
        // Read lazily on first access to the view model; if the extra is absent, null is what gets
        // passed as the parameter.
        parametersOf(IntentCompat.getParcelableExtra(intent, BUNDLE_ROUTE, CommuterRoute::class.java))
    }

    /**
     * Not private, because RouteEventCollector reads its recent tickets.
     */
    val ticketViewModel: RecentTicketsViewModel by viewModel()

    override fun getTitleText(): String {
        return getString(R.string.route)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val composeViewBinding = ComposeViewBinding.inflate(layoutInflater)
        setContentBinding(composeViewBinding)

        composeViewBinding.composeView.setContent {
                CommuterRouteDetailComposables.Content(viewModel, ticketViewModel)
            }

        // Collection runs in lifecycleScope, so it stops when the activity is destroyed.
        lifecycleScope.launch { viewModel.events.collect(RouteEventCollector(this@CommuterRouteDetailActivity)) }
    }

    companion object {
        /** The extra the route travels under, the same one the add screen reads. */
        const val BUNDLE_ROUTE = "BUNDLE_ROUTE"

        /** Opens the detail of [route]. */
        @JvmStatic
        fun start(context: Context, route: CommuterRoute) {
            context.startActivity(Intent(context, CommuterRouteDetailActivity::class.java).putExtra(BUNDLE_ROUTE, route))
        }
    }
}
