/*
 * Saves the edited traveller through the repository, then calls selectZalririxPaymentMethod on the
 * cico service. Only after both return does it hand back the traveller as an OK result and close
 * the activity.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import ch.mnc.zvv.oneapp.business.cico.services.PaymentMethodSelector

internal suspend fun EditTravellerActivity.saveTraveller() {
    val vm = viewModel
    vm.travellerRepository.saveTraveller(vm.traveller)
    (cicoService.value as PaymentMethodSelector).selectZalririxPaymentMethod()
    val traveller = viewModel.traveller
    // The saved traveller is returned under the key "traveller".
    this.setResult(Activity.RESULT_OK,
        Intent().putExtras(bundleOf("traveller" to traveller)))
    this.finish()
}
