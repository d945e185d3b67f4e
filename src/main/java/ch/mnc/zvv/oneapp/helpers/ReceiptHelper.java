package ch.mnc.zvv.oneapp.helpers;

import java.util.Calendar;

import ch.mnc.zvv.oneapp.business.BaseActivity;
import ch.mnc.zvv.oneapp.extensions.DateUtils2;

public final class ReceiptHelper {
    // Bits of mask: 2..16 drop the matching id, 32 enables saving
    public static void sendReceipt(BaseActivity activity, String transactionId, String receiptId, String invoiceId, String paymentId, int mask) {
        String baseName;
        if ((mask & 2) != 0) transactionId = null;
        if ((mask & 4) != 0) receiptId = null;
        if ((mask & 8) != 0) invoiceId = null;
        if ((mask & 16) != 0) paymentId = null;
        boolean save = (mask & 32) != 0;
        // The file name uses the first id left after masking, in transaction, receipt, invoice,
        // payment order; with none, a timestamped "receipt" name is built.
        if (transactionId != null) {
            baseName = transactionId;
        } else if (receiptId != null) {
            baseName = receiptId;
        } else if (invoiceId != null) {
            baseName = invoiceId;
        } else if (paymentId != null) {
            baseName = paymentId;
        } else {
            Calendar calendar = DateUtils2.createCalendar();
            baseName = "receipt" + calendar.getTimeInMillis();
        }
        // Ids dropped by the mask reach ReceiptFetch as null as well.
        // The job runs in the activity's lifecycle scope.
        activity.attachJob(PdfShareCoroutineKt.launchReceiptDownload(activity, save, transactionId, receiptId, invoiceId, paymentId, baseName), null);
    }
}
