package app.dispatch

import app.components.ResolverComponents
import app.context.AppUtils
import app.deserialization.DeserializedContainer
import app.descriptors.ClassDeclaration
import app.descriptors.TypeParameterDeclaration
import app.functions.ButtonAction
import app.input.ContextDrawables
import app.javamodel.JavaMember
import app.metadata.ProtocolSettings
import app.offer.OfferUtils
import app.params.MapTrafficParameters
import app.resolve.LazyTypeParameter
import app.resolve.ResolverContext
import app.scheduling.BackgroundScheduler
import app.scopes.MemberScope
import app.storage.LazyValue
import app.storage.Storage
import app.types.TypeReference
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.cico.CicoCountdownViewModel
import ch.mnc.zvv.oneapp.business.cico.CountdownLambda
import ch.mnc.zvv.oneapp.business.cico.PaymentMethodsParameters
import ch.mnc.zvv.oneapp.business.cico.SmartStopCountdownFragment
import ch.mnc.zvv.oneapp.business.common.CommonViewModel
import ch.mnc.zvv.oneapp.business.common.ProductOptionsPaymentMethodsFragment
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardParameters
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardViewModel
import ch.mnc.zvv.oneapp.business.departureboard.DepartureFragment
import ch.mnc.zvv.oneapp.business.map.FragmentHolder
import ch.mnc.zvv.oneapp.business.map.MapFragmentHolder
import ch.mnc.zvv.oneapp.business.map.MapTrafficFragment
import ch.mnc.zvv.oneapp.business.multicards.MulticardFragment
import ch.mnc.zvv.oneapp.business.multicards.MulticardParameters
import ch.mnc.zvv.oneapp.business.multicards.MulticardViewModel
import ch.mnc.zvv.oneapp.business.profile.ProfileParameters
import ch.mnc.zvv.oneapp.business.tickets.TicketDetailFragment
import ch.mnc.zvv.oneapp.business.tickets.TicketDetailParameters
import ch.mnc.zvv.oneapp.business.tickets.TicketDetailViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketFragment
import ch.mnc.zvv.oneapp.business.tickets.TicketViewModel
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripFragment
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripParameters
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripViewModel
import ch.mnc.zvv.oneapp.business.timetable.TripFragmentHolder
import ch.mnc.zvv.oneapp.business.timetable.TripTrafficParameters
import ch.mnc.zvv.oneapp.business.traffic.TrafficFragment
import ch.mnc.zvv.oneapp.business.traffic.TrafficFragmentHolder
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageViewModel
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionFragment
import ch.mnc.zvv.oneapp.business.traffic.TrafficViewModel
import ch.mnc.zvv.oneapp.business.traffic.TransportLinesSubscriptionViewModel
import ch.mnc.zvv.oneapp.extensions.CoroutineExtensions
import ch.mnc.zvv.oneapp.helpers.ActivationJob
import ch.mnc.zvv.oneapp.helpers.AnalyticsLogger
import ch.mnc.zvv.oneapp.helpers.LoginCompletionJob
import ch.mnc.zvv.oneapp.helpers.SwissPassLoginHelper
import ch.sbb.swisspass.mobile.B1_2
import ch.sbb.swisspass.mobile.a_2
import ch.sbb.swisspass.mobile.b_2
import kotlin.reflect.jvm.internal.impl.protobuf.c_2
import kotlinx.coroutines.j_2
import kotlinx.coroutines.launch
import java.io.ByteArrayInputStream
import java.util.Objects

/**
 * Deferred computation whose behaviour is selected by [kind]; the three
 * captured values are interpreted differently for each kind.
 */
class SwitchInvoker2 : ButtonAction {

    val kind: Int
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
     * Arguments are stored in a different order than they are given: typedValue becomes receiver,
     * attrsForCaching becomes host, and description becomes extra. Kind 1 casts them back in that
     * order.
     */
    constructor(description: ResolverContext, typedValue: Storage, attrsForCaching: TypeParameterDeclaration) : this(
        typedValue,
        attrsForCaching,
        description,
        1
    )

    /**
     * Every branch casts the captured values to the types its kind expects. A wrong pairing of
     * kind and values throws ClassCastException here, not at construction.
     */
    override operator fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Kind 0: only supertypes whose declaration is a class can be mapped to Java
                // reflection. Anything else throws below.
                val supertype = (receiver as TypeReference).typeConstructor().declaration()
                if (supertype is ClassDeclaration) {
                    val superTypeJava = JavaClassMapping.toJavaClass(supertype)
                    val classData = host as ReflectedClassData
                    if (superTypeJava != null) {
                        val clazz = extra as ReflectedClass
                        // The superclass is checked before the interfaces; genericSuperclass keeps
                        // the type arguments that superclass drops.
                        if (clazz.jClass.superclass == superTypeJava) {
                            return clazz.jClass.genericSuperclass
                        }

                        // interfaces and genericInterfaces list the same interfaces in declaration
                        // order. An index found in one therefore selects the generic form in the
                        // other; for "implements A, B", B is 1 in both.
                        val index = clazz.jClass.interfaces.indexOf(superTypeJava)
                        if (index >= 0) {
                            return clazz.jClass.genericInterfaces[index]
                        }

                        // Reached when the mapped Java class is neither the direct superclass nor
                        // a directly implemented interface.
                        throw LocalizedError("No superclass of $classData in Java reflection for $supertype")
                    }
                    // toJavaClass returned null, so there is no Java class to compare against.
                    throw LocalizedError("Unsupported superclass of $classData: $supertype")
                }
                throw LocalizedError("Supertype not a class: $supertype")
            }

            1 -> {
                // Kind 1: the argument order here matches the reordering done by the secondary
                // constructor.
                return LazyTypeParameter(
                    extra as ResolverContext,
                    receiver as Storage,
                    host as TypeParameterDeclaration
                )
            }

            2 -> {
                val typeValue = receiver as MemberScope
                // Kind 2: this cast fails unless the scope's components are ResolverComponents.
                val factory = (typeValue.context.components as ResolverComponents).storage
                val viewModel = MemberComputation(
                    typeValue,
                    host as JavaMember,
                    extra as kotlin.jvm.internal.Ref.ObjectRef<*>
                )
                // The member computation is wrapped, not run, so it executes only when the
                // LazyValue is read.
                return LazyValue(factory, viewModel)
            }

            3 -> {
                // Kinds 3 to 13 share one shape. The view model lives in the store of the host's
                // fragment, while creation extras and the Koin scope come from the receiver
                // fragment. extra is passed through as the view model's parameters.
                val vmStore = ((host as FragmentReference).fragment as SmartStopCountdownFragment).viewModelStore
                val fragment = receiver as SmartStopCountdownFragment
                return ContextDrawables.resolveViewModel(
                    CicoCountdownViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as CountdownLambda
                )
            }

            4 -> {
                val vmStore =
                    ((host as FragmentReference).fragment as ProductOptionsPaymentMethodsFragment).viewModelStore
                val fragment = receiver as ProductOptionsPaymentMethodsFragment
                return ContextDrawables.resolveViewModel(
                    CommonViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as PaymentMethodsParameters
                )
            }

            5 -> {
                val vmStore = ((host as FragmentReference).fragment as DepartureFragment).viewModelStore
                val fragment = receiver as DepartureFragment
                return ContextDrawables.resolveViewModel(
                    DepartureBoardViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as DepartureBoardParameters
                )
            }

            6 -> {
                // The holder's fragment is used directly, without the downcast the other kinds
                // apply.
                val vmStore = (host as MapFragmentHolder).fragment.viewModelStore
                val fragment = receiver as MapTrafficFragment
                return ContextDrawables.resolveViewModel(
                    TrafficViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as MapTrafficParameters
                )
            }

            7 -> {
                val vmStore =
                    ((host as FragmentHolder).fragment as MulticardFragment).viewModelStore
                val fragment = receiver as MulticardFragment
                return ContextDrawables.resolveViewModel(
                    MulticardViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as MulticardParameters
                )
            }

            8 -> {
                val vmStore =
                    ((host as FragmentHolder).fragment as TicketFragment).viewModelStore
                val fragment = receiver as TicketFragment
                // Kinds 8, 12 and 13 all take ProfileParameters as extra.
                return ContextDrawables.resolveViewModel(
                    TicketViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as ProfileParameters
                )
            }

            9 -> {
                val vmStore =
                    ((host as FragmentHolder).fragment as TicketDetailFragment).viewModelStore
                val fragment = receiver as TicketDetailFragment
                return ContextDrawables.resolveViewModel(
                    TicketDetailViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as TicketDetailParameters
                )
            }

            10 -> {
                val vmStore = (host as TripFragmentHolder).fragment.viewModelStore
                val fragment = receiver as TimetableTripFragment
                return ContextDrawables.resolveViewModel(
                    TimetableTripViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as TimetableTripParameters
                )
            }

            // Kind 11 uses the same fragment and store as kind 10; only the view model class and
            // parameter type differ.
            11 -> {
                val vmStore = (host as TripFragmentHolder).fragment.viewModelStore
                val fragment = receiver as TimetableTripFragment
                return ContextDrawables.resolveViewModel(
                    TrafficViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as TripTrafficParameters
                )
            }

            12 -> {
                val vmStore =
                    ((host as FragmentHolder).fragment as TrafficTransportLinesSubscriptionFragment).viewModelStore
                val fragment = receiver as TrafficTransportLinesSubscriptionFragment
                return ContextDrawables.resolveViewModel(
                    TransportLinesSubscriptionViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as ProfileParameters
                )
            }

            13 -> {
                val vmStore =
                    ((host as TrafficFragmentHolder).fragment as TrafficFragment).viewModelStore
                val fragment = receiver as TrafficFragment
                return ContextDrawables.resolveViewModel(
                    TrafficMessageViewModel::class,
                    vmStore,
                    fragment.defaultViewModelCreationExtras,
                    null,
                    AppUtils.getKoinScope(fragment),
                    extra as ProfileParameters
                )
            }

            14 -> {
                val error = receiver as b_2
                Objects.toString(error.d)
                val status = error.d
                val helper = host as SwissPassLoginHelper

                // Only ACTIVATION_POSSIBLE continues the flow, and the loading overlay is not
                // hidden on this path. Every other status hides it, logs a failed login event and
                // shows an alert.
                if (a_2.ACTIVATION_POSSIBLE == status) {
                    CoroutineExtensions.appScope.launch(
                        BackgroundScheduler.instance,
                        block = ActivationJob(helper, extra as j_2, null)
                    )
                } else {
                    OfferUtils.hideLoading(helper.activity.loadingOverlay)

                    // Known statuses map to string resources; null and unrecognised statuses get
                    // fixed untranslated text.
                    val errorDescription = when (status) {
                        a_2.ACCOUNT_BLOCKED -> {
                            AnalyticsLogger.logEvent(
                                "TechnicalAction", "end swisspass login", mapOf(
                                    "is_spm_activated" to "false",
                                    "error" to "ACCOUNT_BLOCKED",
                                    "success" to "false"
                                )
                            )
                            helper.activity.getString(R.string.share_account_blocked)
                        }

                        a_2.NO_SWISSPASSCARD -> {
                            AnalyticsLogger.logEvent(
                                "TechnicalAction", "end swisspass login", mapOf(
                                    "is_spm_activated" to "false",
                                    "error" to "NO_SWISSPASSCARD",
                                    "success" to "false"
                                )
                            )
                            helper.activity.getString(R.string.share_no_swisspass_card)
                        }

                        a_2.TOO_MANY_ACTIVATION -> {
                            AnalyticsLogger.logEvent(
                                "TechnicalAction", "end swisspass login", mapOf(
                                    "is_spm_activated" to "false",
                                    "error" to "TOO_MANY_ACTIVATION",
                                    "success" to "false"
                                )
                            )
                            helper.activity.getString(R.string.share_too_many_activation)
                        }

                        // A null status is logged with error "unknown" rather than a status name.
                        null -> {
                            AnalyticsLogger.logEvent(
                                "TechnicalAction", "end swisspass login", mapOf(
                                    "is_spm_activated" to "false",
                                    "error" to "unknown",
                                    "success" to "false"
                                )
                            )
                            "No (null) SwissPass mobile account status!"
                        }

                        else -> {
                            // The status object itself is placed in the analytics map as the error
                            // value.
                            AnalyticsLogger.logEvent(
                                "TechnicalAction", "end swisspass login", mapOf(
                                    "is_spm_activated" to "false",
                                    "error" to status,
                                    "success" to "false"
                                )
                            )
                            "Unsupported error: $status"
                        }
                    }

                    OfferUtils.showAlert(
                        helper.activity,
                        errorDescription
                    )
                }
                // invoke must return a value, so the side-effect-only kinds return Unit.
                return Unit
            }

            15 -> {
                val loginResult = receiver as B1_2
                loginResult.d?.ckmNumber
                val userInfo = loginResult.d
                userInfo?.zipcode
                userInfo?.tkid
                val helper = host as SwissPassLoginHelper

                // Kind 15 checks the profile in a fixed order: profile, ckmNumber, zipcode, tkid.
                // Only the first missing item is reported, and each failure hides the loading
                // overlay, logs and alerts.
                if (userInfo == null) {
                    OfferUtils.hideLoading(helper.activity.loadingOverlay)
                    AnalyticsLogger.logEvent(
                        "TechnicalAction", "end swisspass login", mapOf(
                            "is_spm_activated" to "false",
                            "error" to "no customer profile",
                            "success" to "false"
                        )
                    )
                    OfferUtils.showAlert(helper.activity, "No customer profile!")
                } else if (userInfo.ckmNumber == null) {
                    OfferUtils.hideLoading(helper.activity.loadingOverlay)
                    AnalyticsLogger.logEvent(
                        "TechnicalAction", "end swisspass login", mapOf(
                            "is_spm_activated" to "false",
                            "error" to "missing ckm in user profile",
                            "success" to "false"
                        )
                    )
                    // This case shows its alert from a resource id; the other profile checks pass
                    // literal text.
                    OfferUtils.showAlertRes(helper.activity, 2131951746)
                } else if (userInfo.zipcode == null) {
                    OfferUtils.hideLoading(helper.activity.loadingOverlay)
                    AnalyticsLogger.logEvent(
                        "TechnicalAction", "end swisspass login", mapOf(
                            "is_spm_activated" to "false",
                            "error" to "missing zipcode in user profile",
                            "success" to "false"
                        )
                    )
                    OfferUtils.showAlert(helper.activity, "Incomplete customer profile (missing zipcode)!")
                } else if (userInfo.tkid == null) {
                    OfferUtils.hideLoading(helper.activity.loadingOverlay)
                    AnalyticsLogger.logEvent(
                        "TechnicalAction", "end swisspass login", mapOf(
                            "is_spm_activated" to "false",
                            "error" to "missing tkid in user profile",
                            "success" to "false"
                        )
                    )
                    OfferUtils.showAlert(helper.activity, "Incomplete customer profile (missing tkid)!")
                } else {
                    // The completion job starts only when all four profile items are non-null. It
                    // receives the whole loginResult, not just userInfo.
                    CoroutineExtensions.appScope.launch(
                        BackgroundScheduler.instance,
                        block = LoginCompletionJob(helper, loginResult, extra as j_2, null)
                    )
                }
                return Unit
            }

            else -> {
                // Any kind not listed above, including negative values or values above 15, lands
                // here. The components of extra must be ProtocolSettings to supply the extension
                // registry.
                val settings = (extra as DeserializedContainer).context.components as ProtocolSettings
                // The receiver's c reads from the host stream using that registry; the stream is
                // passed on as is.
                return (receiver as c_2).c(
                    (host as ByteArrayInputStream),
                    settings.extensionRegistry
                )
            }
        }
    }
}
