/*
 * Wraps one stored value and a kind in a no-argument function. Each call casts value to the type
 * that kind expects and does one task with it. The tasks include returning it, running a Runnable
 * or Callable, building a polymorphic descriptor, resolving a Koin dependency, opening a
 * conversation overview, WorkManager and SQLite steps, cancelling a Job, or reading an activity's
 * intent extras into Koin parameters. The work happens on each call, not at construction, so
 * invoking the object twice repeats it. A value of the wrong type throws ClassCastException, and
 * some kinds throw UnsupportedOperationException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package lambdas

import android.app.job.JobScheduler
import android.database.sqlite.SQLiteOpenHelper
import android.os.Build
import android.os.Parcelable
import androidx.databinding.ObservableField
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.abos.AboItem
import ch.mnc.zvv.oneapp.business.abos.AboOptionsActivity
import ch.mnc.zvv.oneapp.business.abos.AboPurchaseOverviewActivity
import ch.mnc.zvv.oneapp.business.abos.AboRefundLastValidityActivity
import ch.mnc.zvv.oneapp.business.abos.BonusPassFlex
import ch.mnc.zvv.oneapp.business.abos.BundleArgs
import ch.mnc.zvv.oneapp.business.abos.CompanionAboListActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationSetupRunner
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivationActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusRefillActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.HalftaxPlusSignContractActivity
import ch.mnc.zvv.oneapp.business.bonus.ZVVBonusDetailsActivity
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryAdapter
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import app.callbacks3.ConversationActions
import app.callbacks3.RalderelClient
import app.sdkcallbacks.ErrorCallback
import com.ralderel.sdk.core.internal.utils.Logger
import errors.ConversationOverviewError
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.PolymorphicKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import kotlinx.serialization.descriptors.withContext
import di.getKoinDependency
import app.callbacks.DispatchLambda
import app.extras.BundleExtras
import io.sentry.Sentry
import io.sentry.SpanStatus
import java.io.File
import java.util.concurrent.Callable
import androidx.work.impl.Schedulers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.parameter.ParametersHolder
import kotlinx.serialization.PolymorphicSerializer
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.sqlite.SQLiteDriver

/**
 * The type value must have depends on kind; kinds without their own branch fall to the last one,
 * which expects a CicoHistoryActivity.
 */
class TaskLambda(
    val value: Any?,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? =
        when (kind) {
            // Kind 0 returns value unchanged, null included.
            0 -> value
            // Kinds 1 to 7 call compiled check-in SDK helpers (Fb, M4_2, c0_2, e0_2, jh, qb, ub) that
            // are not in the tree; no caller builds them.
            in 1..7 -> throw UnsupportedOperationException("kind $kind: check-in SDK helper not in the tree")
            // Builds an OPEN polymorphic descriptor with no type parameters whose elements come
            // from DispatchLambda with kind 2 over the serializer; withContext then ties the
            // descriptor to the serializer's baseClass.
            8 -> {
                val serializer = value as PolymorphicSerializer<*>
                val descriptor = buildSerialDescriptor(
                    "kotlinx.serialization.Polymorphic",
                    PolymorphicKind.OPEN,
                    *arrayOf<SerialDescriptor>(),
                    builder = DispatchLambda(serializer, 2) as (kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder) -> Unit
                )
                descriptor.withContext(serializer.baseClass)
            }
            9 -> {
                val descriptor = value as SerialDescriptorImpl
                // The hash is computed from the descriptor together with its type parameters.
                // (The type parameters are private to the descriptor, whose hashCode uses them.)
                descriptor.hashCode()
            }
            // Kind 10 passes null to getKoinDependency on the class and returns its result.
            10 -> (value as Class<*>).getKoinDependency(null)
            11 -> {
                val client = value as RalderelClient
                // ConversationActions with kind 6 gets the same client, and failures reach
                // OverviewErrorLogger, which only logs them.
                client.showConversationOverview(ConversationActions(client, 6), OverviewErrorLogger)
                Unit
            }
            12 -> {
                (value as Runnable).run()
                Unit
            }
            // Unlike kind 12, the Callable's result is returned.
            13 -> (value as Callable<*>).call()
            // Room's androidx.room.U_2 is not identified; no caller builds kind 14.
            14 -> throw UnsupportedOperationException("kind 14: androidx.room.U_2 is not identified")
            // Opens a connection to an in-memory database through the driver and returns that
            // connection.
            15 -> (value as SQLiteDriver).open(":memory:")
            16 -> {
                // Kind 16 hands the continuation to EnqueueRunnable.enqueue and returns Unit.
                androidx.work.impl.utils.EnqueueRunnable.enqueue(value as androidx.work.impl.WorkContinuationImpl)
                Unit
            }
            17 -> {
                // Cancels all WorkManager jobs, resets the scheduled state of the work specs and schedules them again.
                val workManager = value as androidx.work.impl.WorkManagerImpl
                val context = workManager.applicationContext
                // cancelInAllNamespaces exists only from API 34, so older devices depend on the
                // per-job loop below.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    context.getSystemService(JobScheduler::class.java).cancelInAllNamespaces()
                }
                // A missing service or an empty job list skips this step; otherwise each listed
                // job is cancelled by its id.
                val jobScheduler = context.getSystemService("jobscheduler") as JobScheduler?
                val pendingJobs = jobScheduler?.allPendingJobs
                if (pendingJobs != null && !pendingJobs.isEmpty()) {
                    for (info in pendingJobs) {
                        jobScheduler.cancel(info.id)
                    }
                }
                val database = workManager.workDatabase
                val workSpecStore = database.workSpecDao()
                // The span is a child of the current Sentry span if there is one; without it span
                // is null, every span call is skipped, and the reset still runs.
                val parentSpan = Sentry.getSpan()
                val span = parentSpan?.startChild("db", "androidx.work.impl.model.WorkSpecDao")
                // The DAO runs the update in its own transaction (its statement and database are
                // private to it).
                try {
                    workSpecStore.resetScheduledState()
                    span?.setStatus(SpanStatus.OK)
                } catch (e: Exception) {
                    span?.setStatus(SpanStatus.INTERNAL_ERROR)
                    span?.setThrowable(e)
                    // The error is recorded on the span and rethrown, so a failed reset skips the
                    // rescheduling below, while finally closes the span either way.
                    throw e
                } finally {
                    span?.finish()
                }
                // Scheduling runs only after the reset, so the work specs go to the configured
                // schedulers with fresh scheduled state.
                Schedulers.schedule(workManager.configuration, database, workManager.schedulers)
                Unit
            }
            // The helper's delegate is built by a private lazy of FrameworkSQLiteOpenHelper; the
            // public writableDatabase is what builds it.
            18 -> (value as FrameworkSQLiteOpenHelper).writableDatabase
            // cancel(null) cancels the Job without a cause; the result is Unit.
            19 -> {
                (value as Job).cancel(null)
                Unit
            }
            20 -> {
                val item = value as AboItem
                // The field starts with a BonusPassFlex for the item's abo only when
                // abo.isBonusFlex, and with null otherwise.
                ObservableField(if (item.abo.isBonusFlex) BonusPassFlex(item.abo) else null)
            }
            21 -> {
                val activity = value as AboOptionsActivity
                // Each extras read uses !!, so an intent without extras throws
                // NullPointerException; below API 33 the untyped getters are used, and from 33 on
                // the BundleExtras helpers.
                val extras = activity.intent.extras!!
                val sdkInt = Build.VERSION.SDK_INT
                val novaOffers = (if (sdkInt < 33) extras.getParcelableArrayList<Parcelable>("BUNDLE_NOVA_OFFERS") else BundleExtras.getNovaOffers(extras))!!
                val orderExtras = activity.intent.extras!!
                val novaOrder = (if (sdkInt < 33) orderExtras.getParcelable<Parcelable>("BUNDLE_NOVA_ORDER") else BundleExtras.getNovaOrder(orderExtras) as Parcelable?)!!
                val travellerExtras = activity.intent.extras!!
                // The parameters are offers, order and selected travellers, in that order; offers
                // and order are forced by !!, but the traveller list may be null.
                InjectionParameters(
                    2,
                    mutableListOf(
                        novaOffers,
                        novaOrder,
                        if (sdkInt < 33) travellerExtras.getParcelableArrayList<Parcelable>("SELECTED_TRAVELLERS") else BundleExtras.getSelectedTravellers(travellerExtras)
                    )
                )
            }
            22 -> {
                val activity = value as AboPurchaseOverviewActivity
                val extras = activity.intent.extras!!
                val sdkInt = Build.VERSION.SDK_INT
                val novaOrder = (if (sdkInt < 33) extras.getParcelable<Parcelable>("BUNDLE_NOVA_ORDER") else BundleExtras.getNovaOrder(extras) as Parcelable?)!!
                val travellerExtras = activity.intent.extras!!
                val traveller = (if (sdkInt < 33) travellerExtras.getParcelable<Parcelable>("traveller") else BundleExtras.getTraveller(travellerExtras) as Parcelable?)!!
                // The parameters are order, then traveller; if either is missing,
                // NullPointerException is thrown.
                InjectionParameters(2, mutableListOf(novaOrder, traveller))
            }
            23 -> {
                val activity = value as AboRefundLastValidityActivity
                val extras = activity.intent.extras!!
                val sdkInt = Build.VERSION.SDK_INT
                // The parcel is cast to ProductRefund.Abo, so any other parcel type throws
                // ClassCastException.
                val abo = (if (sdkInt < 33) extras.getParcelable<Parcelable>("BUNDLE_ABO") else extras.getParcelable("BUNDLE_ABO", ProductRefund.Abo::class.java) as Parcelable?)!! as ProductRefund.Abo
                val offerExtras = activity.intent.extras!!
                val offer = (if (sdkInt < 33) offerExtras.getParcelable<Parcelable>("BUNDLE_NOVA_SAV_OFFER") else BundleArgs.getNovaSavOffer(offerExtras) as Parcelable?)!! as NovaSavOffer
                val paymentExtras = activity.intent.extras!!
                // The parameters are abo, offer and payment method type; a missing
                // BUNDLE_PAYMENT_METHOD_TYPE throws NullPointerException.
                InjectionParameters(2, mutableListOf(abo, offer, paymentExtras.getString("BUNDLE_PAYMENT_METHOD_TYPE")!!))
            }
            24 -> {
                // Unlike the kinds above, a missing BUNDLE_TRAVELLER gives a null parameter,
                // though missing extras still throw.
                val extras = (value as CompanionAboListActivity).intent.extras!!
                InjectionParameters(
                    2,
                    mutableListOf(if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) extras.getParcelable<Parcelable>("BUNDLE_TRAVELLER") else BundleArgs.getTraveller(extras) as Parcelable?)
                )
            }
            // No caller builds kind 25; HalftaxPlusActivationActivity.prepareActivation is in no file of this program.
            25 -> throw UnsupportedOperationException("kind 25: the activation's prepareActivation is not in this program")
            26 -> {
                // Here extras may be null, and then the single parameter is null; INFO is cast to
                // HtaPlusBalanceInfo.
                val extras = (value as HalftaxPlusRefillActivity).intent.extras
                InjectionParameters(
                    2,
                    mutableListOf(
                        if (extras != null) (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) extras.getParcelable<Parcelable>("INFO") else BundleArgs.getBalanceInfo(extras) as Parcelable?) as HtaPlusBalanceInfo? else null
                    )
                )
            }
            27 -> {
                // Works as kind 26 does, with OFFER cast to HtaPlusContractOffer.
                val extras = (value as HalftaxPlusSignContractActivity).intent.extras
                InjectionParameters(
                    2,
                    mutableListOf(
                        if (extras != null) (if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) extras.getParcelable<Parcelable>("OFFER") else BundleArgs.getContractOffer(extras) as Parcelable?) as HtaPlusContractOffer? else null
                    )
                )
            }
            // Kind 28 finishes the activity and returns Unit.
            28 -> {
                (value as ZVVBonusDetailsActivity).finish()
                Unit
            }
            else -> {
                val activity = value as CicoHistoryActivity
                val application = activity.application
                // The adapter gets the application rather than the activity, together with the
                // result of a_2 called with the activity and 23.
                CicoHistoryAdapter(application, com.ralderel.sdk.core.internal.ui.utils.a_2(activity, 23))
            }
        }
}

/** Koin's parameters for a definition; mask 2 leaves useIndexedValues at its default. */
private fun InjectionParameters(mask: Int, values: MutableList<Any?>) = ParametersHolder(values)

/** Kind 11's error callback: a conversation overview that failed to open is logged. */
private object OverviewErrorLogger : ErrorCallback {
    // Logs under the tag RalderelClient; a null message shows as the text null in the log line.
    override fun onError(error: ConversationOverviewError, message: String?) {
        Logger.logError("RalderelClient", "openConversationOverview failed: $error $message")
    }
}
