/*
 * Bundles three MulticardFragment actions into one function object chosen by kind: Koin parameters
 * from the multicard, clearing the selected stop, or a sync.
 */
package ch.mnc.zvv.oneapp.business.multicards

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.offer.OfferUtils.hideLoading
import org.koin.core.parameter.parametersOf

class MulticardFragmentAction2(val fragment: MulticardFragment, val kind: Int) : () -> Any {
  override fun invoke(): Any {
    when (kind) {
      0 -> return parametersOf(fragment.multicard)
      1 -> {
        fragment.onStopSelected(null, null)
        return Unit
      }
      else -> {
        // The Job is kept in syncJob; the dialog hides only once sync() returns, early returns
        // included.
        fragment.syncJob = fragment.lifecycleScope.launch {
          fragment.viewModel.sync()
          hideLoading(fragment.loadingDialog)
        }
        return Unit
      }
    }
  }
}
