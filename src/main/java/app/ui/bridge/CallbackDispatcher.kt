/*
 * Routes many unrelated Android and SDK callbacks through one class: each instance holds a target
 * object and an integer kind, and most interface methods switch on kind to decide how to cast
 * target, and often the incoming value, before acting on it. Activity results, fragment results,
 * map camera moves, tab setup, success results and conversation error callbacks all arrive here. A
 * kind paired with the wrong target type fails with a ClassCastException when the callback fires,
 * not when the instance is built. Several payment cases force-unwrap a_2.b, so that value has to
 * be set before their results arrive. The database factory method ignores kind and only needs
 * target to be a Context.
 */
package app.ui.bridge

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.compose.runtime.State
import app.payment5.appNotInstalledDialog
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.bootstrap.ConversationContext
import app.bootstrap.ConversationState
import app.bootstrap.LayerPair
import app.callbacks.KoinModuleDispatcher
import app.mobilepay.AppNotInstalledAction
import app.mobilepay.PaymentFragment
import app.mobilepay.ResetStateAction
import ch.datatrans.payment.ExternalProcessRelayActivity
import ch.datatrans.payment.VippsRelayActivity
import ch.datatrans.payment.paymentmethods.PaymentMethodType
import ch.mnc.zvv.oneapp.business.abos.AboItem
import ch.mnc.zvv.oneapp.business.abos.AboOptionsActivity
import ch.mnc.zvv.oneapp.business.abos.BonusPassFlex
import ch.mnc.zvv.oneapp.business.abos.refreshOffersSuspend
import ch.mnc.zvv.oneapp.business.cico.OnboardingCicoActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.talrivan.add.ScreenCallbacks
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.HomeFragment
import ch.mnc.zvv.oneapp.business.profile.EditTravellerActivity
import ch.mnc.zvv.oneapp.business.searchhistory.SearchHistoryActivity
import ch.mnc.zvv.oneapp.business.searchhistory.locations.LocationHistoryFragment
import ch.mnc.zvv.oneapp.business.tickets.RefreshTicketsLambda
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketFlagsViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketOptionsActivity
import ch.mnc.zvv.oneapp.business.tickets.TimetableTicketOptionsActivity
import ch.mnc.zvv.oneapp.business.timetable.MapTripActivity
import ch.mnc.zvv.oneapp.business.timetable.ZonesMapOverlay
import ch.mnc.zvv.oneapp.business.traffic.LinePushActivity
import ch.mnc.zvv.oneapp.extensions.runIfNotAnonymous
import ch.mnc.zvv.oneapp.extensions.launchCatching
import ch.mnc.zvv.oneapp.models.Connection
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import com.zalririx.sdk.api.services.CheckoutWarningListener
import com.zalririx.sdk.internal.domains.DataEvent
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.ralderel.sdk.core.internal.utils.SdkLog
import androidx.core.content.ContextCompat
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.sdkcallbacks.ErrorCallback
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import errors.CallError
import errors.ConversationOverviewError
import errors.OverviewOpenError
import utils.ContextUtils
import io.sentry.config.a_2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.LogTags
import androidx.activity.result.ActivityResultCallback

/**
 * Shared implementation of many small callbacks; [kind] selects which callback this instance stands for
 * and [target] is the object the callback works on.
 */
class CallbackDispatcher(val target: Any, val kind: Int) : ActivityResultCallback<Any?>, CheckoutWarningListener,
    OnSuccessListener<Any?>, com.ralderel.sdk.core.internal.module.conversation.i, SupportSQLiteOpenHelper.Factory, FragmentResultListener,
    GoogleMap.OnCameraMoveListener, TabLayoutMediator.TabConfigurationStrategy {

    /**
     * The ConversationState argument only selects this overload and is not stored. The instance
     * gets kind 13 with the LayerPair as target, which the else branch of c expects.
     */
    constructor(target: ConversationState, callback: LayerPair) : this(callback, 13)

    // a(), a(event), a(set), onCheckoutWarning and onSuccess kinds 6/7 run R8 lambda bodies of
    // the check-in SDK (u7, T7, J8, Dg, c) that exist nowhere in the tree; no caller builds them.
    fun a() {
        throw UnsupportedOperationException("check-in SDK lambda u7 is not in the tree")
    }

    internal fun a(event: DataEvent) {
        throw UnsupportedOperationException("check-in SDK lambda T7 is not in the tree")
    }

    fun a(set: Set<*>) {
        throw UnsupportedOperationException("check-in SDK lambda J8 is not in the tree")
    }

    /**
     * Forwards to onResult, so results from an activity launcher and direct calls to onResult
     * share one dispatch.
     */
    override fun onActivityResult(result: Any?) = onResult(result)

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    fun onResult(value: Any?) {
        // The kind decides how both target and value are cast. Any kind not listed below,
        // including an unknown one, reaches the else branch and is treated as a Stop selection for
        // TicketAlbisDayPassActivity.
        when (kind) {
            0 -> {
                val result = value as ActivityResult
                val fragment = target as PaymentActivity
                // Only RESULT_OK completes the transaction held in a_2.b. Any other code, such as
                // RESULT_CANCELED, resets the form view model and leaves the transaction
                // incomplete.
                if (result.resultCode == Activity.RESULT_OK) {
                    val sharedViewModel = fragment.sharedViewModel
                    fragment.viewModel()
                    // The !! throws a NullPointerException if a_2.b is null when a successful
                    // result arrives.
                    sharedViewModel.completeTransaction(a_2.b!!)
                } else {
                    fragment.formViewModel.reset()
                }
            }
            // The raw result goes to the relay activity's static handler, and its result code is
            // not checked here.
            1 -> VippsRelayActivity.a(target as VippsRelayActivity, value as ActivityResult)
            2 -> {
                val result = value as ActivityResult
                val fragment = target as app.payment.PaymentActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    val sharedViewModel = fragment.sharedViewModel
                    fragment.viewModel
                    sharedViewModel.completeTransaction(a_2.b!!)
                } else {
                    // Unlike kind 0, a non-OK result here clears the shared view model's state to
                    // null rather than resetting a form.
                    fragment.sharedViewModel.state.value = null
                }
            }
            // The State holds a function and its value is read only when the result arrives. The
            // function called is therefore the one stored at that moment, not the one present when
            // this dispatcher was created.
            10 -> ((target as State<*>).value as (Any?) -> Unit).invoke(value)
            14 -> {
                val result = value as ActivityResult
                val fragment = target as PaymentFragment
                // Result code 13 is checked before RESULT_OK and leads to an app-not-installed
                // dialog, posted through the view model's loading holder.
                if (result.resultCode == 13) {
                    val viewModel = fragment.viewModel
                    val context = fragment.requireContext()
                    val title = PaymentMethodType.MOBILE_PAY.title.resolve(context)
                    val transaction = a_2.b!!
                    val size = transaction.paymentMethods.size
                    val dialogState = viewModel.loading
                    // With exactly one payment method on the transaction, the dialog gets an
                    // AppNotInstalledAction. With zero methods, or two or more, it gets a
                    // ResetStateAction, so a transaction with 3 methods takes the reset path.
                    if (size == 1) {
                        dialogState.postValue(appNotInstalledDialog(title, AppNotInstalledAction(viewModel, title)))
                    } else {
                        dialogState.postValue(appNotInstalledDialog(title, ResetStateAction(viewModel)))
                    }
                } else if (result.resultCode == Activity.RESULT_OK) {
                    // If a successful result has no transaction id extra, matching is skipped and
                    // a_2.b is completed directly in the else branch below.
                    val transactionId = result.data?.getStringExtra("extra_transaction_id")
                    if (transactionId != null) {
                        fragment.viewModel
                        // A matching id completes the transaction. On a mismatch, the flow is
                        // relaunched through the external relay activity if a redirect URL is
                        // present; otherwise the shared state is cleared.
                        if (a_2.b!!.transactionId == transactionId) {
                            val sharedViewModel = fragment.sharedViewModel
                            fragment.viewModel
                            sharedViewModel.completeTransaction(a_2.b!!)
                        } else if (fragment.redirectUrl != null) {
                            val context = fragment.requireContext()
                            val intent = Intent(context, ExternalProcessRelayActivity::class.java)
                            val bundle = Bundle()
                            // The redirect URL is carried under the REDIRECT_URL key and launched
                            // through the fragment's relayLauncher, so the outcome comes back
                            // through that launcher's own callback.
                            bundle.putString("REDIRECT_URL", fragment.redirectUrl)
                            intent.putExtras(bundle)
                            fragment.relayLauncher.launch(intent)
                        } else {
                            fragment.sharedViewModel.state.value = null
                        }
                    } else {
                        val sharedViewModel = fragment.sharedViewModel
                        fragment.viewModel
                        sharedViewModel.completeTransaction(a_2.b!!)
                    }
                } else {
                    // Any code other than 13 and RESULT_OK, including RESULT_CANCELED, still
                    // completes a_2.b. Kinds 0 and 2 do not complete on non-OK results.
                    val sharedViewModel = fragment.sharedViewModel
                    fragment.viewModel
                    sharedViewModel.completeTransaction(a_2.b!!)
                }
            }
            18 -> {
                val result = value as ActivityResult
                val activity = target as SearchStopActivity
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        // Below API 33 the deprecated untyped getParcelableExtra is used, and from
                        // API 33 the class-typed overload. Both paths yield a Stop or null.
                        val stop = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableExtra<Stop>("stop")
                        } else {
                            data.getParcelableExtra("stop", Stop::class.java)
                        }
                        if (stop != null) {
                            // The chosen stop is returned together with the activity's own
                            // request. The activity finishes only when a stop is present, so a
                            // cancelled or empty result leaves it open.
                            activity.setResult(
                                Activity.RESULT_OK,
                                ContextUtils.intentOf("stop" to stop, "request" to activity.request)
                            )
                            activity.finish()
                        }
                    }
                }
            }
            19 -> {
                val result = value as ActivityResult
                val fragment = target as HomeFragment
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        val flex = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                            data.getParcelableExtra<BonusPassFlex>("abo bonuspassflex")
                        } else {
                            data.getParcelableExtra("abo bonuspassflex", BonusPassFlex::class.java)
                        }
                        if (flex != null) {
                            // first throws NoSuchElementException when no AboItem has
                            // the same leistungsId as the returned abo.
                            val item = fragment.aboViewModel.aboItems
                                .filterIsInstance<AboItem>()
                                .first { flex.abo.leistungsId == it.abo.leistungsId }
                            // The existing list item is updated in place: it takes the returned
                            // abo, and its binding receives the whole BonusPassFlex.
                            item.abo = flex.abo
                            item.binding.set(flex)
                        }
                    }
                }
            }
            20 -> {
                // The result is cast but otherwise ignored, so every result code, including a
                // cancel, starts the work below.
                value as ActivityResult
                val activity = target as HomeActivity
                val viewModel = activity.viewModel
                val callbacks = ScreenCallbacks(3)
                val scope = activity.lifecycleScope
                // The work runs on the main dispatcher in the activity's lifecycleScope, so it is
                // cancelled when the activity is destroyed. Whether ScreenCallbacks(3) is invoked
                // is decided by runIfNotAnonymous.
                scope.launch(Dispatchers.Main) { viewModel.runIfNotAnonymous({ callbacks(it) }, activity) }
            }
            23 -> {
                val result = value as ActivityResult
                val activity = target as EditTravellerActivity
                // Only RESULT_OK closes the editor. Any other code leaves it on screen.
                if (result.resultCode == Activity.RESULT_OK) {
                    activity.finish()
                }
            }
            24 -> {
                // The value here is a nullable Stop, not an ActivityResult, so this instance must
                // be registered with a contract or caller whose output is a Stop.
                val stop = value as Stop?
                val fragment = target as LocationHistoryFragment
                if (stop != null) {
                    val origin = fragment.viewModel.originStop.value
                    // Both a chosen stop and an origin stop are needed. If either is null, nothing
                    // is returned and the activity stays open.
                    if (origin != null) {
                        // The host delegate must hold a SearchHistoryActivity; any other host
                        // throws ClassCastException.
                        val activity = fragment.hostActivityDelegate.value as SearchHistoryActivity
                        // Each end prefers hafasId and falls back to didok as text. For example,
                        // an origin with a null hafasId and didok 1234 gives the string "1234".
                        val from = origin.hafasId ?: origin.didok.toString()
                        val to = stop.hafasId ?: stop.didok.toString()
                        val connection = Connection(from, origin, to, stop)
                        activity.setResult(Activity.RESULT_OK, ContextUtils.intentOf("connection" to connection))
                        activity.finish()
                    }
                }
            }
            else -> {
                val stop = value as Stop?
                val activity = target as TicketAlbisDayPassActivity
                if (stop != null) {
                    val viewModel: TicketFlagsViewModel = activity.viewModel
                    // The loading flag is raised before the selected stop is stored, so it is
                    // already true when observableSelections changes.
                    viewModel.loading.set(true)
                    viewModel.observableSelections.set(stop)
                }
            }
        }
    }

    /**
     * Opens the database in the no-backup directory.
     */
    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val context = target as Context
        val callback = configuration.callback
        // A missing (null) name reaches the check below.
        val name = configuration.name
        // An empty name is rejected with the same IllegalArgumentException as a null one.
        if (name == null || name.length == 0) {
            throw IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.")
        }
        // A fresh configuration is built from the incoming name and callback only, with
        // noBackupDirectory and allowDataLossOnRecovery both forced on. No other fields of the
        // incoming configuration are copied.
        return FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(context).name(name).callback(callback).noBackupDirectory(true)
                .allowDataLossOnRecovery(true).build()
        )
    }

    /**
     * The kind picks both the enum type and the receiver of the error. Kind 9 goes to an
     * ErrorCallback, kind 12 to the conversation context's error reporter, and any other kind to
     * the second element of a LayerPair.
     */
    override fun c(error: Enum<*>, message: String?) {
        when (kind) {
            9 -> {
                val overviewError = error as ConversationOverviewError
                SdkLog.error(LogTags.CONVERSATION, "Failed to open the conversation overview.")
                (target as ErrorCallback).onError(overviewError, message)
            }
            12 -> {
                val overviewError = error as OverviewOpenError
                overviewError.toString()
                SdkLog.error("c0", "Failed to open overview")
                (target as ConversationContext).errorReporter.onOverviewError(overviewError, message)
            }
            else -> {
                val callError = error as CallError
                // UNEXPECTED_EXECUTION_ERROR is passed on as code 5, and every other CallError as
                // code 6.
                SdkLog.error("c0", "Failed to start a video call.")
                (target as LayerPair).second.onError(
                    if (callError == CallError.UNEXPECTED_EXECUTION_ERROR) 5 else 6,
                    message
                )
            }
        }
    }

    @Suppress("DEPRECATION", "UNCHECKED_CAST")
    override fun onFragmentResult(key: String, bundle: Bundle) {
        // Kinds 15, 16, 17 and 26 are listed. Every other kind is treated as a
        // TimetableTicketOptionsActivity target.
        when (kind) {
            15 -> {
                val activity = target as AboOptionsActivity
                val travellers = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelableArrayList<Traveller>("BUNDLE_TRAVELLERS")
                } else {
                    bundle.getParcelableArrayList("BUNDLE_TRAVELLERS", Traveller::class.java)
                }
                if (travellers != null) {
                    // Only the first traveller in the list is used. An empty or missing list
                    // changes nothing.
                    val traveller = travellers.firstOrNull()
                    if (traveller != null) {
                        val viewModel = activity.viewModel
                        val selectedTraveller = viewModel.travellerLiveData
                        // Offers are refreshed only when the traveller actually changes, so
                        // choosing the current traveller again starts no refresh. The refresh runs
                        // in viewModelScope, tied to the view model rather than the activity.
                        if (traveller != selectedTraveller.value) {
                            selectedTraveller.value = traveller
                            viewModel.viewModelScope.launch { viewModel.refreshOffersSuspend() }
                        }
                    }
                }
            }
            16 -> {
                val activity = target as OnboardingCicoActivity
                val method = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable<PaymentMethod>("BUNDLE_PAYMENT_METHOD")
                } else {
                    bundle.getParcelable("BUNDLE_PAYMENT_METHOD", PaymentMethod::class.java)
                }
                if (method != null) {
                    activity.viewModel.fyllePaymentMethod.set(method)
                }
            }
            17 -> {
                // Here the target is the selection function itself, so this kind needs no activity
                // and passes on any non-null payment method.
                val onSelectedPaymentMethod = target as (PaymentMethod) -> Unit
                val method = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelable<PaymentMethod>("BUNDLE_PAYMENT_METHOD")
                } else {
                    bundle.getParcelable("BUNDLE_PAYMENT_METHOD", PaymentMethod::class.java)
                }
                if (method != null) {
                    onSelectedPaymentMethod.invoke(method)
                }
            }
            26 -> {
                val activity = target as TicketOptionsActivity
                val travellers = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelableArrayList<Traveller>("BUNDLE_TRAVELLERS")
                } else {
                    bundle.getParcelableArrayList("BUNDLE_TRAVELLERS", Traveller::class.java)
                }
                if (travellers != null) {
                    // Dog and bike counts default to 0 when the bundle lacks those keys.
                    activity.viewModel.fillTravellers(
                        travellers,
                        bundle.getInt("BUNDLE_DOGS", 0),
                        bundle.getInt("BUNDLE_BIKES", 0)
                    )
                }
            }
            else -> {
                val activity = target as TimetableTicketOptionsActivity
                val travellers = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    bundle.getParcelableArrayList<Traveller>("BUNDLE_TRAVELLERS")
                } else {
                    bundle.getParcelableArrayList("BUNDLE_TRAVELLERS", Traveller::class.java)
                }
                if (travellers != null) {
                    // A null return means there is nothing to run. Otherwise the returned function
                    // is executed inside launchCatching below.
                    val update = activity.viewModel.updateTravellerSelection(
                        travellers,
                        bundle.getInt("BUNDLE_DOGS", 0),
                        bundle.getInt("BUNDLE_BIKES", 0)
                    )
                    if (update != null) {
                        // The launched job is registered with the activity. On success,
                        // RefreshTicketsLambda(activity, 0) runs.
                        activity.registerJob(
                            activity.lifecycleScope.launchCatching(
                                block = { update() },
                                onSuccess = RefreshTicketsLambda(activity, 0)
                            ),
                            null
                        )
                    }
                }
            }
        }
    }

    override fun onCameraMove() {
        when (kind) {
            // Kind 22 forwards each camera move to the zones overlay. Any other kind redraws the
            // trip activity's marker icons on every move.
            22 -> (target as ZonesMapOverlay).onCameraMove()
            else -> (target as MapTripActivity).updateMarkerIcons()
        }
    }

    override fun onCheckoutWarning() {
        throw UnsupportedOperationException("check-in SDK lambda Dg is not in the tree")
    }

    override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
        val activity = target as LinePushActivity
        // Each tabTitles entry must be a Pair of numbers: first a drawable resource id for the
        // icon, then a string resource id for the text. The position indexes tabTitles directly,
        // so it must be within the list's size.
        val tabResources = activity.tabTitles[position] as Pair<*, *>
        tab.setIcon(ContextCompat.getDrawable(activity, (tabResources.first as Number).toInt()))
        tab.setText(activity.getString((tabResources.second as Number).toInt()))
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        // For kinds other than 6 and 7, the target is a one-argument function that receives the
        // success result unchanged.
        when (kind) {
            6, 7 -> throw UnsupportedOperationException("check-in SDK lambda c is not in the tree")
            else -> (target as (Any?) -> Unit).invoke(result)
        }
    }
}
