/*
 * Runs the given block with this activity only when the traveller repository reports a user mode
 * other than anonymous; anonymous users get nothing.
 */
package ch.mnc.zvv.oneapp.extensions

import ch.mnc.zvv.oneapp.repository.TravellerRepository
import app.util.AppHelpers

suspend fun
ch.mnc.zvv.oneapp.business.BaseActivity.loginToStandardScreenActivityResult(block: (ch.mnc.zvv.oneapp.business.BaseActivity) -> Unit)
{
    val repository = AppHelpers.getDependency(TravellerRepository::class.java, null)
    val mode = repository.getUserMode()
    if (mode != ch.mnc.zvv.oneapp.models.UserMode.ANONYMOUS)
        block(this)
}
