// Stand-in for the SwissPass login SDK's custom-tabs service connection (not served by any registry):
// binding it warms up the browser; it keeps the client it is handed.
package customtabs

import android.content.ComponentName
import android.content.Context
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

class TabsServiceConnection(var applicationContext: Context?) : CustomTabsServiceConnection() {
    var client: CustomTabsClient? = null

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        client.warmup(0)
        this.client = client
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        client = null
    }
}
