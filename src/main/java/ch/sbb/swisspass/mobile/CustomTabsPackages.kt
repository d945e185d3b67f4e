/*
 * Sorts the installed web-view handlers by Custom Tabs support and picks one package to open
 * Custom Tabs with. getBrowserInfos asks the PackageManager which activities handle an http VIEW
 * intent, checks each for a Custom Tabs service, and tags packages matched by isChromePackage,
 * isSamsungPackage and two other prefixes as INSTALLED, OLD or DISABLED. getCustomTabsPackage
 * calls getBrowserInfos, drops any of those packages not tagged INSTALLED, keeps all other
 * handlers as they are, and returns the first one that still has a Custom Tabs service.
 * blockedVersions and versionMarker feed the version checks, and blockedVersions is one mutable
 * list shared by every call.
 */
package ch.sbb.swisspass.mobile

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Build
import androidx.browser.customtabs.CustomTabsService
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import app.util.AppHelpers

object CustomTabsPackages {
    @JvmField
    val LOG: Logger = LoggerFactory.getLogger(CustomTabsPackages::class.java)
    /**
     * Major versions that keep an isChromePackage package from INSTALLED, even at 48 or above.
     */
    @JvmField
    val blockedVersions: ArrayList<Int> = ArrayList()
    /**
     * A versionCode that keeps an isSamsungPackage package from INSTALLED, even when its major
     * version is 5 or more.
     */
    const val versionMarker = 1120147500

    /**
     * A package reached through several resolved activities is checked once per activity, so the
     * result can hold repeats. Handlers that match none of the prefix checks are never added.
     */
    fun getBrowserInfos(context: Context): ArrayList<BrowserInfo> {
        val browserInfos = ArrayList<BrowserInfo>()


        var browsersList: List<ResolveInfo> = ArrayList()
        var defaultBrowses: List<ResolveInfo> = ArrayList()
        val pm = context.packageManager
        // The URL is only used to resolve VIEW handlers and is never loaded.
        val url = Uri.parse("http://www.example.com")
        val activityIntent = Intent(Intent.ACTION_VIEW, url)
        // With a null PackageManager both lists stay empty and an empty result is returned.
        if (pm != null) {
            browsersList = pm.queryIntentActivities(activityIntent, PackageManager.MATCH_ALL)
            // Flag 512 is passed as is; the second loop reads these results only by comparing them
            // with browsersList.
            defaultBrowses = pm.queryIntentActivities(activityIntent, 512)
        }

        // first iterate aviable Browsers and look for custom tabs supporters
        for (browser in browsersList) {
            var isTorBrowser = false
            val serviceIntent = Intent()
            serviceIntent.action = CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION
            serviceIntent.setPackage(browser.activityInfo.packageName)
            // browsersList is only non-empty when pm was non-null, so this !! is only reached in
            // that case.
            val customTabsServiceResolveInfo = pm!!.resolveService(serviceIntent, 0)
            if (customTabsServiceResolveInfo != null) {
                try {
                    val info = context.packageManager.getPackageInfo(customTabsServiceResolveInfo.serviceInfo.packageName, 0)
                    val version = info.versionName
                    if (version != null && version.isNotEmpty()) {

                        // Splits on dots, so "126.0.6478" gives ["126","0","6478"]; dropLastWhile
                        // removes empty pieces left by trailing dots.
                        val versionNumbers: Array<String> = version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                        // "..." splits into pieces that are all empty, and these are all dropped,
                        // so the browser is skipped.
                        if (versionNumbers.isEmpty()) {
                            continue
                        }
                        // A major part that is not a number, such as "beta", throws
                        // NumberFormatException, which is logged below, and the browser is
                        // skipped.
                        val definiteVersion = Integer.parseInt(versionNumbers[0])
                        // For example "126.0" gives 126, which is not blocked, so a
                        // Chrome-prefixed package is INSTALLED.
                        if (definiteVersion >= 48) {
                            if (!blockedVersions.contains(definiteVersion)) {
                                if (isChromePackage(info.packageName)) {
                                    browserInfos.add(BrowserInfo(BrowserStatus.INSTALLED, info.packageName))
                                    continue // no need to check other values
                                }
                            }
                        }
                        // Reached by Chrome-prefixed packages whose major version is under 48 or
                        // blocked, e.g. "47.1" gives OLD.
                        if (isChromePackage(browser.activityInfo.packageName)) {
                            browserInfos.add(BrowserInfo(BrowserStatus.OLD, info.packageName))
                            continue // no need to check other values
                        }

                        // Samsung-prefixed packages need major version 5 or more and a versionCode
                        // other than versionMarker; "4.2" falls through to OLD below.
                        if (definiteVersion >= 5) {
                            if (info.versionCode != versionMarker) {
                                if (isSamsungPackage(info.packageName)) {
                                    browserInfos.add(BrowserInfo(BrowserStatus.INSTALLED, info.packageName))
                                    continue // no need to check other values
                                }
                            }
                        }
                        if (isSamsungPackage(browser.activityInfo.packageName)) {
                            browserInfos.add(BrowserInfo(BrowserStatus.OLD, info.packageName))
                            continue // no need to check other values
                        }
                        // This prefix is always tagged OLD, whatever its version.
                        if (browser.activityInfo.packageName.startsWith("com.microsoft.emmx")) { // support old edge
                            browserInfos.add(BrowserInfo(BrowserStatus.OLD, info.packageName))
                            continue // no need to check other values
                        }
                        if (browser.activityInfo.packageName.startsWith("org.torproject.torbrowser") ||
                            browser.activityInfo.packageName.startsWith("org.torproject.torbrowser_alpha")
                        ) { // support tor browser
                            isTorBrowser = true
                        }

                        // Tor-prefixed packages are tagged OLD.
                        if (isTorBrowser) {
                            browserInfos.add(BrowserInfo(BrowserStatus.OLD, info.packageName))
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    // Lookup failures are logged and the loop moves on to the next browser.
                    LOG.error("PackageInfo name not found: message: " + e.message + ", cause: " + e.cause, e)
                } catch (e: NumberFormatException) {
                    LOG.error("PackageInfo version not valid: message: " + e.message + ", cause: " + e.cause, e)
                }
            } else { // check for old browser
                // Without a Custom Tabs service, only Chrome- or Samsung-prefixed packages are
                // added, always as OLD.
                try {
                    val info = context.packageManager.getPackageInfo(browser.activityInfo.packageName, 0)
                    if (isChromePackage(info.packageName)) {
                        browserInfos.add(BrowserInfo(BrowserStatus.OLD, browser.activityInfo.packageName))
                    } else if (isSamsungPackage(info.packageName)) {
                        browserInfos.add(BrowserInfo(BrowserStatus.OLD, browser.activityInfo.packageName))
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    LOG.error("PackageInfo name not found: message: " + e.message + ", cause: " + e.cause, e)
                }
            }
        }

        // now look for disabled browsers
        for (browser in defaultBrowses) {
            // Despite its name, notInList becomes true when the package does appear in
            // browsersList. DISABLED is therefore added only for packages found just by the
            // flag-512 query.
            var notInList = false
            for (activeBrowser in browsersList) {
                if (activeBrowser.activityInfo.packageName == browser.activityInfo.packageName) {
                    notInList = true
                }
            }
            if (!notInList && isChromePackage(browser.activityInfo.packageName)) {
                browserInfos.add(BrowserInfo(BrowserStatus.DISABLED, browser.activityInfo.packageName))
            }
            if (!notInList && isSamsungPackage(browser.activityInfo.packageName)) {
                browserInfos.add(BrowserInfo(BrowserStatus.DISABLED, browser.activityInfo.packageName))
            }
        }

        return browserInfos
    }

    /**
     * The order of browsers decides the result. The default VIEW handler comes first, then every
     * handler again, so the default handler is checked before the others.
     */
    @Suppress("DEPRECATION")
    fun getCustomTabsPackage(context: Context): String? {
        val browsers = ArrayList<String>()
        val systemDefaultBrowsers = ArrayList<String>()
        val packageManager: PackageManager = context.packageManager

        // Get default VIEW intent handler.
        val activityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.example.com"))
        if (packageManager != null) {
            val defaultViewHandlerInfo = packageManager.resolveActivity(activityIntent, 0)
            if (defaultViewHandlerInfo != null) {
                // The default handler also shows up again in the full list that follows.
                browsers.add(defaultViewHandlerInfo.activityInfo.packageName)
            }
            // Get all apps that can hande VIEW intents.
            val resolvedActivityList = packageManager.queryIntentActivities(activityIntent, PackageManager.MATCH_ALL)
            for (info in resolvedActivityList) {
                browsers.add(info.activityInfo.packageName)

            }
        }
        val resultBrowsers = ArrayList<String>()
        // Queries the PackageManager again; its tags decide which prefixed packages survive.
        val browserInfos = getBrowserInfos(context)

        for (packageName in browsers) {
            if (isChromePackage(packageName) || isSamsungPackage(packageName) ||
                packageName.startsWith("com.microsoft.emmx") ||
                packageName.startsWith("org.torproject.torbrowser") ||
                packageName.startsWith("org.torproject.torbrowser_alpha")
            ) {
                // these browsers are only used if their custom tabs support is up to date
                for (browserInfo in browserInfos) {
                    // OLD and DISABLED tags drop the package. A package with several INSTALLED
                    // entries is added once per entry, while keeping the order of browsers.
                    if (browserInfo.packageName == packageName && browserInfo.browserStatus == BrowserStatus.INSTALLED) {
                        resultBrowsers.add(packageName)
                    }
                }
            } else {
                // Packages outside the prefix checks skip any version test.
                resultBrowsers.add(packageName)
            }
        }

        // Now we check if a packageName has a specialized handler service implemented.
        val customTabsPackageManager = context.packageManager
        val nonCustomTabsActivityIntent = Intent(Intent.ACTION_VIEW, Uri.parse("http://"))
        val customTabsServiceIntent = Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION)
        for (info in resultBrowsers) {
            // The same Intent is reused, and each call to setPackage replaces the previous target.
            customTabsServiceIntent.setPackage(info)
            val serviceIntent = customTabsPackageManager.resolveService(customTabsServiceIntent, 0)
            if (serviceIntent != null) {
                // The first candidate in order that has a Custom Tabs service wins.
                return info
            }
        }


        // package visibility on newer Android versions needs a `<queries>` element in the manifest
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            AppHelpers.logWarning("CustomTabsClient",
                "Unable to find any Custom Tabs packages, you may need to add a " +
                        "<queries> element to your manifest. See the docs for" +
                        " CustomTabsClient#getPackageName.")
        }

        return null
    }

    /**
     * Prefix matching means any package whose name starts with one of these strings counts.
     */
    fun isChromePackage(packageName: String): Boolean {
        return (packageName.startsWith("com.android.chrome")
                || packageName.startsWith("com.chrome.beta")
                || packageName.startsWith("com.chrome.dev")
                || packageName.startsWith("com.google.android.apps.chrome"))
    }

    /**
     * Any name matching the second prefix also matches the first.
     */
    fun isSamsungPackage(packageName: String): Boolean {
        return (packageName.startsWith("com.sec.android.app.sbrowser")
                || packageName.startsWith("com.sec.android.app.sbrowser.beta"))
    }
}
