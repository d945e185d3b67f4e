/*
 * A derived flag that is true only when the current travels response has a cico part with at least
 * one element. It is recomputed on each get.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.databinding.Observable
import androidx.databinding.ObservableField

class HasTravelElements(private val viewModel: SubscriptionProfileViewModel, dependencies: Array<Observable>) :
   ObservableField<Boolean>(*dependencies) {
   override fun get(): Boolean {
      val elements = viewModel.fieldChanges.get()?.cico?.elements
      return elements?.isNotEmpty() == true
   }
}
