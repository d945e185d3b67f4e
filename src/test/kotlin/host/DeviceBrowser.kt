package host

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.os.Bundle
import androidx.browser.customtabs.CustomTabsService
import androidx.browser.customtabs.CustomTabsSessionToken
import okhttp3.OkHttpClient
import okhttp3.Request
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/**
 * The device's web browser, a part of the phone that StartHost plays: an installed browser package
 * with a Custom Tabs service, so the app opens web pages (the SwissPass login) in its custom tab. A
 * page it is sent to is loaded as a browser would, following the server's redirects; when they end
 * at an app link (the login's redirect to the app's OAuthActivity), the browser opens that link.
 * It draws no pages: one that answers without a redirect is only named with its status.
 * (StartHost's activity stack takes the app link back: a FLAG_ACTIVITY_SINGLE_TOP intent reaches the
 * activity already there, and a finished activity's result goes to the one that asked for it.)
 */
object DeviceBrowser {
    const val PACKAGE = "org.example.browser"

    private val client = OkHttpClient.Builder().followRedirects(false).build()

    /** Installs the browser: its page activity for http and https links and its Custom Tabs service. */
    fun install(app: Application) {
        // The service's binding comes first: the app's SwissPass SDK, starting meanwhile on another
        // thread, binds as soon as it finds the browser's package.
        val tabs = ComponentName(PACKAGE, "$PACKAGE.CustomTabsService")
        val binding = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION).setPackage(PACKAGE)
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(binding, tabs, TabsService().onBind(binding))
        val packages = shadowOf(app.packageManager)
        packages.installPackage(PackageInfo().apply {
            packageName = PACKAGE
            versionName = "1.0"
            applicationInfo = ApplicationInfo().apply { packageName = PACKAGE }
        })
        val page = ComponentName(PACKAGE, "$PACKAGE.BrowserActivity")
        packages.addActivityIfNotPresent(page)
        packages.addIntentFilterForActivity(page, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addCategory(Intent.CATEGORY_BROWSABLE)
            addDataScheme("http")
            addDataScheme("https")
        })
        packages.addServiceIfNotPresent(tabs)
        packages.addIntentFilterForService(tabs, IntentFilter(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION))
    }

    /** The browser's Custom Tabs service: it warms up and takes sessions, and does nothing else ahead of a page. */
    private class TabsService : CustomTabsService() {
        override fun warmup(flags: Long) = true
        override fun newSession(sessionToken: CustomTabsSessionToken) = true
        override fun mayLaunchUrl(sessionToken: CustomTabsSessionToken, url: Uri?, extras: Bundle?, otherLikelyBundles: List<Bundle>?) = false
        override fun extraCommand(commandName: String, args: Bundle?): Bundle? = null
        override fun updateVisuals(sessionToken: CustomTabsSessionToken, bundle: Bundle?) = false
        override fun requestPostMessageChannel(sessionToken: CustomTabsSessionToken, postMessageOrigin: Uri) = false
        override fun postMessage(sessionToken: CustomTabsSessionToken, message: String, extras: Bundle?) = CustomTabsService.RESULT_FAILURE_DISALLOWED
        override fun validateRelationship(sessionToken: CustomTabsSessionToken, relation: Int, origin: Uri, extras: Bundle?) = false
        override fun receiveFile(sessionToken: CustomTabsSessionToken, uri: Uri, purpose: Int, extras: Bundle?) = false
    }

    /**
     * A web page [intent] sends to this browser becomes the app link its redirects end at, resolved
     * to the app's activity, or null when they end at a page; any other intent is given back as is.
     */
    fun open(app: Application, intent: Intent): Intent? {
        if (intent.action != Intent.ACTION_VIEW || intent.component != null || intent.data?.scheme?.startsWith("http") != true ||
            (intent.`package` ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.packageName) != PACKAGE) return intent
        var url = intent.dataString!!
        while (url.startsWith("http")) {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val location = response.header("Location")
                if (!response.isRedirect || location == null) {
                    println("   (browser shows ${response.code} $url)")
                    return null
                }
                url = response.request.url.resolve(location)?.toString() ?: location
            }
        }
        println("   (browser opens $url)")
        val link = Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE)
        val target = app.packageManager.resolveActivity(link, 0)?.activityInfo ?: return link
        return link.setClassName(target.packageName, target.name)
    }

    /** Gives [below] the result [finished] set, for the request [finished] was started with. */
    fun deliverResult(finished: ActivityController<out Activity>, below: ActivityController<out Activity>) {
        val done = shadowOf(finished.get())
        shadowOf(below.get()).receiveResult(finished.intent, done.resultCode, done.resultIntent)
    }
}
