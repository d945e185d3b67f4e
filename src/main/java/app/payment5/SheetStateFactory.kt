/*
 * Builds a SheetState from the transaction held in TransactionRegistry, a co-browsing config made
 * from the sheet activity and the transaction's testing flag, and a flag for Custom Tabs support.
 */
package app.payment5

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.cobrowsing.MobileCoBrowsingConfig
import ch.datatrans.payment.api.TransactionRegistry
import ch.datatrans.payment.bottomsheet.TransactionSheetActivity

class SheetStateFactory(val sheetBehavior: TransactionSheetActivity) : () -> SheetState {
    override fun invoke(): SheetState {
        // The `!!` throws if no transaction is registered, so a transaction must be set before
        // invoke runs.
        val transaction = TransactionRegistry.transaction!!
        val testing = transaction.options.isTesting
        val info = MobileCoBrowsingConfig(sheetBehavior, testing)
        val context: Context = sheetBehavior
        val packageManager = context.packageManager
        // Browsers that can open web links and also offer a Custom Tabs service
        val activityIntent = Intent("android.intent.action.VIEW", Uri.parse("https://www.datatrans.ch"))
        activityIntent.addCategory("android.intent.category.BROWSABLE")
        // Each browser that handles the link is kept only if its own package also resolves the
        // Custom Tabs service action.
        val customTabsBrowsers = packageManager.queryIntentActivities(activityIntent, 0).filter { resolveInfo ->
            val serviceIntent = Intent()
            serviceIntent.action = "android.support.customtabs.action.CustomTabsService"
            serviceIntent.setPackage(resolveInfo.activityInfo.packageName)
            packageManager.resolveService(serviceIntent, 0) != null
        }
        // The flag is false when no browser qualifies, for example when none is installed.
        return SheetState(transaction, info, customTabsBrowsers.isNotEmpty())
    }
}
