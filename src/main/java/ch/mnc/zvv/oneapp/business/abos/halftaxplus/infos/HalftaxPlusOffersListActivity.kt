/*
 * Activity that hosts a Compose view through a view binding and shows InfoScreenLambda in it,
 * titled with the halftax_plus_title string.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.infos

import android.os.Bundle

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2

import app.databinding.ComposeViewBinding2 as ComposeViewBinding

class HalftaxPlusOffersListActivity : BaseActivity2() {
	
	override fun getTitleText(): String = getString(R.string.halftax_plus_title)
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		
		val binding = ComposeViewBinding.inflate(layoutInflater)
		setContentBinding(binding)
		binding.composeView.setContent { InfoScreenLambda() }
	}
	
	companion object {
		
		const val TAB_INDEX = 0
	}
}
