/*
 * Callback for the travel details screen, whose behavior is chosen by kind. Kind 0 takes an id:
 * the receipts summary id loads the summary in an attached coroutine, a matching CICO ticket sends
 * its receipt by reference, and anything else sends a plain receipt by id. Any other kind takes
 * journey ids and opens the CICO history, or else shows one of two messages.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.Intent
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity
import ch.mnc.zvv.oneapp.helpers.ReceiptHelper
import ch.mnc.zvv.oneapp.models.ReceiptType
import dialogs.showMessageDialogWithResource
import kotlinx.coroutines.launch

class TravelsDetailsListener(val activity: TravelsDetailsActivity,
                             val kind: Int) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> activity.let {
                val id = p1 as String
                if (id == "receipts summary") {
                    it.attachJob(it.lifecycleScope.launch {
                        it.loadReceiptsSummary()
                    }, null)
                    return
                }
                val travelElements = it.viewModel.items
                // With no loaded items there is nothing to match, so the id is sent as a plain
                // receipt.
                if (travelElements.isEmpty()) {
                    ReceiptHelper.sendReceipt(it, id, null, null, null, 0)
                    return
                }
                // Only a matching CICO ticket returns early. A match of another type keeps looping
                // and ends in the plain receipt below.
                for (item in travelElements) {
                    if (item.element.leistungId == id) {
                        if (item.receiptType == ReceiptType.CICO_TICKET) {
                            // The ticket id is the check-in reference number (third id); mask 2|4|16|32 leaves the
                            // other ids and the flag at their defaults.
                            ReceiptHelper.sendReceipt(it, null, null, id, null, 54)
                            return
                        }
                    }
                }
                ReceiptHelper.sendReceipt(it, id, null, null, null, 0)
            }
            else -> activity.let {
                val journeyIds = p1 as List<String>?
                if (journeyIds != null && !journeyIds.isEmpty() && it.zalririxConfigured) {
                    // History opens only with non-empty ids, overrideFlag set and a non-null
                    // zalririxSubjectPref.
                    val order = it.zalririxSubject
                    if (order != null) {
                        val intent = Intent(it, CicoHistoryActivity::class.java)
                        intent.putExtras(bundleOf("BUNDLE_CICO_JOURNEY_IDS" to journeyIds))
                        it.startActivity(intent)
                        return
                    }
                }
                // The first message appears only when ids exist but zalririx is not configured.
                // Null or empty ids, or a missing subject, get the second.
                it.showMessageDialogWithResource(if (journeyIds != null && !journeyIds.isEmpty() && !it.zalririxConfigured) 2131952018 else 2131952143)
            }
        }
    }
}
