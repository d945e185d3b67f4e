/*
 * Shows the details of one traffic message: onCreate inflates the layout binding, hands it the
 * view model as its message, then installs it as the screen content.
 */
package ch.mnc.zvv.oneapp.business.traffic

import android.os.Bundle
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import app.databinding.TrafficMessageBinding
import ch.mnc.zvv.oneapp.business.profile.DeferredProvider
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

class TrafficMessageDetailActivity : BaseActivity2() {

	companion object {
		const val ZERO = 0
	}

	override fun getScreenTitle(): String = getString(R.string.dequay_pref_disruption_msg)

	/**
	 * Koin creates the view model lazily on first access, which happens in onCreate, with
	 * parameters supplied by DeferredProvider.
	 */
	private val viewModel: TrafficMessageDetailViewModel by viewModel(parameters = { DeferredProvider(this, 16)() as ParametersHolder })

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val binding = TrafficMessageBinding.inflate(layoutInflater)
		binding.setMessage(viewModel)
		setContentBinding(binding)
	}

}
