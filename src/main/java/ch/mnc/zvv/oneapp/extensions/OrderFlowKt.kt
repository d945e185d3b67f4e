/*
 * Extension functions on activities that start the ordering flows (abo, nova, product, bonus and
 * trip orders). Each flow is a coroutine or action object launched in lifecycleScope, with
 * NovaOffersParams resolved through AppHelpers.lazyResolve. When the receiver is a BaseActivity,
 * the resulting Job goes to trackJob. Several starters launch nothing at all when their gating
 * flag is true and the activity is not a BaseActivity. The file also holds a layered root check, a
 * once-only Play review prompt guarded by a shared-preferences flag, and the standard
 * data-fetching error dialog.
 */
package ch.mnc.zvv.oneapp.extensions

import functions.ButtonAction
import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.common.OrderType
import ch.mnc.zvv.oneapp.business.common.PreorderBaseActivity
import ch.mnc.zvv.oneapp.business.common.WalletCallback
import ch.mnc.zvv.oneapp.business.common.GeolocationActivity
import ch.mnc.zvv.oneapp.business.common.services.NovaOffersParams
import ch.mnc.zvv.oneapp.business.bonus.BonusViewModel2
import ch.mnc.zvv.oneapp.business.abos.AboNavigationAction
import ch.mnc.zvv.oneapp.business.home.views.main.SwitchedAction
import ch.mnc.zvv.oneapp.business.onboarding.SplashNavigationAction
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.TravelcardRefundParams
import ch.mnc.zvv.oneapp.models.TripResponse
import ch.mnc.zvv.oneapp.models.enums.FareType
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import com.google.android.play.core.review.ReviewManagerFactory
import com.scottyab.rootbeer.RootBeer
import app.util.AppHelpers
import dialogs.showAlertDialog
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.ArrayList
import java.util.Arrays
import java.util.HashMap
import java.util.NoSuchElementException
import java.util.Scanner
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.scottyab.rootbeer.util.QLog

/**
 * Builds an OrderType.ABO NovaOrder from the params. The exchange fields come from refundParams
 * and are all null when it is null. paymentMethodType is forwarded as aboOptions. Since
 * showOfferInfo keeps its default of true, the order starts only on a BaseActivity.
 */
fun AppCompatActivity.startAboOrder(
    novaOrderParams: NovaOrderParams,
    sale_funnel: SaleFunnel,
    fromStop: Stop? = null,
    toStop: Stop? = null,
    refundParams: TravelcardRefundParams? = null,
    renewAboCardnumber: String? = null,
    paymentMethodType : String? = null
) {
    startNovaOrder(
        novaOrder = NovaOrder(
            OrderType.ABO,
            novaOrderParams.toMutableMap(),
            sale_funnel,
            aboToExchange = refundParams?.aboToExchange,
            savOfferForExchange = refundParams?.savOfferForExchange,
            paymentMethodTypeForExchange = refundParams?.paymentMethodTypeForExchange,
            fromStop = fromStop,
            toStop = toStop,
            renewAboCardnumber = renewAboCardnumber
        ),
        aboOptions = paymentMethodType
    )
}

fun AppCompatActivity.startLeistung(
    leistung: Leistung,
    preferredMeans: List<String>? = null
) {
    // Resolved before the type check, so it is looked up even when nothing gets launched.
    val novaOffersParams = AppHelpers.lazyResolve(NovaOffersParams::class.java)
    // On any other activity, nothing is launched. This uses plain launch rather than
    // launchCatching, so it has no onError callback.
    if (this is BaseActivity)
        this.trackJob(
            lifecycleScope.launch(block = LeistungOrderCoroutine(leistung, novaOffersParams, this, preferredMeans)),
            null
        )
}

fun AppCompatActivity.startNovaOrder(
    novaOrder: NovaOrder,
    listOfSuitablePaymentMeans: List<String>? = null,
    showOfferInfo: Boolean = true,
    aboOptions : String? = null
) {
    val novaOffersParams = AppHelpers.lazyResolve(NovaOffersParams::class.java)
    // With showOfferInfo true, the job is tracked and runs only on a BaseActivity. With false, it
    // runs on any activity but is never passed to trackJob.
    if (showOfferInfo) {
        // the order is only started when a BaseActivity can track its job
        if (this is BaseActivity) {
            // launchCatching routes failures of the coroutine to RefreshAfterOptionsCallback
            // instead of letting them propagate.
            val job = lifecycleScope.launchCatching(
                block = NovaOrderCoroutine(this, novaOrder, novaOffersParams, listOfSuitablePaymentMeans, aboOptions),
                onError = RefreshAfterOptionsCallback(this, 0)
            )
            this.trackJob(job, null)
        }
        return
    }
    lifecycleScope.launchCatching(
        block = NovaOrderCoroutine(this, novaOrder, novaOffersParams, listOfSuitablePaymentMeans, aboOptions),
        onError = RefreshAfterOptionsCallback(this, 0)
    )
}

fun AppCompatActivity.startProductOrder(
    novaOrderParams: NovaOrderParams,
    sale_funnel: SaleFunnel,
    productId: Int? = null,
    fromStop: Stop? = null,
    toStop: Stop? = null,
    paymentMethodType : String? = null,
    productOptionsClass: ProductOptionsClass? = null,
    periodSegment: PeriodSegment? = null,
    fareType: FareType? = null,
    activity: SplashNavigationAction? = null,
    showOfferInfo: Boolean = true,
    renewAboCardnumber: String? = null
) {
    val novaOffersParams = AppHelpers.lazyResolve(NovaOffersParams::class.java)
    // Built eagerly, but nothing runs until invoke(), which returns the Job that trackJob
    // receives.
    val launchOrder = GoToMulticardsOptionsAction(
        this,
        novaOrderParams,
        sale_funnel,
        fromStop,
        toStop,
        paymentMethodType,
        productOptionsClass,
        periodSegment,
        fareType,
        productId,
        renewAboCardnumber,
        novaOffersParams
    )
    // Same gating as startNovaOrder. The SplashNavigationAction is handed to trackJob only on the
    // tracked path.
    if (showOfferInfo) {
        // the order is only started when a BaseActivity can track its job
        if (this is BaseActivity) {
            this.trackJob(launchOrder.invoke(), activity)
        }
        return
    }
    launchOrder.invoke()
}

fun AppCompatActivity.startBonusOrder(
    novaOrderParams: NovaOrderParams,
    sale_funnel: SaleFunnel,
    productId: Int? = null,
    fromStop: Stop? = null,
    toStop: Stop? = null,
    productOptionsClass: ProductOptionsClass? = null,
    periodSegment: PeriodSegment? = null,
    targetStop: Stop? = null,
    aboOptions : String? = null,
    segmentOptions: List<*>? = null,
    activity: SplashNavigationAction? = null,
    isBonusSell: Boolean = true
) {
    val novaOffersParams = AppHelpers.lazyResolve(NovaOffersParams::class.java)
    val bonusViewModel2 = AppHelpers.lazyResolve(BonusViewModel2::class.java)

    // isBonusSell goes into the action and also decides below whether the launch is gated and
    // tracked.
    val launchOrder = GoToTicketsOptionsAction(
        this,
        fromStop,
        toStop,
        novaOrderParams,
        targetStop,
        sale_funnel,
        productOptionsClass,
        periodSegment,
        productId,
        aboOptions,
        segmentOptions,
        novaOffersParams,
        bonusViewModel2,
        isBonusSell
    )
    // When isBonusSell is false, the order launches on any activity and its Job is not tracked.
    if (isBonusSell) {
        // the order is only started when a BaseActivity can track its job
        if (this is BaseActivity) {
            this.trackJob(launchOrder.invoke(), activity)
        }
        return
    }
    launchOrder.invoke()
}

fun BaseActivity.startTripOrder(
    fromStop: Stop?,
    toStop: Stop?,
    trip: TripResponse.Trip?,
    sale_funnel: SaleFunnel?,
    callback: ActivityResultLauncher<Intent>? = null,
    avoidChooseTrip: Boolean = false,
    paymentMethodType: String? = null,
    refundIfNoConnection: Boolean = false

) {
    // The receiver is already a BaseActivity, so this launch is always tracked.
    // AboNavigationAction handles failures.
    val job = lifecycleScope.launchCatching(
        block = TripOrderCoroutine(
            this,
            callback, toStop, fromStop,
            trip,
            sale_funnel,
            avoidChooseTrip,
            paymentMethodType,
            refundIfNoConnection
        ),
        onError = AboNavigationAction(this, 5)
    )
    trackJob(job, null)
}

/**
 * Looks the inflater up through the system service rather than through the activity's own
 * inflater.
 */
fun GeolocationActivity.getLayoutInflater(): LayoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

/** Whether the ticketing backend's access check has not refused check-in to this user (its stored answer). */
fun Activity.hasActivityAccess(): Boolean = !ch.mnc.zvv.oneapp.helpers.sharedPreferences().getBoolean("zalririx access denied", false)

/**
 * Runs the checks in a fixed order and returns true at the first hit. The library's app and
 * su-binary checks come first, then system properties, rw mounts, build tags, a which su probe,
 * the native check and finally the Magisk binary. It returns false only when every check passes.
 */
fun Activity.isDeviceRooted(): Boolean {
    val helper = RootBeer(this)
    if (helper.detectRootManagementApps()
        || helper.detectPotentiallyDangerousApps()
        || helper.checkForBinary("su")
    ) return true

    // A getprop line is a hit when it contains both the key and the bracketed value. For example,
    // "[ro.secure]: [0]" contains "ro.secure" and "[0]".
    val booleanProp: MutableMap<String, String> = HashMap()
    booleanProp["ro.debuggable"] = "1"
    booleanProp["ro.secure"] = "0"

    var propProcess: Process? = null
    val getPropLines = try {
        propProcess = Runtime.getRuntime()
            .exec("getprop")
        propProcess.inputStream?.let {
                // The "\A" delimiter makes next() return the whole output as one token. Empty
                // output throws NoSuchElementException, which is caught below and yields null, so
                // the property check is skipped.
                Scanner(it).use { scanner -> scanner.useDelimiter("\\A").next().split("\n".toRegex()).toTypedArray() }

            }
    } catch (e: IOException) {
        e.printStackTrace()
        null
    } catch (e: NoSuchElementException) {
        e.printStackTrace()
        null
    } finally {
        // Runs on success and on both caught failures, so the getprop process is always cleaned
        // up.
        propProcess?.destroy()
    }

    var dangerousPropDetected = false
    // Scans every line against every key rather than stopping at the first match, so each detected
    // property gets logged.
    getPropLines?.forEach { getPropLine ->
        booleanProp.keys.forEach { key ->
            if (getPropLine.contains(key)) {
                val value = "[${booleanProp[key]}]"
                if (getPropLine.contains(value)) {
                    QLog.i("$key = $value detected!")
                    dangerousPropDetected = true
                }
            }
        }
    }
    if (dangerousPropDetected) {
        return true
    }

    // The mount table check of the library: a non-writable system path mounted rw is a hit.
    val rwPathDetected = helper.checkForRWPaths()
    if (rwPathDetected) {
        return true
    }

    // Build.TAGS is checked for null because it can be absent on some builds.
    if (Build.TAGS != null && Build.TAGS.contains("test-keys")) {
        return true
    }

    var process: Process? = null
    // run is inline, so the return true inside is a non-local return from isDeviceRooted. Any
    // output line from which su counts as found. Any Throwable is swallowed and the block yields
    // false.
    if (run {
            try {
                process =
                    Runtime.getRuntime().exec(arrayOf("which", "su"))
                val `in` = process!!.inputStream
                val bufferedReader = BufferedReader(InputStreamReader(`in`))
                if (bufferedReader.readLine() != null) {
                    return true
                }
            } catch (t: Throwable) {
                // any failure counts as su not being found
            } finally {
                if (process != null) {
                    process!!.destroy()
                }
            }
            false
        }) {
        return true
    }

    var detected = false

    // When the native library cannot load, detected stays false and the chain falls through to the
    // Magisk check.
    if (!helper.canLoadNativeLibrary()) {
        // We failed to load the library
        QLog.e("We could not load the native library to test for root")
    } else {
        // We loaded the library so start checks
        detected = helper.checkForRootNative()
    }

    if (detected) {
        return true
    }

    return (helper.checkForMagiskBinary())
}


fun BaseActivity.launchWithCallback(callback: (Any?) -> Any?) {
   // Uses the activity's coroutineExceptionHandler. The Job is neither returned nor tracked.
   lifecycleScope.launch(coroutineExceptionHandler, block = LaunchCallbackCoroutine(callback, this@launchWithCallback))
}

fun BaseActivity.launchTripOrder(
    fromStop: Stop,
    toStop: Stop,
    trip: TripResponse.Trip,
    sale_funnel: SaleFunnel,
    avoidChooseTrip: Boolean = false,
    refundRidePartOf: Stop? = null
) : Job {
    // Runs on businessService.main and returns the Job to the caller, unlike startTripOrder, which
    // tracks its own job.
    return lifecycleScope.launch(
        businessService.main,
        block = TripOrderLaunchCoroutine(
            this@launchTripOrder, fromStop, toStop,
            trip,
            sale_funnel,
            avoidChooseTrip,
            refundRidePartOf
        )
    )
}

fun AppCompatActivity.requestAppReview() {
    val sharedPreferences = AppHelpers.getKoinDependency(SharedPreferences::class.java, null)
    // Same key that is written below, so the prompt is shown at most once.
    val shownRateGooglePrompt = sharedPreferences.getBoolean("shown in app rating", false)
    if (shownRateGooglePrompt) {
        // rating prompt was already shown once, don't show it again
        return
    }
    val manager = ReviewManagerFactory.create(this)
    val request = manager.requestReviewFlow()
    // When requestReviewFlow fails, the flag stays false and a later call tries again.
    request.addOnCompleteListener { task ->
        if (task.isSuccessful) {
            // We got a ReviewInfo object
            val reviewInfo = task.result

            val flow = manager.launchReviewFlow(this, reviewInfo)
            // The flag is written once launchReviewFlow completes, whatever its outcome, so even a
            // flow that showed no dialog counts as shown.
            flow.addOnCompleteListener { _ ->
                sharedPreferences.edit()
                    .putBoolean("shown in app rating", true)
                    .apply()
            }
        }
    }
}

fun PreorderBaseActivity.showErrorDialog(action: ButtonAction) {
    // The same action serves as the dismiss action and is wrapped in SwitchedAction for the
    // positive button. The negative button goes to a WalletCallback on this activity.
    showAlertDialog(
        R.string.data_fetching_error,
        dismissAction = action,
        positiveButtonText = R.string.ok,
        positiveAction = SwitchedAction(22, action, this),
        negativeAction = WalletCallback(this, 4)
    )
}
