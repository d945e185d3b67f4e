/*
 * Builds the profile label that shows how many subscriptions the user has. Its text is recomputed
 * from the view model on each get() call whenever one of the given observables changes.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.databinding.Observable
import androidx.databinding.ObservableField
import app.context.AppUtils
import ch.mnc.zvv.oneapp.extensions.GeoUtils

class AbosCountLabelBinding(private val viewModel: SubscriptionProfileViewModel, dependencies: Array<Observable>) :
	ObservableField<String?>(*dependencies) {
	override fun get(): String {
		val textForAbos = viewModel.fieldChanges.get()
		// Until the view model's fieldChanges holds a value, the label shows "..." in place of a
		// formatted total.
		val formattedValue = if (textForAbos != null) GeoUtils.formatAmount(31, textForAbos.abos.total) else "..."
		return AppUtils.appContext.getString(ch.mnc.zvv.oneapp.R.string.profile_openAbosList_label, formattedValue)
	}
}
