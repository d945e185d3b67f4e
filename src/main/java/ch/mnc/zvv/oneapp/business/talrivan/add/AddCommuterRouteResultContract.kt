/*
 * Wraps the add-commuter-route screen as an activity-result contract: createIntent sends the route
 * to AddTalriVanActivity, and parseResult turns the screen's reply into an
 * AddTalriVanContract.Result.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Parcelable
import ch.mnc.zvv.oneapp.business.abos.BundleArgs
import ch.mnc.zvv.oneapp.models.CommuterRoute
import androidx.activity.result.contract.ActivityResultContract

class AddCommuterRouteResultContract :
    ActivityResultContract<CommuterRoute, AddTalriVanContract.Result>() {
    override fun createIntent(context: Context, input: CommuterRoute): Intent {
        val intent = Intent(context, AddTalriVanActivity::class.java)
        intent.putExtra("BUNDLE_ROUTE", input)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): AddTalriVanContract.Result {
        // A non-OK result code or a missing intent counts as Cancelled, so the caller gets no
        // route.
        return if (resultCode != RESULT_OK || intent == null) {
            AddTalriVanContract.Result.Cancelled
        } else {
            // Below API 33 (TIRAMISU) the route is read with the older untyped getParcelableExtra,
            // and from 33 on BundleArgs reads it. On older releases an absent extra gives
            // Ok(null).
            val response =
                (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU)
                    intent.getParcelableExtra<Parcelable>("commuter_route_result")
                else
                    BundleArgs.getCommuterRouteResult(intent) as Parcelable?) as CommuterRoute?
            AddTalriVanContract.Result.Ok(response)
        }
    }
}
