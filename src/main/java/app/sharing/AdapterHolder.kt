/*
 * Wraps one arbitrary target object and an integer kind, and gives it a set of unrelated
 * behaviours that each cast the target to the type they need. Those uses are a data-binding
 * inverse listener, a fire-and-forget outbox factory, WebView boundary accessors, phone-number
 * country detection, an Arrow raise bridge, a schema-cache lookup, a reflection class lookup, and
 * stack-trace to frame conversion. The kind is read only by the kind-based constructor and by
 * onChange, which dispatches on it. Every other method depends only on the runtime type of target,
 * so the holder must be built with the target that method expects.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sharing

import kotlinx.serialization.descriptors.SerialDescriptor
import adapters.TextBindingAdapters
import android.content.pm.ShortcutInfo
import android.os.Build
import android.util.SparseArray
import androidx.appcompat.widget.SwitchCompat
import androidx.databinding.InverseBindingListener
import app.bootstrap.CacheDirProcessor
import kotlin.NoWhenBranchMatchedException
import androidx.core.content.pm.ShortcutInfoCompat
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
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
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionItemViewModel
import kotlin.reflect.jvm.internal.impl.name.ClassId
import app.country.Country
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor
import io.sentry.SentryLevel
import io.sentry.SentryOptions
import io.sentry.android.core.SentryAndroidOptions
import io.sentry.IHub
import io.sentry.OutboxSender
import io.sentry.protocol.SentryStackFrame
import io.sentry.SendCachedEnvelopeFireAndForgetIntegration.SendFireAndForgetFactory
import kotlinx.serialization.json.internal.DescriptorSchemaCache.Key
import me.ibrahimsn.lib.j_2
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import arrow.core.raise.Raise
import arrow.core.Either
import arrow.core.raise.DefaultRaise
import com.google.i18n.phonenumbers.PhoneNumberUtil
import java.io.File
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

/**
 * Calling a method whose expected type does not match target throws ClassCastException, so target
 * and kind must be chosen together at construction.
 */
class AdapterHolder(
    val target: Any,
    val kind: Int,
) : SendFireAndForgetFactory, InverseBindingListener {

    // The kind decides which backing object is created.
    constructor(kind: Int) : this(
        when (kind) {
            // Kind 20 yields the raise scope that resolveResult casts target to.
            20 -> DefaultRaise(true)
            // Kind 7 yields the outer map that get reads, starting with capacity 16.
            7 -> ConcurrentHashMap<Any, Any>(16)
            // Kind 21 yields a sparse array with initial capacity 10; any other kind gets a bare
            // Any that none of the casts in this class accept.
            21 -> SparseArray<Any>(10)
            else -> Any()
        }, kind
    )

    // Copies the data of a platform shortcut into a ShortcutInfoCompat.
    constructor(activity: SplashActivity, info: ShortcutInfo) : this(ShortcutInfoCompat.Builder(activity, info).build(), 2)

    /**
     * Needs a WebView provider factory as target and returns its feature list without filtering.
     */
    fun supportedFeatures(): Array<out String> {
        return (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures
    }

    /**
     * Runs when a two-way bound view changes: reads the view's current value and writes it into
     * the bound model property. If the model or the property is null, nothing is written. Kinds
     * not listed fall through to the ticket-item branch.
     */
    override fun onChange() {
        when (kind) {
            // Date text goes to thirdSelectionField.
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
            // The safe-call chain has the same null behaviour as the nested checks in the other
            // branches.
            28 -> {
                val binding = this.target as CicoFormBindingImpl
                binding.cico?.firstSelectionField?.set(TextBindingAdapters.getTextValue(binding.searchInput))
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
            // The e-mail text goes into the model's email holder.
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
            // The agree switch's checked state goes into the model's agreed holder.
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
            // Unlike the observable branches, this one writes through a value property.
            13 -> {
                val binding = this.target as ProfileSwitchesBinding
                val checked = binding.pushToggle.isChecked
                val viewModel = binding.mViewModel
                if (viewModel != null) {
                    val liveData = viewModel.pushEnabled
                    if (liveData != null) {
                        liveData.value = checked
                    }
                }
            }
            // Mutates the object held by offerSelection rather than replacing it.
            14 -> {
                val binding = this.target as NovaCityOfferBinding
                val checked = binding.firstCheckBox.isChecked
                val viewModel = binding.viewModel
                if (viewModel != null) {
                    val observableField = viewModel.offerSelection
                    if (observableField != null) {
                        observableField.get().selectedCityStart = checked
                    }
                }
            }
            // The toggle is cast to SwitchCompat to read its checked state, and the model is cast
            // to the nullable line-item type.
            15 -> {
                val binding = this.target as TrafficSwitchBinding
                val checked = (binding.toggle as SwitchCompat).isChecked
                val lineItem = binding.model as TrafficTransportLinesSubscriptionItemViewModel?
                if (lineItem != null) {
                    val enabled = lineItem.isSubscribed
                    if (enabled != null) {
                        enabled.set(checked)
                    }
                }
            }
            // emailInput shows the traveller's last name (kind 9 writes lastNameInput to firstname).
            4 -> {
                val binding = this.target as EditTravellerBindingBase
                val content = TextBindingAdapters.getTextValue(binding.emailInput)
                binding.viewModel?.traveller?.lastname = content
            }
            // emailToggle is checked from the view model's loading.
            7 -> {
                val binding = this.target as ProfileSwitchesBinding
                binding.mViewModel?.loading?.value = binding.emailToggle.isChecked
            }
            // The allowed switch feeds the over-sixteen flag.
            29 -> {
                val binding = this.target as EditTravellerBindingBase
                binding.viewModel?.overSixteenObservable?.set(binding.allowedSwitch.isChecked)
            }
            else -> {
                // Second checkbox sets selectedCityEnd, the counterpart of kind 14's
                // selectedCityStart.
                val binding = this.target as TicketItemBinding
                val checked = binding.secondCheckBox.isChecked
                val summary = binding.ticketModel
                if (summary != null) {
                    val novaSummary = summary.novaOfferSummary
                    if (novaSummary != null) {
                        val observableField = novaSummary.offerSelection
                        if (observableField != null) {
                            observableField.get().selectedCityEnd = checked
                        }
                    }
                }
            }
        }
    }

    /**
     * The factory returns the converter untyped. castToSuppLibClass wraps it as the
     * support-library interface so its methods can be called directly.
     */
    fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter
        ) as WebkitToCompatConverterBoundaryInterface
    }

    /**
     * Needs the phone picker as target; formattedValue is not read.
     */
    fun applyFormattedValue(extractedValue: String, formattedValue: String) {
        val picker = this.target as j_2
        // The picker switches to the country whose calling code the typed number starts with.
        PhoneNumberUtil.getInstance().run { runCatching { getRegionCodeForNumber(parse(extractedValue.replace(Regex("\\s+"), ""), null)) }.getOrNull()?.takeIf { it in supportedRegions } }?.let(picker::setCountry)
    }

    /**
     * The outbox path comes from the options held inside the CallbackAdapter target, not from the
     * options argument. The argument supplies the reader, serializer, logger, timeout and queue
     * size.
     */
    override fun create(hub: IHub, options: SentryOptions): CacheDirProcessor? {
        val sentryOptions = (this.target as CallbackAdapter).target as SentryAndroidOptions
        val outboxPath = sentryOptions!!.outboxPath

        // A processor is built only when the path is non-null and passes hasValidPath; otherwise
        // an error is logged and null is returned.
        if (outboxPath != null && hasValidPath(outboxPath, options.logger)) {
            val sender = OutboxSender(
                hub,
                options.envelopeReader,
                options.serializer,
                options.logger,
                options.flushTimeoutMillis,
                options.maxQueueSize
            )
            // The processor gets both the path string and a File for the same directory.
            return CacheDirProcessor(options.logger, outboxPath, sender, File(outboxPath))
        } else {
            options.logger.log(
                SentryLevel.ERROR,
                "No outbox dir path is defined in options."
            )
            return null
        }
    }

    /**
     * Needs a Raise target, such as the DefaultRaise from kind 20. A Right returns its value; a
     * Left goes to the target's raise instead of returning.
     */
    fun resolveResult(result: Either<Any?, Any?>): Any? {
        // A raise scope still active throws the raised value tagged with its scope; once the scope
        // has ended the raise is reported as leaked.
        return with(target as Raise<Any?>) { result.bind() }
    }

    /**
     * Two-level lookup: descriptor selects an inner map and key selects the entry. A missing level
     * at either step gives null.
     */
    internal fun get(descriptor: SerialDescriptor, key: Key<*>): Any? {
        val map = (target as ConcurrentHashMap<Any, Any>).get(descriptor) as Map<Any?, Any?>?
        val obj = if (map != null) map.get(key) else null
        if (obj == null) {
            return null
        }
        return obj
    }

    /**
     * Needs a module descriptor target and searches that module and its dependencies, returning
     * null when no class matches.
     */
    fun findClassByClassId(classId: ClassId): ClassDescriptor? {
        return FindClassInModuleKt.findClassAcrossModuleDependencies(target as ModuleDescriptor, classId)
    }

    /**
     * Null or empty input returns null rather than an empty list. Null elements are skipped.
     */
    fun toSentryFrames(stackTraceElements: Array<StackTraceElement?>?): ArrayList<SentryStackFrame>? {
        if (stackTraceElements == null || stackTraceElements.size <= 0) {
            return null
        }
        val result = ArrayList<SentryStackFrame>()
        for (element in stackTraceElements) {
            if (element != null) {
                val className = element.className
                // Frames from io.sentry packages are dropped except samples and mobile. For
                // example io.sentry.android.core.X is dropped and io.sentry.samples.App is kept.
                if (className.startsWith("io.sentry.")) {
                    if (!className.startsWith("io.sentry.samples.") && !className.startsWith("io.sentry.mobile.")) {
                        continue
                    }
                }
                val frame = SentryStackFrame()
                // isInApp needs a SentryOptions target and may return null, which leaves the
                // in-app flag undecided.
                frame.setInApp(isInApp(className))
                frame.module = className
                frame.function = element.methodName
                frame.filename = element.fileName
                // A negative line number means the line is unavailable (-2 marks native methods),
                // so lineno stays unset.
                if (element.lineNumber >= 0) {
                    frame.lineno = element.lineNumber
                }
                frame.setNative(element.isNativeMethod)
                result.add(frame)
            }
        }
        // Reverses the frame order. For example [top, caller, main] becomes [main, caller, top].
        Collections.reverse(result)
        return result
    }

    /**
     * A null or empty name counts as in-app. Includes are checked before excludes, so a prefix
     * listed in both gives true. For example, with includes [com.acme] and excludes [com],
     * com.acme.A gives true, com.b gives false and org.c gives null.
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
