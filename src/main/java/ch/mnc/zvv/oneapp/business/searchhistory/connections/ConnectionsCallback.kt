/*
 * A function object that ConnectionsFragment hands to live-data observers; the delegate type picks
 * what it does with each value.
 */
package ch.mnc.zvv.oneapp.business.searchhistory.connections

import android.app.Activity

import androidx.lifecycle.ViewModel

import ch.mnc.zvv.oneapp.business.searchhistory.SearchHistoryActivity
import ch.mnc.zvv.oneapp.models.Connection

import app.offer.OfferUtils
import utils.ContextUtils

class ConnectionsCallback(
    val fragment: ConnectionsFragment,
    val delegateType: Int
) : (Any?) -> Unit {

    override operator fun invoke(data: Any?) {
        when (delegateType) {
            // Kind 0 receives the mapped connections list and replaces the adapter's items.
            0 -> {
                fragment.adapter.setItems(data as List<Any>)
            }
            // Kind 1 ignores null. A connection is sent back as the "connection" extra with
            // RESULT_OK, and the activity, taken to be SearchHistoryActivity, finishes.
            1 -> {
                (data as Connection?)?.let { connection ->
                    (fragment.activityLazy.value as SearchHistoryActivity).apply {
                        setResult(Activity.RESULT_OK, ContextUtils.createResultIntent("connection" to connection))
                        finish()
                    }
                }
            }
            else -> {
                // Any other kind dismisses the fragment's loading dialog.
                OfferUtils.dismissDialog(fragment.loadingDialog)
            }
        }
    }
}
