/*
 * Holds the feedback form's message and email as observable text. sendAllowed is declared
 * dependent on both, so bindings re-read it whenever either changes.
 */
package ch.mnc.zvv.oneapp.business.onboarding

import android.app.Application
import androidx.databinding.ObservableBoolean
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField
import ch.mnc.zvv.oneapp.extensions.isEmailAddress
import ch.mnc.zvv.oneapp.repository.TechIdSyncer
import injection.lazyResolve

class InteractionCenterFeedbackViewModel(app: Application) : UserViewModel(app) {
    val repository by lazyResolve(TechIdSyncer::class.java)

    @JvmField
    val message = NonNullObservableField("")
    @JvmField
    val email = NonNullObservableField("")

    @JvmField
    val sendAllowed = object : ObservableBoolean(message, email) {
        // True only when the message is non-empty and the email passes isEmailAddress.
        override fun get(): Boolean {
            return message.get().isNotEmpty() && email.get().isEmailAddress()
        }
    }
}
