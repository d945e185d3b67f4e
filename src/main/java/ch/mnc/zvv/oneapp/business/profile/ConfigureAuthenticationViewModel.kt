/*
 * Holds the enabled state, PIN and status message for configuring authentication; each run of the
 * command flips isEnabled, with null treated as off.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.app.Application
import androidx.databinding.ObservableField
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.helpers.ReplyCommand

class ConfigureAuthenticationViewModel(application: Application) : AbstractViewModel(application) {

    val isEnabled = ObservableField(false)
    val pinCode = ObservableField<String>()
    val statusMessage = ObservableField<String>()

    val enableCommand = ReplyCommand {
        isEnabled.set(isEnabled.get() != true)
    }
    /**
     * The same command instance, so both names toggle the one state.
     */
    val toggleCommand = enableCommand
}
