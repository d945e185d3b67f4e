/*
 * Runs one step of an external browser flow. Depending on the intent, it launches a custom tab,
 * shows a dialog about the Chrome browser, or receives a redirect URL, turns it into a
 * CustomTabResult, sets that as the activity result and finishes. onCreate picks the path from the
 * intent action, and onNewIntent handles redirects that arrive while the activity is alive. The
 * cancelOnResume flag links these steps: any path that starts something external clears it. If the
 * flag is still set when the user comes back, onResume either opens the default browser (for the
 * dialog actions) or finishes with a cancelled result. requestId is saved in the instance state so
 * that a recreated activity can recognise its own earlier launch.
 */
package ch.sbb.swisspass.mobile

import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CompletableDeferred
import org.slf4j.Logger
import org.slf4j.LoggerFactory

/**
 * Activity that opens a Chrome custom tab and handles the redirect back from it.
 *
 */
class CustomTabActivity : AppCompatActivity() {
    /**
     * Identifier taken from the starting intent. It is echoed in a cancelled result and kept
     * across recreation through onSaveInstanceState.
     */
    var requestId: String? = null
    /**
     * When true, the next onResume ends the flow as cancelled. Paths that launch something
     * external set it to false so that the first resume after onCreate passes, and onResume sets
     * it back to true every time it runs through.
     */
    var cancelOnResume = true

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        LOG.info("Custom tab action intent received")
        setContentView(R.layout.activity_custom_tab)

        requestId = intent.getStringExtra(REQUEST_ID_KEY)
        // A recreated activity whose saved requestId equals the intent's requestId has already
        // launched its tab, so it does nothing now. Because cancelOnResume stays true, the next
        // onResume reports a cancel. A null or empty requestId skips this check.
        if (requestId != null && !requestId!!.isEmpty() && savedInstanceState != null) {
            val savedRequestId = savedInstanceState.getString(REQUEST_ID_KEY)
            if (requestId == savedRequestId) {
                // This is a Chrome custom tab intent sent previously.
                cancelOnResume = true
                return
            }
        }

        // A redirect delivered to a new instance is handled at once. Clearing cancelOnResume keeps
        // the first onResume from reporting a cancel over the redirect's result.
        if (ACTION_REDIRECT == intent.action) {
            handleRedirectUrl(intent.getStringExtra(EXTRA_URL_KEY)!!)
            cancelOnResume = false
            return
        }

        // The tab is launched only when both the package and the URI extras are present. Otherwise
        // control falls past the Chrome checks with cancelOnResume still true, so the first
        // onResume finishes with a cancelled result.
        if (ACTION_OPEN_CUSTOM_TAB == intent.action) {
            val packageName = intent.getStringExtra(PACKAGE_KEY)
            val uri = intent.getParcelableExtra<Uri?>(URI_KEY)
            if (packageName != null && !packageName.isEmpty() && uri != null) {
                // Builds the custom tab intent by hand from the Custom Tabs extra keys and targets
                // the given browser package with setPackage.
                val intent = Intent(Intent.ACTION_VIEW)
                intent.putExtra("android.support.customtabs.extra.ENABLE_URLBAR_HIDING", true)
                // In the Custom Tabs protocol, 0 is the title visibility value that hides the page
                // title.
                val titleVisibility = 0
                intent.putExtra("android.support.customtabs.extra.TITLE_VISIBILITY", titleVisibility)
                // The enter animation goes in the start options bundle. The exit animation travels
                // inside the intent, for the browser to play when the tab closes.
                @Suppress("DEPRECATION") val animation = ActivityOptions
                    .makeCustomAnimation(
                        this@CustomTabActivity, R.anim.slide_in_up,
                        R.anim.slide_out_up
                    )
                    .toBundle()
                val exitAnimation = ActivityOptions
                    .makeCustomAnimation(
                        this@CustomTabActivity,
                        android.R.anim.slide_in_left,
                        android.R.anim.slide_out_right
                    )
                    .toBundle()
                intent.putExtra("android.support.customtabs.extra.EXIT_ANIMATION_BUNDLE", exitAnimation)
                // A browser treats a VIEW intent as a custom tab only if it carries the SESSION
                // extra, even with a null binder. This intent was just created without one, so the
                // block always runs.
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    val session = Bundle()
                    session.putBinder("android.support.customtabs.extra.SESSION", null)
                    intent.putExtras(session)
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true)
                val extras = Bundle()
                intent.putExtras(extras)
                // Share state 0 leaves the share option at the browser's default.
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0)
                intent.setPackage(packageName)
                intent.data = uri
                // ContextCompat.startActivity applies the enter animation options. Clearing
                // cancelOnResume lets the resume right after onCreate pass, so only a later return
                // from the tab without a redirect reports a cancel.
                androidx.core.content.ContextCompat.startActivity(this, intent, animation)
                cancelOnResume = false
                return
            }
        }

        // Each Chrome action either shows the dialog or goes straight to the default browser.
        // Clearing cancelOnResume stops the resume after onCreate from cancelling while the dialog
        // is open.
        if (ACTION_CHROME_INSTALL == intent.action) {
            showBrowserDialog(
                R.string.alert_chrome_install_text,
                this@CustomTabActivity,
                ACTION_CHROME_INSTALL
            )
            cancelOnResume = false
            return
        }

        if (ACTION_CHROME_UPDATE == intent.action) {
            showBrowserDialog(
                R.string.alert_chrome_update_text,
                this@CustomTabActivity,
                ACTION_CHROME_UPDATE
            )
            cancelOnResume = false
            return
        }

        if (ACTION_CHROME_ENABLE == intent.action) {
            showBrowserDialog(
                R.string.alert_chrome_enable_text,
                this@CustomTabActivity,
                ACTION_CHROME_ENABLE
            )
            cancelOnResume = false
        }
    }

    /**
     * Redirects that reach the running activity come through here. setIntent makes intent return
     * the new intent for later calls such as onResume. Clearing cancelOnResume stops the following
     * onResume from reporting a cancel, whatever the action is.
     */
    public override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        LOG.info("onNewIntent received")
        cancelOnResume = false
        if (ACTION_REDIRECT == intent.action) {
            handleRedirectUrl(intent.getStringExtra(EXTRA_URL_KEY)!!)
        }
    }

    /**
     * Called when the activity is resumed without a redirect. For the Chrome dialog actions the
     * default browser is opened if a custom tabs package is available, otherwise a cancelled
     * result is returned to the caller.
     */
    override fun onResume() {
        super.onResume()
        LOG.info("Custom tab activity resume, is cancelling $cancelOnResume")
        if (cancelOnResume) {
            when (intent.action) {
                ACTION_CHROME_INSTALL,
                ACTION_CHROME_UPDATE,
                ACTION_CHROME_ENABLE -> {
                    // A custom tabs browser found on return means the user may have installed or
                    // enabled one from the store. The URI is then handed to the default browser,
                    // the early return leaves the activity open, and cancelOnResume stays true.
                    val browser = CustomTabsPackages.getCustomTabsPackage(this@CustomTabActivity)
                    if (browser != null && !browser.isEmpty()) {
                        openDefaultBrowser()
                        return
                    }
                }
            }

            // Any other case, including ACTION_OPEN_CUSTOM_TAB after the tab closed without a
            // redirect, finishes with RESULT_OK and a CustomTabResult marked cancelled that
            // carries requestId.
            val intent = Intent()
            intent.putExtra(
                "result",
                ActivityResultObserver.CustomTabResult(loginAction = null, cancelled = true, requestId = requestId)
            )
            setResult(RESULT_OK, intent)
            finish()
        }
        // Re-arms the flag, so the next resume cancels unless an onCreate path or onNewIntent
        // clears it first.
        cancelOnResume = true
    }

    /**
     * Uses the same key as the intent extra, which onCreate compares when the activity is
     * recreated.
     */
    public override fun onSaveInstanceState(outState: Bundle) {
        outState.putString(REQUEST_ID_KEY, requestId)
        super.onSaveInstanceState(outState)
    }

    /**
     * Parses the redirect url and returns its parameters as the activity result.
     *
     * @param url the redirect url
     */
    fun handleRedirectUrl(url: String) {
        // An empty URL does nothing and leaves the activity open. Branches are tried by substring
        // in the order register, reauthenticate, close, state, and the first match wins. A
        // non-empty URL that matches none finishes without setting a result.
        if (url.isNotEmpty()) {
            val finalLoginAction: LoginAction
            if (url.contains("register")) {
                finalLoginAction = LoginAction.REGISTER
                val customTabRequestId = url.split('?')[0].split(Regex("/")).toTypedArray()
                    .let { if (it.isNotEmpty()) it[it.size - 1] else null } ?: ""
                val intent = Intent().apply {
                    putExtra(
                        "result",
                        ActivityResultObserver.CustomTabResult(
                            loginAction = finalLoginAction,
                            requestId = customTabRequestId
                        )
                    )
                }
                setResult(RESULT_OK, intent)
                finish()
                return
            } else if (url.contains("reauthenticate")) {
                finalLoginAction = LoginAction.REAUTHENTICATE
                val uri = Uri.parse(url)
                // lastPathSegment comes from the parsed URI, so the query is left out. A missing
                // or empty segment throws SecurityException instead of setting a result.
                val customTabRequestId = uri.lastPathSegment
                val responseCode = uri.getQueryParameter(RESPONSE_CODE_KEY)
                if (customTabRequestId.isNullOrEmpty()) {
                    LOG.error("Invalid customTabRequestId ID handleReauthenticateResponse")
                    throw SecurityException("Empty customTabRequestId ID")
                } else {
                    LOG.info("Valid customTabRequestId handleReauthenticateResponse")
                    // resultCode stays 0 unless responseCode equals pwd_check_failed, which maps
                    // to 20001. Any responseCode is still passed through unchanged.
                    var resultCode = 0
                    if (ERROR_PWD_CHECK_FAILED == responseCode) {
                        resultCode = 20001
                    }
                    val intent = Intent()
                    intent.putExtra(
                        "result",
                        ActivityResultObserver.CustomTabResult(
                            loginAction = finalLoginAction,
                            requestId = customTabRequestId,
                            responseCode = responseCode,
                            resultCode = resultCode
                        )
                    )
                    setResult(RESULT_OK, intent)
                    finish()
                    return
                }
            } else if (url.contains("close")) {
                val uri = Uri.parse(url)
                // Maps the success parameter to a result code; for example,
                // close?success=cardLinked gives 60004. A missing or unknown value gives 20002,
                // which also leaves loginAction null, while known values report OPEN_IN_BROWSER.
                // requestId is always null on this path.
                val resultCode = when (uri.getQueryParameter("success")) {
                    "accountDeleted" -> 60001
                    "loginChanged" -> 60002
                    "profileChanged" -> 60003
                    "cardLinked" -> 60004
                    else -> 20002
                }
                val intentLoginAction: LoginAction?
                if (20002 != resultCode) {
                    intentLoginAction = LoginAction.OPEN_IN_BROWSER
                } else {
                    intentLoginAction = null
                }
                val intent = Intent()
                intent.putExtra(
                    "result",
                    ActivityResultObserver.CustomTabResult(loginAction = intentLoginAction, requestId = null, resultCode = resultCode)
                )
                setResult(RESULT_OK, intent)
                finish()
                return
            } else if (url.contains("state")) {
                val uri = Uri.parse(url)
                // state is returned as requestId, and without it a SecurityException is thrown.
                // Any non-empty error sets resultCode to 20001. For example, ?state=s1&code=c1
                // yields requestId s1, authenticationCode c1, a null responseCode and resultCode
                // 0.
                val correlationId = uri.getQueryParameter("state")
                val authenticationCode = uri.getQueryParameter("code")
                val responseCode = uri.getQueryParameter("error")
                if (correlationId.isNullOrEmpty()) {
                    LOG.error("Invalid correlation ID handleLoginResponse")
                    throw SecurityException("Empty correlation ID")
                } else {
                    LOG.info("Valid correlation ID handleLoginResponse")
                    var resultCode = 0
                    if (responseCode != null && !responseCode.isEmpty()) {
                        resultCode = 20001
                    }
                    val intent = Intent()
                    intent.putExtra(
                        "result",
                        ActivityResultObserver.CustomTabResult(
                            loginAction = LoginAction.LOGIN,
                            requestId = correlationId,
                            authenticationCode = authenticationCode,
                            responseCode = responseCode,
                            resultCode = resultCode
                        )
                    )
                    setResult(RESULT_OK, intent)
                    finish()
                    return
                }
            }
            // close all other intents
            finish()
        }
    }

    /**
     * Once the user has accepted the default browser, stored as a flag in default_browser_prefs by
     * handleDialogButton, the dialog is skipped and the default browser opens straight away.
     * Otherwise a dialog is shown with an action-specific message and positive label, and both
     * buttons call handleDialogButton on the passed activity.
     */
    fun showBrowserDialog(messageId: Int, activity: CustomTabActivity, action: String) {
        var isUseDefaultBrowserState = false
        if ((
                ACTION_CHROME_INSTALL == action ||
                    ACTION_CHROME_ENABLE == action ||
                    ACTION_CHROME_UPDATE == action
                ) &&
            getSharedPreferences("default_browser_prefs", MODE_PRIVATE)
                .getBoolean("default_browser_usage_accepted", false)
        ) {
            isUseDefaultBrowserState = true
        }

        if (isUseDefaultBrowserState) {
            openDefaultBrowser()
        } else {
            LOG.info("show customtab alert")
            val builder = AlertDialog.Builder(this)
            builder.setTitle(R.string.alert_chrome_title)
            builder.setMessage(messageId)
            // Not cancelable, so the dialog closes only through one of its two buttons.
            builder.setCancelable(false)
            val positiveButton = when (action) {
                ACTION_CHROME_INSTALL -> R.string.alert_chrome_install_button
                ACTION_CHROME_ENABLE -> R.string.alert_chrome_enable_button
                ACTION_CHROME_UPDATE -> R.string.alert_chrome_update_button
                else -> R.string.alert_system_settings_button
            }

            builder.setPositiveButton(
                positiveButton,
                DialogInterface.OnClickListener { dialog, which ->
                    activity.handleDialogButton(action, true)
                }
            )
            builder.setNegativeButton(
                R.string.alert_cancel_button,
                DialogInterface.OnClickListener { dialog, which ->
                    activity.handleDialogButton(action, false)
                }
            )
            val dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Handles a button of the browser dialog. The positive button leads to the store,
     * the negative one accepts the use of the default browser and opens it.
     */
    fun handleDialogButton(action: String, positive: Boolean) {
        // For enable and update, the positive button opens Chrome's store page. For install, it
        // opens the store app's start page instead.
        if (action == ACTION_CHROME_ENABLE || action == ACTION_CHROME_UPDATE) {
            if (!positive) {
                // Declining saves acceptance of the default browser, so later showBrowserDialog
                // calls open it without asking.
                getSharedPreferences("default_browser_prefs", MODE_PRIVATE)
                    .edit().putBoolean("default_browser_usage_accepted", true)
                    .apply()
                openDefaultBrowser()
                return
            }
            // use the market app first and fall back to the store website
            try {
                // No flag is saved on this path. When the user comes back, onResume with
                // cancelOnResume true opens the default browser if a custom tabs package is found
                // by then, or else reports a cancel.
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.android.chrome")
                    )
                )
            } catch (ex: ActivityNotFoundException) {
                LOG.error("market app not found, use browser", ex)
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.android.chrome")
                    )
                )
            }
        } else if (action == ACTION_CHROME_INSTALL) {
            if (positive) {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://")))
                } catch (ex: ActivityNotFoundException) {
                    LOG.error("market app not found, use browser", ex)
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/")
                        )
                    )
                }
            } else {
                // Same acceptance as the enable and update decline above, so later Chrome dialogs
                // are skipped.
                getSharedPreferences("default_browser_prefs", MODE_PRIVATE)
                    .edit().putBoolean("default_browser_usage_accepted", true)
                    .apply()
                openDefaultBrowser()
            }
        }
    }

    /**
     * Requires the URI extra on the current intent and an ActivityLauncherObserver holder with a
     * defaultBrowserLauncher already set. Each call replaces the shared defaultBrowserJob with a
     * new CompletableDeferred. If the launch throws ActivityNotFoundException, the job is
     * completed here with ErrorResponse code 20003. The activity is neither finished nor given a
     * result here.
     */
    fun openDefaultBrowser() {
        LOG.info("open default browser")

        @Suppress("DEPRECATION") val uri: Uri = intent.getParcelableExtra(URI_KEY)!!
        val packageName = baseContext.packageName
        val observer = ActivityLauncherObserver
        observer.defaultBrowserJob = CompletableDeferred()
        try {
            ActivityLauncherObserver.holder!!.defaultBrowserLauncher!!.launch(ShowInDefaultBrowserArgs(uri, packageName))
        } catch (ex: ActivityNotFoundException) {
            ActivityLauncherObserver.logger.info("no browser installed or enabled")
            observer.defaultBrowserJob!!.complete(ErrorResponse(20003, "no browser installed or enabled"))
        }
        observer.defaultBrowserJob!!
    }

    /**
     * Action names and extra keys compared in onCreate, onNewIntent and onResume. REQUEST_ID_KEY
     * names both the intent extra and the saved state entry.
     */
    companion object {
        val LOG: Logger = LoggerFactory.getLogger(CustomTabActivity::class.java)
        const val RESPONSE_CODE_KEY: String = "responseCode"
        const val ERROR_PWD_CHECK_FAILED = "pwd_check_failed"
        const val REQUEST_ID_KEY = "requestId"
        const val PACKAGE_KEY: String = "package"
        const val URI_KEY: String = "uri"
        const val EXTRA_URL_KEY: String = "EXTRA_URL"
        const val ACTION_REDIRECT: String =
            "CUSTOM_TAB_REDIRECT_ACTION"
        const val ACTION_OPEN_CUSTOM_TAB: String =
            "CUSTOM_TAB_OPEN_ACTION"
        const val ACTION_CHROME_INSTALL: String =
            "CHROME_INSTALL_ACTION"
        const val ACTION_CHROME_UPDATE: String =
            "CHROME_UPDATE_ACTION"
        const val ACTION_CHROME_ENABLE: String =
            "CHROME_ENABLE_ACTION"
    }
}
