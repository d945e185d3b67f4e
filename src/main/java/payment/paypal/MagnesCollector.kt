/*
 * Configures the PayPal Magnes SDK for the live environment and runs its collect-and-submit step,
 * returning the client metadata id that step reports. ResultObserver calls it once with a
 * server-supplied id and once with none.
 */
package payment.paypal

import android.content.Context
import android.util.Log
import lib.android.paypal.com.magnessdk.Environment
import lib.android.paypal.com.magnessdk.InvalidInputException
import lib.android.paypal.com.magnessdk.MagnesSDK
import lib.android.paypal.com.magnessdk.MagnesSettings
import lib.android.paypal.com.magnessdk.MagnesSource

internal object MagnesCollector {

  // Sets up the Magnes SDK and returns the collected PayPal client metadata id, or null on invalid input.
  fun collectClientMetadata(context: Context, clientMetaDataId: String?): String? {
    // setUp's return value is ignored by the following let. The singleton is fetched again, so
    // setup always runs before collectAndSubmit.
    return MagnesSDK.getInstance()
      .setUp(
        MagnesSettings.Builder(context)
          .setMagnesEnvironment(Environment.LIVE)
          .disableRemoteConfig(false)
          .disableBeacon(false)
          .setMagnesSource(MagnesSource.DEFAULT)
          .build(),
      )
      .let {
        try {
          MagnesSDK.getInstance().collectAndSubmit(
            context,
            clientMetaDataId,
            null,
          )
        } catch (e: InvalidInputException) {
          Log.e("DTPL", e.localizedMessage)
          // This returns from the whole function, not just the let lambda, so invalid input yields
          // null after logging.
          return null
        }
      }.let {
        it.paypalClientMetaDataId
      }
  }
}
