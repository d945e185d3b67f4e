package ch.mnc.zvv.oneapp.business.home.views.tickets

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import auth.FingerprintAuthListener

/**
 * The launcher is used only in the isLoggedIn branch; the other branch needs just the context.
 */
internal fun openShopOrLogin(
    isLoggedIn: Boolean,
    loginToShop: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context
) {
    if (isLoggedIn) {
        FingerprintAuthListener.launchLogin(loginToShop, context)
    } else {
        io.sentry.config.a_2.J(context)
    }
}
