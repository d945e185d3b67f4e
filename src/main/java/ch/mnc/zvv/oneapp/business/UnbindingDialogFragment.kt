package ch.mnc.zvv.oneapp.business

import butterknife.Unbinder
import kotlinx.coroutines.Job
import app.offer.OfferUtils

/**
 * Base class for all dialog fragments - linked to butterknife and will unbind the views automatically.
 */
@Suppress("TooManyFunctions")
open class UnbindingDialogFragment : androidx.fragment.app.DialogFragment() {

    var unbinder: Unbinder? = null

    /** Current dialog to show progress. */
    var loadingDialog: androidx.appcompat.app.AlertDialog? = null

    fun attachJob(job: Job) {
        // Cancelling the progress dialog cancels the job. requireActivity throws if the fragment
        // is not attached.
        loadingDialog = OfferUtils.showErrorDialog(requireActivity()) {
            job.cancel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
    }
}
