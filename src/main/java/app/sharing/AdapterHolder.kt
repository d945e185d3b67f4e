@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sharing

import kotlinx.serialization.descriptors.SerialDescriptor as g_2
import adapters.TextBindingAdapters
import android.content.pm.ShortcutInfo
import android.os.Build
import android.util.SparseArray
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.InverseBindingListener
import app.bootstrap.CacheDirProcessor
import kotlin.NoWhenBranchMatchedException as UnsupportedTypeException
import androidx.core.content.pm.ShortcutInfoCompat as ShortcutData
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil as ProxyUtils
import app.databinding.CicoFormBindingImpl
import app.databinding.CicoRequirementsBindingBase
import app.databinding.EditTravellerBindingBase
import app.databinding.InteractionFeedbackBinding
import app.databinding.NovaCityOfferBinding
import app.databinding.ProfileSettingsBinding
import app.databinding.ProfileSwitchesBinding
import app.databinding.TicketItemBinding
import app.databinding.TrafficSwitchBinding
import ch.mnc.zvv.oneapp.business.onboarding.SplashActivity
import ch.mnc.zvv.oneapp.business.traffic.CallbackAdapter
import ch.mnc.zvv.oneapp.business.traffic.SubscribedLineItem
import ch.mnc.zvv.oneapp.models.NovaCityOfferSelection
import classes.ClassTransform
import app.country.Country
import declarations.DeclarationUtils
import declarations.LeakedScopeException
import declarations.ModuleInfo
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.m0_2
import io.sentry.protocol.SentryStackFrame
import io.sentry.t0_2
import io.sentry.transport.m_2
import kotlinx.serialization.json.internal.DescriptorSchemaCache.Key as s_2
import me.ibrahimsn.lib.j_2
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import packages.LazyPackageDeclaration
import r6.d_2
import raise.RaisedException
import raise.ScopeRaiser
import repository.CityRepository
import resolution.ClassResolver
import results.RaisedValue
import results.ResultValue
import results.ValueHolder
import scope.ScopeState
import search.CitySearchResult
import search.CitySearchState
import lambdas2.StringUtils2
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * The kind chooses both the backing object and which of the implemented roles applies; every
 * method casts target to the type it expects and throws ClassCastException if the kind was
 * different.
 */
class AdapterHolder(
    val target: Any,
    val kind: Int,
) : t0_2, MetadataProvider, InverseBindingListener, ClassResolver, ScopeRaiser {

    // The kind decides which backing object is created.
    constructor(kind: Int) : this(
        when (kind) {
            // Kinds 20, 7 and 21 get their own backing objects; every other kind falls back to
            // m_2.
            20 -> ScopeState<Any>(true)
            7 -> ConcurrentHashMap<Any, Any>(16)
            21 -> SparseArray<Any>(10)
            else -> m_2()
        }, kind
    )

    // Copies the data of a platform shortcut into a ShortcutData.
    constructor(activity: SplashActivity, info: ShortcutInfo) : this(ShortcutData.Builder(activity, info).build(), 2)

    override fun supportedFeatures(): Array<out String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Two-way binding callback: pushes the current view value into the matching view-model field.
     * A null view model, model or field is skipped silently, so the change is dropped.
     */
    override fun onChange() {
        when (kind) {
            8 -> {
                val binding = this.target as CicoFormBindingImpl
                val content = TextBindingAdapters.getTextValue(binding.dateInput)
                val viewModel = binding.cico
                if (viewModel != null) {
                    val field = viewModel.thirdSelectionField
                    if (field != null) {
                        field.set(content)
                    }
                }
            }
            9 -> {
                val binding = this.target as EditTravellerBindingBase
                val content = TextBindingAdapters.getTextValue(binding.lastNameInput)
                val viewModel = binding.viewModel
                if (viewModel != null) {
                    val traveller = viewModel.traveller
                    if (traveller != null) {
                        traveller.firstname = content
                    }
                }
            }
            10 -> {
                val binding = this.target as InteractionFeedbackBinding
                val content = TextBindingAdapters.getTextValue(binding.emailInput)
                val viewModel = binding.viewModel
                if (viewModel != null) {
                    val email = viewModel.email
                    if (email != null) {
                        email.set(content)
                    }
                }
            }
            11 -> {
                val binding = this.target as CicoRequirementsBindingBase
                val checked = binding.agreeSwitch.isChecked
                val viewModel = binding.viewModel
                if (viewModel != null) {
                    val agreed = viewModel.agreed
                    if (agreed != null) {
                        agreed.set(checked)
                    }
                }
            }
            12 -> {
                val binding = this.target as ProfileSettingsBinding
                val isChecked = binding.toggleSwitch.isChecked
                val viewModel = binding.viewModel
                if (viewModel != null) {
                    val halfFareFlag = viewModel.isHalfFareFlag
                    if (halfFareFlag != null) {
                        halfFareFlag.set(isChecked)
                    }
                }
            }
            13 -> {
                val binding = this.target as ProfileSwitchesBinding
                val checked = binding.pushToggle.isChecked
                val viewModel = binding.mViewModel
                if (viewModel != null) {
                    val liveData = viewModel.notificationLiveData
                    if (liveData != null) {
                        liveData.value = checked
                    }
                }
            }
            // The selection held by the field must be non-null; the cast throws otherwise.
            14 -> {
                val binding = this.target as NovaCityOfferBinding
                val checked = binding.firstCheckBox.isChecked
                val viewModel = binding.viewModel
                if (viewModel != null) {
                    val observableField = viewModel.offerSelection
                    if (observableField != null) {
                        (observableField.get() as NovaCityOfferSelection).selectedCityStart = checked
                    }
                }
            }
            15 -> {
                val binding = this.target as TrafficSwitchBinding
                val checked = (binding.toggle as SwitchCompat).isChecked
                val lineItem = binding.model as SubscribedLineItem?
                if (lineItem != null) {
                    val enabled = lineItem.enabled
                    if (enabled != null) {
                        enabled.set(checked)
                    }
                }
            }
            else -> {
                val binding = this.target as TicketItemBinding
                val checked = binding.secondCheckBox.isChecked
                val summary = binding.ticketModel
                if (summary != null) {
                    val novaSummary = summary.novaSummary
                    if (novaSummary != null) {
                        val observableField = novaSummary.offerSelection
                        if (observableField != null) {
                            (observableField.get() as NovaCityOfferSelection).selectedCityEnd = checked
                        }
                    }
                }
            }
        }
    }

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        // Wraps the provider's converter in a proxy that implements the boundary interface.
        return ProxyUtils.castToSuppLibClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    fun applyFormattedValue(extractedValue: String, formattedValue: String) {
        val picker = this.target as j_2
        val state = picker.d.value as CitySearchState?
        if (state is CitySearchResult) {
            val repository = picker.c.value as CityRepository?
            val matchedCity = repository!!.findMatch(
                StringUtils2.replaceRegex(extractedValue, "\\s+", ""),
                state.country!!.iso2
            )
            val matchedCountry = state.country!!.code
            // When matchedCity is null, code stays null and no country can match below, so only a
            // match whose code differs from the current country actually switches it.
            if (matchedCity == null || matchedCountry != matchedCity.code) {
                val countries = picker.f
                val code: Int? = if (matchedCity == null) null else matchedCity.code
                val mapped = ArrayList<Any?>()
                for (item in countries) {
                    item as Country
                    mapped.add(item)
                }
                val codes = ArrayList<Any?>()
                for (item in mapped) {
                    item as Country
                    codes.add(item)
                }
                var matchingItem: Country? = null
                for (item in codes) {
                    val country = item as Country
                    if (code != null && country.code == code) {
                        matchingItem = country
                        break
                    }
                }
                if (matchingItem != null) {
                    j_2.c(picker, matchingItem)
                }
            }
        }
    }

    override fun n(options: SentryAndroidOptions): CacheDirProcessor? {
        val sentryOptions = (this.target as CallbackAdapter).target as SentryAndroidOptions
        val outboxPath = sentryOptions!!.outboxPath

        // Both a null path and a failed check of the path end here with the same error log and a
        // null processor.
        if (outboxPath != null && t0_2.t(outboxPath, options.logger)) {
            val sender = m0_2(
                options.envelopeReader,
                options.serializer,
                options.logger,
                options.flushTimeoutMillis
            )
            return CacheDirProcessor(options.logger, outboxPath, sender, File(outboxPath))
        } else {
            options.logger.log(
                SentryLevel.ERROR,
                "No outbox dir path is defined in options."
            )
            return null
        }
    }

    fun resolveResult(result: ResultValue): Any? {
        return when (result) {
            is RaisedValue -> {
                // A non-zero counter means a raise scope is still active, so the raised value is
                // thrown tagged with this holder; at zero the raise happened after its scope
                // ended.
                if ((target as ScopeState<*>).counter.get() != 0) {
                    throw RaisedException(result.value, this@AdapterHolder)
                }
                throw LeakedScopeException(
                    "'raise' or 'bind' was leaked outside of its context scope.\nMake sure all calls to 'raise' and 'bind' occur within the lifecycle of nullable { }, either { } or similar builders.\n\nSee Arrow documentation on 'Typed errors' for further information."
                )
            }
            is ValueHolder<*> -> {
                result.value
            }
            else -> {
                // Only RaisedValue and ValueHolder are supported; any other result type throws.
                throw UnsupportedTypeException()
            }
        }
    }

    /**
     * Returns null both when no map exists for the descriptor and when the map lacks the key.
     */
    fun get(descriptor: g_2, key: s_2<*>): Any? {
        val map = (target as ConcurrentHashMap<Any, Any>).get(descriptor) as Map<Any?, Any?>?
        val obj = if (map != null) map.get(key) else null
        if (obj == null) {
            return null
        }
        return obj
    }

    override fun findClassByClassId(classId: ClassTransform): d_2? {
        val declarations = DeclarationUtils.getPackageDeclarations(target as ModuleInfo, classId.packageName) as ArrayList<*>
        // Declarations are searched in list order and the first non-null match wins; entries that
        // are not LazyPackageDeclaration are skipped.
        for (dec in declarations) {
            if (dec is LazyPackageDeclaration) {
                val result = dec.resolver.findClassByClassId(classId)
                if (result != null) return result
            }
        }
        return null
    }

    fun toSentryFrames(stackTraceElements: Array<StackTraceElement?>?): ArrayList<SentryStackFrame>? {
        // Null or empty input gives null, not an empty list.
        if (stackTraceElements == null || stackTraceElements.size <= 0) {
            return null
        }
        val result = ArrayList<SentryStackFrame>()
        for (element in stackTraceElements) {
            if (element != null) {
                val className = element.className
                // Frames from the io.sentry package are dropped, except those under
                // io.sentry.samples and io.sentry.mobile.
                if (className.startsWith("io.sentry.")) {
                    if (!className.startsWith("io.sentry.samples.") && !className.startsWith("io.sentry.mobile.")) {
                        continue
                    }
                }
                val frame = SentryStackFrame()
                frame.setInApp(isInApp(className))
                frame.module = className
                frame.function = element.methodName
                frame.filename = element.fileName
                // Negative line numbers mean unknown or native (-2 for native methods), so lineno
                // stays unset for them.
                if (element.lineNumber >= 0) {
                    frame.lineno = element.lineNumber
                }
                frame.setNative(element.isNativeMethod)
                result.add(frame)
            }
        }
        // Java traces list the innermost call first; after reversing, the frame that threw is
        // last.
        Collections.reverse(result)
        return result
    }

    /**
     * Prefix match: an include of "app" also matches "apple.Foo". Includes are checked before
     * excludes, so a name in both counts as in-app. No match returns null, leaving the decision
     * open. A null or empty name counts as in-app.
     */
    fun isInApp(parent: String?): Boolean? {
        if (parent != null && !parent.isEmpty()) {
            val options = target as SentryOptions
            for (include in options.inAppIncludes) {
                if (parent.startsWith(include)) {
                    return true
                }
            }
            for (exclude in options.inAppExcludes) {
                if (parent.startsWith(exclude)) {
                    return false
                }
            }
            return null
        }
        return true
    }
}
