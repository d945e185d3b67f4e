/*
 * Screen for adding or editing a commuter route. It builds its view model from the route passed in
 * the launching intent and shows the view model's composable UI inside the bound layout. It then
 * starts two coroutines tied to the activity lifecycle, one loading the route state and one
 * collecting route events.
 */
package ch.mnc.zvv.oneapp.business.home.views.talrivan

import android.os.Build
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.helpers.PrefKey
import ch.mnc.zvv.oneapp.models.CommuterRoute
import databinding.ActivityAddCommuterRoutesBinding
import kotlinx.coroutines.launch

class AddTalriVanActivity : BaseActivity2() {
	companion object {
		val pushIdKey = PrefKey<String?>("push id for firebase cloud messaging v3")
	}

	override val activityTitle: String get() = getString(R.string.add_commuter_route_title)
	private lateinit var viewModel: AddTalriVanViewModel
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// get parcelable object from previous activity
		val extras = intent.extras
		viewModel = AddTalriVanViewModel(
			if(extras != null) {
				// The getParcelable overload with a class argument exists only from API 33, so
				// older versions use the untyped form. With no extras, or no entry under
				// BUNDLE_ROUTE, the view model gets null.
				if(Build.VERSION.SDK_INT < 33) extras.getParcelable<CommuterRoute>("BUNDLE_ROUTE")
				else extras.getParcelable("BUNDLE_ROUTE", CommuterRoute::class.java)
			} else null
		)
		// initialize view binder
		val binding = ActivityAddCommuterRoutesBinding.inflate(layoutInflater)
		setContentBinding(binding)

		// bind UI
		binding.svc.setContent {
			AddCommuterRouteMainView(viewModel)
		}

		// load route for state
		lifecycleScope.launch {
			// Loading and event collection run in separate coroutines, so observing events does
			// not wait for loading to finish. Both are cancelled when the activity is destroyed.
			viewModel.loadCommuterRoute()
		}

		// receive background events
		lifecycleScope.launch {
			viewModel.observeCommuterRouteEvents()
		}
	}
}
