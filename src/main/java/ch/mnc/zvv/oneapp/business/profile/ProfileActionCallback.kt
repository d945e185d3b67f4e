package ch.mnc.zvv.oneapp.business.profile

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

/**
 * Runs when a traveller change has ended, also after a failure: closes the progress dialog, and
 * kind 0 (the traveller was deleted) also closes the screen.
 */
class ProfileActionCallback(
    private val progress: AlertDialog?,
    private val activity: AppCompatActivity?,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        progress?.dismiss()
        if (kind == 0) {
            activity?.finish()
        }
    }
}
