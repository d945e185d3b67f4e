/*
 * Chooses between launching LoginActivity through a result launcher and showing ShopActivity
 * directly, depending on the flag passed in. LoginToShopCoroutine wraps that choice in a suspend
 * block. It first casts its star-projected launcher back to an Intent-to-ActivityResult launcher,
 * then calls openShopOrLogin.
 */
package ch.mnc.zvv.oneapp.business.home.views.tickets

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import ch.mnc.zvv.oneapp.business.home.LoginActivity
import ch.mnc.zvv.oneapp.business.shop.ShopActivity
import kotlinx.coroutines.CoroutineScope
import utils.ContextUtils
import kotlin.coroutines.Continuation

internal fun openShopOrLogin(
    isLoggedIn: Boolean,
    loginToShop: ManagedActivityResultLauncher<Intent, ActivityResult>,
    context: Context
) {
    if (isLoggedIn) {
        // If the context does not resolve to an activity, nothing is launched and no error is
        // raised.
        ContextUtils.findActivity(context)?.let { LoginActivity.launch(loginToShop, it) }
    } else {
        ShopActivity.show(context)
    }
}

/** The coroutine block DeferredAction launches on the activity's lifecycle scope. */
@Suppress("UNCHECKED_CAST")
internal fun LoginToShopCoroutine(
    isLoggedIn: Boolean,
    loginToShop: ManagedActivityResultLauncher<*, *>,
    context: Context,
    completion: Continuation<*>?
): suspend CoroutineScope.() -> Unit = {
    openShopOrLogin(isLoggedIn, loginToShop as ManagedActivityResultLauncher<Intent, ActivityResult>, context)
}
