/*
 * Builds launch intents and decodes results for many activity-result flows, with the constructor's
 * mode choosing which flow each method serves. createIntent turns the typed input for a mode into
 * an Intent, parseResult turns the returned code and intent into that mode's result, and
 * getSynchronousResult can answer mode 8 without launching anything. All three calls must see the
 * same mode, because each one casts the untyped input or reads extras according to it. Modes 1, 8
 * and 10 reuse the androidx activity-result action and extra keys, so the host's result registry
 * handles those launches itself.
 */
package app.extras

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Parcelable
import android.provider.Browser
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.FragmentManager
import androidx.core.content.ContextCompat
import app.context.AppUtils
import app.payment4.Input
import app.payment4.MelrivelResult
import androidx.activity.result.contract.ActivityResultContract.SynchronousResult
import app.sharing.ResultContract
import ch.mnc.zvv.oneapp.business.abos.BundleArgs
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.StopRequestType
import ch.mnc.zvv.oneapp.business.searchhistory.SearchHistoryActivity
import ch.mnc.zvv.oneapp.models.Connection
import ch.mnc.zvv.oneapp.models.Stop
import ch.sbb.swisspass.mobile.ActivityResultObserver.CustomTabResult
import ch.sbb.swisspass.mobile.BrowserStatus
import ch.sbb.swisspass.mobile.CustomTabActivity
import ch.sbb.swisspass.mobile.CustomTabArgs
import ch.sbb.swisspass.mobile.ErrorResponse3
import ch.sbb.swisspass.mobile.LoginAction
import ch.sbb.swisspass.mobile.LockScreenType
import ch.sbb.swisspass.mobile.ReauthArgs
import ch.sbb.swisspass.mobile.ReauthResponse
import ch.sbb.swisspass.mobile.ScreenLockActivity
import ch.sbb.swisspass.mobile.ShowInDefaultBrowserArgs
import ch.sbb.swisspass.mobile.SwissPassMobileAGBActivity

/**
 * mode is fixed for the object's lifetime; values 0 to 10 pick named branches, and any other value
 * falls into the Input branch of createIntent and parseResult.
 */
class IntentContract(val mode: Int) : ResultContract() {

    /**
     * Each branch casts input to the type its mode expects, so passing the wrong type for the mode
     * fails at the cast.
     */
    override fun createIntent(context: Context, input: Any?): Intent {
        when (mode) {
            0 -> {
                val i = Intent(context, SearchHistoryActivity::class.java)
                i.putExtras(AppUtils.toBundle())
                return i
            }
            1 -> {
                // This is a var because the request may be rebuilt below without its fill-in
                // intent.
                var request = input as IntentSenderRequest
                val intent = Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")

                // Move the activity options bundle from the fill-in intent onto the launch intent.
                val fillInIntent = request.fillInIntent
                if (fillInIntent != null) {
                    val extraOptionsBundle = fillInIntent.getBundleExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                    if (extraOptionsBundle != null) {
                        intent.putExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE", extraOptionsBundle)
                        // The bundle is removed from the fill-in intent so the options travel only
                        // on the launch intent.
                        fillInIntent.removeExtra("androidx.activity.result.contract.extra.ACTIVITY_OPTIONS_BUNDLE")
                        // When flagged, rebuild the request without its fill-in intent.
                        if (fillInIntent.getBooleanExtra(
                                "androidx.fragment.extra.ACTIVITY_OPTIONS_BUNDLE", false)) {
                            // Flags and mask are copied over, so the rebuilt request differs only
                            // by having no fill-in intent.
                            request = IntentSenderRequest.Builder(request.intentSender)
                                .setFillInIntent(null)
                                .setFlags(request.flagsValues, request.flagsMask)
                                .build()
                        }
                    }
                }
                // The stored request, possibly the rebuilt one, is what the launcher later reads
                // back from this extra.
                intent.putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", request)
                // Logs only when FragmentManager verbose logging is on.
                if (FragmentManager.isLoggingEnabled(Log.VERBOSE)) {
                    Log.v("FragmentManager", "CreateIntent created the following intent: $intent")
                }

                return intent
            }
            2 -> {
                // The pair carries the request type first and the preselected didok second.
                val splitPreselect = input as Pair<StopRequestType, String>
                val request = splitPreselect.first
                val didok = splitPreselect.second

                val i = Intent(context, SearchStopActivity::class.java)
                i.putExtras(AppUtils.toBundle("request" to request, "preselected didok" to didok))
                return i
            }
            3 -> {
                // Mode 3 builds the same intent as mode 2; only its parseResult differs, returning
                // the request type together with the stop.
                val splitPreselect = input as Pair<StopRequestType, String>
                val request = splitPreselect.first
                val didok = splitPreselect.second

                val i = Intent(context, SearchStopActivity::class.java)
                i.putExtras(AppUtils.toBundle("request" to request, "preselected didok" to didok))
                return i
            }
            4 -> {
                val agbUrl = input as String
                val intent = Intent(context, SwissPassMobileAGBActivity::class.java)
                // The URL is passed unchanged; mode 4 of parseResult expects an "accepted" boolean
                // in return.
                intent.putExtra("EXTRA_AGB_URL", agbUrl)
                return intent
            }
            5 -> {
                val ctArgs = input as CustomTabArgs
                val intent = Intent(context, CustomTabActivity::class.java)

                // The open action is the default and is replaced below only when browserInfo is
                // non-null.
                intent.action = CustomTabActivity.ACTION_OPEN_CUSTOM_TAB

                ctArgs.browserInfo?.also {
                    // Any status other than OLD or DISABLED maps to the install action, so a
                    // non-null browserInfo always overrides the open action.
                    val action = when (it.browserStatus) {
                        BrowserStatus.OLD -> { CustomTabActivity.ACTION_CHROME_UPDATE }
                        BrowserStatus.DISABLED -> { CustomTabActivity.ACTION_CHROME_ENABLE }
                        else -> { CustomTabActivity.ACTION_CHROME_INSTALL }
                    }
                    intent.action = action
                }

                // Request id, package and uri are set for every action, not only the open one.
                intent.putExtra(CustomTabActivity.REQUEST_ID_KEY, ctArgs.requestId)
                intent.putExtra(CustomTabActivity.PACKAGE_KEY, ctArgs.customTabPackage)
                intent.putExtra(CustomTabActivity.URI_KEY, ctArgs.uri)
                return intent
            }
            6 -> {
                input as ShowInDefaultBrowserArgs
                val uri = input.uri
                // ACTION_VIEW with the uri lets the system pick the default handler, and
                // EXTRA_APPLICATION_ID names the calling package so a browser can reuse one window
                // for that app.
                val intent = Intent(Intent.ACTION_VIEW, uri)
                intent.putExtra(Browser.EXTRA_APPLICATION_ID, input.packageName)
                intent.data = uri
                return intent
            }
            7 -> {
                input as ReauthArgs
                val intent = Intent(context, ScreenLockActivity::class.java)

                intent.putExtra("REQUEST_ID", input.requestId)

                // Only DEVICE_SCREENLOCK and FINGERPRINT_ONLY set a flag; any other method leaves
                // both flags absent, which getBooleanExtra readers see as false.
                input.method.also { method ->
                    if (method == LockScreenType.DEVICE_SCREENLOCK) {
                        intent.putExtra("USE_SCREEN_LOCK", true)
                    } else if (method == LockScreenType.FINGERPRINT_ONLY) {
                        intent.putExtra("USE_FINGERPRINT_LOCK", true)
                    }
                }

                intent.putExtra("SCREEN_LOCK_INO_TEXT", input.infoText)
                return intent
            }
            8 -> {
                input as Array<String>

                // The result comes back with the names under this same PERMISSIONS key, and mode 8
                // of parseResult pairs them with the grant results.
                return Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS")
                    .putExtra("androidx.activity.result.contract.extra.PERMISSIONS", input)
            }
            9 -> {
                // The caller's intent is launched exactly as given, and mode 9 parses to a plain
                // ActivityResult.
                input as Intent
                return input
            }
            10 -> {
                // Unlike mode 1, the request is stored untouched, with no handling of the options
                // bundle.
                input as IntentSenderRequest

                return Intent("androidx.activity.result.contract.action.INTENT_SENDER_REQUEST")
                    .putExtra("androidx.activity.result.contract.extra.INTENT_SENDER_REQUEST", input)
            }
            else -> {
                // Every mode below 0 or above 10 lands here: the Input's action names the intent
                // and its code travels as the "code" extra.
                val inputPay = input as Input

                return Intent(inputPay.action)
                    .putExtra("code", inputPay.code)
            }
        }
    }

    /**
     * Only modes 0, 2, 3 and 7 can return null; every other mode always returns an object, using a
     * default when the result is missing.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Any? {
        return when(mode) {
            0 -> {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // Below API 33 the untyped getParcelableExtra is used; from API 33 the helper
                    // in BundleExtras is used instead, because the untyped overload is deprecated
                    // there.
                    val conn = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra<Connection>("connection")
                    } else {
                        BundleExtras.getConnectionExtra(intent)
                    }

                    conn
                } else {
                    null
                }
            }
            1 -> ActivityResult(resultCode, intent)
            2 -> {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    val result = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra<Stop>("stop")
                    } else {
                        BundleArgs.getStop(intent)
                    }

                    result
                } else {
                    null
                }
            }
            3 -> {
                if (resultCode == Activity.RESULT_OK && intent != null) {
                    // Reads the request type from the result extras, falling back to
                    // DESTINATION_REQUEST when there are no extras or the value is null.
                    val requestType = intent.extras?.let { bundle ->
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            bundle.getSerializable("request") as StopRequestType?
                        } else {
                            BundleArgs.getRequest(bundle)
                        }
                    } ?: StopRequestType.DESTINATION_REQUEST

                    val result = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        intent.getParcelableExtra<Parcelable>("stop")
                    } else {
                        BundleArgs.getStop(intent)
                    }

                    Pair(requestType, result!!)
                } else {
                    null
                }
            }
            4 -> {
                var result = false
                // A code other than RESULT_OK, a null intent or a missing "accepted" extra each
                // give false.
                if (resultCode == Activity.RESULT_OK) {
                    result = intent?.getBooleanExtra("accepted", false) ?: false
                }
                result
            }
            5 -> {
                val result = intent?.getParcelableExtra<CustomTabResult>("result")
                // A missing intent or result extra becomes a LoginAction.ERROR result with null as
                // its second value, whatever the resultCode.
                if (result != null) result else {
                    CustomTabResult(LoginAction.ERROR, null)
                }
            }
            6 -> {
                // Ignores both code and intent and always returns a new ErrorResponse3.
                ErrorResponse3()
            }
            7 -> {
                if (resultCode == Activity.RESULT_OK) {
                    // When those extras are absent, success defaults to false, errorCode to 0 and
                    // message to an empty string.
                    val result = ReauthResponse(
                        requestId = intent!!.getStringExtra("requestId")!!,
                        success = intent.getBooleanExtra("success", false),
                        errorCode = intent.getIntExtra("errorCode", 0),
                        message = intent.getStringExtra("message") ?: "",
                    )

                    result
                } else {
                    null
                }
            }
            8 -> {
                // Starts empty, so a cancelled request or missing arrays give an empty map rather
                // than null.
                var mapped: Map<String, Boolean> = mapOf()

                if (resultCode == Activity.RESULT_OK && intent != null) {
                    val permissions = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS")
                    val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")

                    if (grantResults != null && permissions != null) {
                        // zip pairs the arrays by index and stops at the shorter one; for example,
                        // permissions [A, B] with results [GRANTED, DENIED] give {A=true,
                        // B=false}, and a repeated name keeps only its last entry in toMap.
                        mapped = permissions.zip(grantResults.map { it == PackageManager.PERMISSION_GRANTED }).toMap()
                    }
                }

                mapped
            }
            9 -> {
                ActivityResult(resultCode, intent)
            }
            10 -> {
                ActivityResult(resultCode, intent)
            }
            else -> {
                // RESULT_OK maps to TW_B_SUCCESS; every other code, including RESULT_CANCELED,
                // maps to TW_B_ERROR.
                val ok = MelrivelResult.TW_B_SUCCESS.takeIf { resultCode == Activity.RESULT_OK }
                ok ?: MelrivelResult.TW_B_ERROR
            }
        }
    }

    /**
     * A non-null return makes the launcher deliver that value at once without starting an
     * activity; null means a normal launch.
     */
    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? {
        return when(mode) {
            8 -> {
                input as Array<String>
                // An empty permission list is answered at once with an empty map, the same value
                // mode 8 of parseResult gives when it has no data.
                if (input.isEmpty()) {
                    SynchronousResult(mapOf<String, Boolean>())
                } else {
                    // One permission that is not yet granted is enough to send the whole array
                    // through a real request.
                    for (perm in input) {
                        if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                            // When at least one permission is still missing
                            return null
                        }
                    }
                    // all permissions are already granted
                    SynchronousResult(input.associateWith { true })
                }
            }
            // Mode 11 only checks that the input is an Input, then always launches normally.
            11 -> {
                input as Input
                null
            }
            else -> super.getSynchronousResult(context, input)
        }
    }
}
