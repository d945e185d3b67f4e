/*
 * Packs many deferred computations into one ButtonAction: invoke branches on an integer kind and
 * casts three untyped captured values as that branch needs. Kind 0 maps a Kotlin supertype to its
 * generic Java superclass or interface, kinds 1 and 2 give a type constructor or a lazy member
 * value, and kinds 3 to 13 resolve a view model through Koin. Kinds 14 and 15 handle SwissPass
 * login results, either launching the next step on IO or ending the login with analytics and an
 * alert. Other kinds parse one delimited protobuf message. Nothing checks the captured types
 * before invoke.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.dispatch

import app.context.AppUtils
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.descriptors.DeserializedMemberScope
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SupertypeLoopChecker
import functions.ButtonAction
import app.input.ContextDrawables
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import app.offer.OfferUtils
import org.koin.core.parameter.ParametersDefinition
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor
import kotlinx.coroutines.Dispatchers
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.toJavaClass
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.cico.CicoCountdownViewModel
import ch.mnc.zvv.oneapp.business.cico.SmartStopCountdownFragment
import ch.mnc.zvv.oneapp.business.common.CommonViewModel
import ch.mnc.zvv.oneapp.business.common.ProductOptionsPaymentMethodsFragment
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardViewModel
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardFragment
import app.dispatch.FragmentReference
import androidx.fragment.app.Fragment
import ch.mnc.zvv.oneapp.business.multicards.MulticardFragment
import ch.mnc.zvv.oneapp.business.multicards.MulticardViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketDetailViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketFragment
import ch.mnc.zvv.oneapp.business.tickets.TicketViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripFragment
import ch.mnc.zvv.oneapp.business.timetable.TripViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableFragmentSupplier
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionFragment
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessagesViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionViewModel
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.helpers.runSwissPassActivation
import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper
import ch.mnc.zvv.oneapp.helpers.checkCustomer
import ch.mnc.zvv.oneapp.helpers.SwissPassLoginManager
import ch.sbb.swisspass.mobile.UserInfoResponse
import ch.sbb.swisspass.mobile.AccountStatus
import ch.sbb.swisspass.mobile.AuthErrorInfo
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlin.reflect.jvm.internal.impl.protobuf.Parser
import java.io.ByteArrayInputStream
import java.util.Objects

/**
 * Kind 0 casts extra to the reflected class, whose Java class is searched, and host to its data,
 * which only appears in error messages.
 */
private typealias ReflectedClass = KClassImpl<*>
private typealias ReflectedClassData = KClassImpl<*>.Data

/**
 * Deferred computation whose behaviour is selected by [kind]; the three
 * captured values are interpreted differently for each kind.
 */
class SwitchInvoker2 : ButtonAction {

    /**
     * Fixed at construction, so a given instance runs the same branch on every invoke.
     */
    val kind: Int
    /**
     * Receiver, host and extra are cast inside each branch, so pairing them with the wrong kind
     * fails with ClassCastException only when invoke runs, not at construction.
     */
    val receiver: Any?
    val host: Any?
    val extra: Any?

    constructor(receiver: Any?, host: Any?, extra: Any?, kind: Int) {
        this.kind = kind
        this.receiver = receiver
        this.host = host
        this.extra = extra
    }

    /**
     * Builds a kind 1 instance. The descriptor lands in extra, the only value kind 1 reads, while
     * the storage manager and loop checker go to receiver and host and are not read there.
     */
    constructor(description: AbstractTypeParameterDescriptor, typedValue: StorageManager, attrsForCaching: SupertypeLoopChecker) : this(
        typedValue,
        attrsForCaching,
        description,
        1
    )

    /**
     * Returns the computed value for most kinds, but Unit for kinds 14 and 15, whose work happens
     * through UI side effects and launched coroutines.
     */
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Only a class descriptor can map to a Java class; a type parameter or other
                // classifier skips to the last throw.
                val supertype = (receiver as KotlinType).constructor.declarationDescriptor
                if (supertype is ClassDescriptor) {
                    // A null result means the class has no Java counterpart and leads to the
                    // unsupported-superclass error.
                    val superTypeJava = supertype.toJavaClass()
                    val classData = host as ReflectedClassData
                    if (superTypeJava != null) {
                        val clazz = extra as ReflectedClass
                        // The direct superclass is tried first; genericSuperclass keeps type
                        // arguments, such as the String in a List<String> supertype, that the raw
                        // superclass drops.
                        if (clazz.jClass.superclass == superTypeJava) {
                            return clazz.jClass.genericSuperclass
                        }

                        // Java lists interfaces and genericInterfaces in the same declaration
                        // order, so the index found among raw interfaces picks the generic form.
                        // For interfaces [A, B] and a supertype B, the index is 1 and
                        // genericInterfaces[1] is returned.
                        val index = clazz.jClass.interfaces.indexOf(superTypeJava)
                        if (index >= 0) {
                            return clazz.jClass.genericInterfaces[index]
                        }

                        // Reached when the Java class is neither the direct superclass nor a
                        // direct interface. These errors use the string constructor, so the code
                        // is 0 and the text is kept as written.
                        throw LocalizedError("No superclass of $classData in Java reflection for $supertype")
                    }
                    throw LocalizedError("Unsupported superclass of $classData: $supertype")
                }
                throw LocalizedError("Supertype not a class: $supertype")
            }

            1 -> {
                // Reads the type parameter's constructor anew on each call; receiver and host are
                // ignored.
                return (extra as AbstractTypeParameterDescriptor).typeConstructor
            }

            2 -> {
                val typeValue = receiver as LazyJavaScope
                // The lazy value comes from the scope's own storage manager, so it follows that
                // manager's caching and locking.
                val factory = typeValue.c.components.storageManager
                // The ObjectRef is a mutable holder passed by reference, so the computation and
                // whoever built this instance share the same slot.
                val viewModel = MemberComputation(
                    typeValue,
                    host as JavaField,
                    extra as kotlin.jvm.internal.Ref.ObjectRef<*>
                )
                // Returns the lazy holder rather than its result; a nullable lazy value lets the
                // member computation yield null.
                return factory.createNullableLazyValue(viewModel)
            }

            3 -> {
                // Kinds 3 to 13 share one pattern: the view model store comes from the fragment
                // that host refers to, while the creation extras and the Koin scope come from
                // receiver. Here the referenced fragment must be a SmartStopCountdownFragment, or
                // the cast throws.
                val vmStore = ((host as FragmentReference).fragment as SmartStopCountdownFragment).viewModelStore
                val fragment = receiver as SmartStopCountdownFragment
                return ContextDrawables.resolveViewModel(
                    CicoCountdownViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as ParametersDefinition
                )
            }

            4 -> {
                // Same pattern as kind 3, but both fragments must be
                // ProductOptionsPaymentMethodsFragment, and the result is a CommonViewModel.
                val vmStore =
                    ((host as FragmentReference).fragment as ProductOptionsPaymentMethodsFragment).viewModelStore
                val fragment = receiver as ProductOptionsPaymentMethodsFragment
                return ContextDrawables.resolveViewModel(
                    CommonViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as ParametersDefinition
                )
            }

            5 -> {
                // The referenced fragment and the receiver must both be DepartureBoardFragment for
                // this cast chain to succeed.
                val vmStore = ((host as FragmentReference).fragment as DepartureBoardFragment).viewModelStore
                val fragment = receiver as DepartureBoardFragment
                return ContextDrawables.resolveViewModel(
                    DepartureBoardViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as ParametersDefinition
                )
            }

            6 -> {
                // Unlike kinds 3 to 5, neither fragment is narrowed, so any Fragment's store can
                // hold this TrafficMessagesViewModel.
                val vmStore = (host as FragmentReference).fragment.viewModelStore
                val fragment = receiver as Fragment
                return ContextDrawables.resolveViewModel(
                    TrafficMessagesViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as ParametersDefinition
                )
            }

            7 -> {
                // Both fragments must be MulticardFragment; a different fragment type behind host
                // throws before resolution starts.
                val vmStore =
                    ((host as FragmentReference).fragment as MulticardFragment).viewModelStore
                val fragment = receiver as MulticardFragment
                return ContextDrawables.resolveViewModel(
                    MulticardViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as ParametersDefinition
                )
            }

            8 -> {
                // The store belongs to the referenced TicketFragment, and the receiver supplies
                // the extras and scope.
                val vmStore =
                    ((host as FragmentReference).fragment as TicketFragment).viewModelStore
                val fragment = receiver as TicketFragment
                // Kinds 8, 12 and 13 all take ParametersDefinition as extra.
                return ContextDrawables.resolveViewModel(
                    TicketViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as ParametersDefinition
                )
            }

            9 -> {
                // As in kind 6, no fragment subtype is needed for the ticket detail view model.
                val vmStore =
                    (host as FragmentReference).fragment.viewModelStore
                val fragment = receiver as Fragment
                return ContextDrawables.resolveViewModel(
                    TicketDetailViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as ParametersDefinition
                )
            }

            10 -> {
                // Here host is a TimetableFragmentSupplier rather than a FragmentReference, and
                // the store comes from the fragment it supplies.
                val vmStore = (host as TimetableFragmentSupplier).fragment.viewModelStore
                val fragment = receiver as TimetableTripFragment
                return ContextDrawables.resolveViewModel(
                    TripViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as ParametersDefinition
                )
            }

            11 -> {
                // Same sources as kind 10, but it resolves the traffic messages view model type
                // that kind 6 also uses.
                val vmStore = (host as TimetableFragmentSupplier).fragment.viewModelStore
                val fragment = receiver as TimetableTripFragment
                return ContextDrawables.resolveViewModel(
                    TrafficMessagesViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as ParametersDefinition
                )
            }

            12 -> {
                // Both fragments must be TrafficTransportLinesSubscriptionFragment for these casts
                // to hold.
                val vmStore =
                    ((host as FragmentReference).fragment as TrafficTransportLinesSubscriptionFragment).viewModelStore
                val fragment = receiver as TrafficTransportLinesSubscriptionFragment
                return ContextDrawables.resolveViewModel(
                    TrafficTransportLinesSubscriptionViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as ParametersDefinition
                )
            }

            13 -> {
                // Resolves the singular TrafficMessageViewModel, a different type from the
                // TrafficMessagesViewModel of kinds 6 and 11, and accepts any Fragment.
                val vmStore =
                    (host as FragmentReference).fragment.viewModelStore
                val fragment = receiver as Fragment
                return ContextDrawables.resolveViewModel(
                    TrafficMessageViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as ParametersDefinition
                )
            }

            14 -> {
                val error = receiver as AuthErrorInfo
                Objects.toString(error.accountStatus)
                val status = error.accountStatus
                // The login manager supplies the activity used for the loading dialog, the strings
                // and the alerts.
                val helper = host as SwissPassLoginManager

                // Only ACTIVATION_POSSIBLE continues the login. Activation runs on the IO
                // dispatcher in the app scope, receives extra as the Boolean continuation, and the
                // loading dialog is left showing on this path.
                if (AccountStatus.ACTIVATION_POSSIBLE == status) {
                    CoroutineHelpers.appScope.launch(
                        Dispatchers.IO,
                        block = { helper.runSwissPassActivation(extra as CancellableContinuation<Boolean>) }
                    )
                } else {
                    // Every other status ends the login here, so the loading dialog is hidden
                    // before the event is tracked and the alert is shown.
                    OfferUtils.hideLoading(helper.activity.loadingDialog)

                    // Each status reaching this point tracks one failed-login event and picks an
                    // alert text. The three known statuses use localized strings, while null and
                    // any unrecognised status get fixed English text. For example, a null status
                    // sends the error value unknown.
                    val errorDescription = when (status) {
                        AccountStatus.ACCOUNT_BLOCKED -> {
                            AnalyticsHelper.trackEvent(
                                "TechnicalAction", "end swisspass login", mapOf(
                                    "is_spm_activated" to "false",
                                    "error" to "ACCOUNT_BLOCKED",
                                    "success" to "false"
                                )
                            )
                            helper.activity.getString(R.string.share_account_blocked)
                        }

                        AccountStatus.NO_SWISSPASSCARD -> {
                            AnalyticsHelper.trackEvent(
                                "TechnicalAction", "end swisspass login", mapOf(
                                    "is_spm_activated" to "false",
                                    "error" to "NO_SWISSPASSCARD",
                                    "success" to "false"
                                )
                            )
                            helper.activity.getString(R.string.share_no_swisspass_card)
                        }

                        AccountStatus.TOO_MANY_ACTIVATION -> {
                            AnalyticsHelper.trackEvent(
                                "TechnicalAction", "end swisspass login", mapOf(
                                    "is_spm_activated" to "false",
                                    "error" to "TOO_MANY_ACTIVATION",
                                    "success" to "false"
                                )
                            )
                            helper.activity.getString(R.string.share_too_many_activation)
                        }

                        null -> {
                            AnalyticsHelper.trackEvent(
                                "TechnicalAction", "end swisspass login", mapOf(
                                    "is_spm_activated" to "false",
                                    "error" to "unknown",
                                    "success" to "false"
                                )
                            )
                            "No (null) SwissPass mobile account status!"
                        }

                        else -> {
                            // The status object itself, not a string literal, is sent as the error
                            // value, so its text depends on how the analytics helper turns values
                            // into strings.
                            AnalyticsHelper.trackEvent(
                                "TechnicalAction", "end swisspass login", mapOf(
                                    "is_spm_activated" to "false",
                                    "error" to status,
                                    "success" to "false"
                                )
                            )
                            "Unsupported error: $status"
                        }
                    }

                    // The alert text is the description chosen by the status branch above.
                    OfferUtils.showAlert(
                        helper.activity,
                        errorDescription
                    )
                }
                // Returns Unit whichever path ran; an activation coroutine launched above may
                // still be running.
                return Unit
            }

            15 -> {
                val loginResult = receiver as UserInfoResponse
                loginResult.d?.ckmNumber
                val userInfo = loginResult.d
                userInfo?.zipcode
                userInfo?.tkid
                val helper = host as SwissPassLoginManager

                // The profile checks run in order: missing profile, then ckmNumber, zipcode and
                // tkid. The first gap found hides the loading dialog, tracks its own error text
                // and shows an alert, and later fields are not checked. A profile missing both
                // zipcode and tkid reports only the zipcode.
                if (userInfo == null) {
                    OfferUtils.hideLoading(helper.activity.loadingDialog)
                    AnalyticsHelper.trackEvent(
                        "TechnicalAction", "end swisspass login", mapOf(
                            "is_spm_activated" to "false",
                            "error" to "no customer profile",
                            "success" to "false"
                        )
                    )
                    OfferUtils.showAlert(helper.activity, "No customer profile!")
                } else if (userInfo.ckmNumber == null) {
                    OfferUtils.hideLoading(helper.activity.loadingDialog)
                    AnalyticsHelper.trackEvent(
                        "TechnicalAction", "end swisspass login", mapOf(
                            "is_spm_activated" to "false",
                            "error" to "missing ckm in user profile",
                            "success" to "false"
                        )
                    )
                    // This is the only check that shows its alert from a resource id rather than a
                    // literal message.
                    OfferUtils.showAlertRes(helper.activity, 2131951746)
                } else if (userInfo.zipcode == null) {
                    OfferUtils.hideLoading(helper.activity.loadingDialog)
                    AnalyticsHelper.trackEvent(
                        "TechnicalAction", "end swisspass login", mapOf(
                            "is_spm_activated" to "false",
                            "error" to "missing zipcode in user profile",
                            "success" to "false"
                        )
                    )
                    OfferUtils.showAlert(helper.activity, "Incomplete customer profile (missing zipcode)!")
                } else if (userInfo.tkid == null) {
                    OfferUtils.hideLoading(helper.activity.loadingDialog)
                    AnalyticsHelper.trackEvent(
                        "TechnicalAction", "end swisspass login", mapOf(
                            "is_spm_activated" to "false",
                            "error" to "missing tkid in user profile",
                            "success" to "false"
                        )
                    )
                    OfferUtils.showAlert(helper.activity, "Incomplete customer profile (missing tkid)!")
                } else {
                    // With all four fields present, the customer check runs on IO in the app scope
                    // with the full response and the continuation from extra; the loading dialog
                    // is not hidden here.
                    CoroutineHelpers.appScope.launch(
                        Dispatchers.IO,
                        block = { helper.checkCustomer(loginResult, extra as CancellableContinuation<Boolean>) }
                    )
                }
                // Unit is returned at once, whether the check failed above or a coroutine was just
                // launched.
                return Unit
            }

            else -> {
                // Any kind not listed above, including negative values or values above 15, lands
                // here. The components of extra supply the extension registry.
                val settings = (extra as DeserializedMemberScope).c.components
                // Reads a varint length and then one message of that size, leaving the stream just
                // after it, so repeated calls on the same stream return consecutive messages. The
                // call returns null when the stream is already at its end.
                return (receiver as Parser<*>).parseDelimitedFrom(
                    (host as ByteArrayInputStream),
                    settings.extensionRegistryLite
                )
            }
        }
    }
}
