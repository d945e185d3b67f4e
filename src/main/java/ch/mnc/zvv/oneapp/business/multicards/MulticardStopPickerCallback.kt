/*
 * Turns stop-picker results into MulticardFragment.onStopSelected calls: kind 0 unpacks an
 * ActivityResult intent, and any other kind takes a Stop directly and ignores null.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.app.Activity
import android.os.Build
import android.os.Parcelable
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import ch.mnc.zvv.oneapp.business.home.IntentBundleExtras
import ch.mnc.zvv.oneapp.models.Stop

class MulticardStopPickerCallback(val fragment: MulticardFragment, val kind: Int) : ActivityResultCallback<Any?> {
  override fun onActivityResult(data: Any?) {
    when (kind) {
      0 -> {
        val result = data as ActivityResult
        // A result code other than RESULT_OK leaves the fragment's stop unchanged.
        if (result.resultCode == Activity.RESULT_OK) {
          val intent = result.data!!
          // Below API 33 the stop comes from getParcelableExtra; from TIRAMISU on it comes from
          // IntentBundleExtras.getFromStop, with the lokalnetz extra passed alongside.
          fragment.onStopSelected((if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) intent.getParcelableExtra<Parcelable>("from") else IntentBundleExtras.getFromStop(intent)) as Stop?, intent.getStringExtra("lokalnetz"))
        }
      }
      else -> {
        val stop = data as Stop?
        if (stop != null) {
          fragment.onStopSelected(stop, null)
        }
      }
    }
  }
}
