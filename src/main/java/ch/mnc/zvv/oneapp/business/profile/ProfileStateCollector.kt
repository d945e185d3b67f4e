/*
 * Loads the traveller first, then collects bonus kickback events until the flow ends or the
 * coroutine is cancelled.
 */
package ch.mnc.zvv.oneapp.business.profile

import androidx.compose.ui.platform.t1_2

class ProfileStateCollector(private val viewModel: ProfileInfoViewModel) {

   suspend fun run() {
      viewModel.observeSessionState()
      viewModel.bonusService.value.kickbackEvents.collect(t1_2(viewModel, 19))
   }
}
