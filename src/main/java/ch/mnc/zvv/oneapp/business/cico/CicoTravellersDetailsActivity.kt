/*
 * Sets the screen content to DetailsContent through the layout's compose view. It also offers a
 * list extension that builds a TravellerSelection from the first traveller matching a predicate,
 * together with the match count and the class flag from the intent.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.models.Traveller
import databinding.CicoTravellersBinding

class CicoTravellersDetailsActivity(
) : BaseActivity() {

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		val binding = DataBindingUtil.inflate<CicoTravellersBinding>(
			layoutInflater, R.layout.cico_travellers, null, false, null)
		setContentView(binding.root)
		binding.composeView.setContent {
			DetailsContent(this)
		}
	}

	/**
	 * Walks the list twice, once to count and once to find the first match. For three travellers
	 * with two matches, it returns the first of those two with a count of 2. With no match it
	 * returns null.
	 */
	fun ArrayList<Traveller>.findMatchingTraveller(predicate: (Traveller) -> Boolean): TravellerSelection? {
		val matchCount = count(predicate)

		if (matchCount > 0) {
			val matchingTraveller = this.first(predicate)
			// Defaults to true when the intent has no extras or no such key.
			val isSecondClass = intent.extras?.getBoolean("is second class") ?: true
			return TravellerSelection(
				this@CicoTravellersDetailsActivity,
				matchingTraveller,
				matchCount,
				isSecondClass,
			)
		}

		return null
	}
}
