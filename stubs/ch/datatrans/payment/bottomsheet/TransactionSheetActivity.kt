// Stand-in for the payment SDK (ch.datatrans.payment), which no registry serves: the payment sheet
// finishes at once with a cancelled result.
package ch.datatrans.payment.bottomsheet

import ch.datatrans.payment.CancellingActivity

class TransactionSheetActivity : CancellingActivity()
