// Stand-in for the SwissPass login SDK's custom-tabs service connection (not served by any registry):
// binding it warms up the browser; it keeps the client it is handed.
package customtabs

import android.content.ComponentName
import android.content.Context
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

class TabsServiceConnection(applicationContext: Context?) : CustomTabsServiceConnection() {
    var client: CustomTabsClient? = null

    /**
     * The context the connection builds its client with. It is CustomTabsServiceConnection's own,
     * which only the library's package may set (CustomTabsClient.bindCustomTabsService does, as the
     * SDK does before binding); without it the connection throws when the browser's service connects.
     */
    var applicationContext: Context? = applicationContext
        set(value) {
            field = value
            CustomTabsServiceConnection::class.java.getDeclaredMethod("setApplicationContext", Context::class.java)
                .apply { isAccessible = true }.invoke(this, value)
        }

    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        client.warmup(0)
        this.client = client
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        client = null
    }
}
