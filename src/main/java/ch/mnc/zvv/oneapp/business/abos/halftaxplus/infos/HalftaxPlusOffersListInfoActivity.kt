/*
 * Activity that hosts a Compose view through a view binding and has HalfTaxPlusDetailsLoader fill
 * it. The load runs in the activity's lifecycle scope, so it is cancelled when the activity is
 * destroyed.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import android.os.Bundle

import androidx.lifecycle.lifecycleScope

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2

import kotlinx.coroutines.launch

import app.databinding.ComposeViewBinding2 as ComposeViewBinding

class HalftaxPlusOffersListInfoActivity : BaseActivity2() {
	
	override fun getTitleText(): String = getString(R.string.halftax_plus_title)
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		val binding = ComposeViewBinding.inflate(layoutInflater)
		setContentBinding(binding)
		
		// The loader starts only after the binding has been set as content.
		lifecycleScope.launch {
			HalfTaxPlusDetailsLoader(binding).load()
		}
	}
	
	companion object {
		
		const val TAB_INDEX = 0
	}
}
