/*
 * Gathers unrelated helpers around one abstract font factory: subclasses decide how Typefaces are
 * built from font-family entries and font lists, while the base class copies resource fonts
 * through a temporary file and scores fonts by weight and slant. The companion object holds the
 * rest, each called on its own: Koin lookups, Kotlin descriptor queries that find the JVM name of
 * a built-in callable, saturating rounding, Logcat wrappers that first leave a Sentry breadcrumb,
 * intent launchers, view tag and window helpers, WorkManager checks, and Compose pieces for wheel
 * pickers, tabs and map option filters. The only shared state is a view tag: setViewStateHolder
 * writes the key that findViewStateHolder reads back up the view hierarchy.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package helpers

import androidx.activity.result.ActivityResultLauncher
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.inputmethod.InputMethodManager
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.os.bundleOf
import androidx.glance.layout.PaddingModifier
import androidx.glance.GlanceModifier
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asFlow
import androidx.work.Data
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.CompositeAnnotations
import kotlin.reflect.jvm.internal.impl.builtins.KotlinBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentActivity
import ch.mnc.zvv.oneapp.business.common.WebViewActivity
import ch.mnc.zvv.oneapp.business.home.TravellerContent
import ch.mnc.zvv.oneapp.business.map.MapFilterContent
import ch.mnc.zvv.oneapp.business.shop.ShopTravelcardsActivity
import ch.mnc.zvv.oneapp.extensions.toLocalDateTime
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.TravelcardRefundParams
import ch.mnc.zvv.oneapp.models.Traveller
import kotlin.reflect.jvm.internal.impl.types.checker.SubtypePathNode
import kotlin.reflect.jvm.internal.impl.types.checker.TypeCheckingProcedure
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt
import com.commandiron.wheel_picker_compose.core.SelectorProperties
import com.commandiron.wheel_picker_compose.core.TimeFormat
import com.ralderel.sdk.core.internal.utils.s_2
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyAccessorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.TypeParameterDescriptor
import theme.Dimens
import theme.FontSizes
import androidx.core.provider.FontsContractCompat.FontInfo
import androidx.core.graphics.TypefaceCompatUtil
import androidx.core.content.res.FontResourcesParserCompat.FontFamilyFilesResourceEntry
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import io.sentry.J0_2
import io.sentry.SentryLevel
import io.sentry.SpanStatus
import io.sentry.Sentry
import java.math.BigInteger
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.ArrayDeque
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.concurrent.ConcurrentHashMap
import java.util.stream.Collectors
import java.util.stream.IntStream
import kotlin.reflect.jvm.internal.impl.load.java.descriptors.JavaClassDescriptor
import org.koin.core.context.GlobalContext
import labels.IconLabel
import com.commandiron.wheel_picker_compose.WheelDateTimePicker
import androidx.work.impl.model.WorkSpec
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.name.FqName
import androidx.core.app.NotificationCompat
import kotlin.reflect.jvm.internal.ReflectProperties.LazySoftVal
import kotlin.reflect.jvm.internal.impl.load.java.ClassicBuiltinSpecialProperties
import kotlin.reflect.jvm.internal.impl.load.java.SpecialGenericSignatures
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithDifferentJvmName
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinMethodsWithSpecialGenericSignature
import kotlin.reflect.jvm.internal.impl.load.java.BuiltinSpecialProperties
import kotlin.reflect.jvm.internal.impl.types.typeUtil.TypeUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.calls.inference.CapturedTypeConstructorKt
import kotlin.reflect.jvm.internal.impl.types.KotlinType
import kotlin.reflect.jvm.internal.impl.types.TypeConstructorSubstitution
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import kotlin.reflect.jvm.internal.impl.types.TypeUtils
import kotlin.reflect.jvm.internal.impl.types.UnwrappedType
import kotlin.reflect.jvm.internal.impl.types.Variance
import kotlin.reflect.jvm.internal.impl.load.kotlin.MethodSignatureMappingKt
import kotlin.reflect.jvm.internal.impl.types.typesApproximation.CapturedTypeApproximationKt
import androidx.savedstate.SavedStateRegistryOwner
import com.commandiron.wheel_picker_compose.core.WheelPickerDefaults
import com.commandiron.wheel_picker_compose.core.WheelTextPicker

/**
 * Subclasses must supply the two abstract font builders; the open methods give shared behaviour a
 * subclass may replace, and every helper in the companion object is reachable without an instance.
 */
abstract class AppHelpers {
    init {
        ConcurrentHashMap<Any, Any>()
    }

    abstract fun createFromFontFamilyFilesEntry(
        context: Context,
        entry: FontFamilyFilesResourceEntry,
        resources: Resources,
        style: Int
    ): Typeface?

    abstract fun createFromFontInfo(context: Context, fonts: Array<FontInfo>, style: Int): Typeface?

    open fun createFromFontInfoWithFallback(context: Context, fonts: List<*>, style: Int): Typeface? {
        // The base version never returns a Typeface: only an override may serve this call, and
        // callers must reach it only where the message's API level holds.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    /**
     * Typeface.createFromFile needs a file path, so the font resource is first copied to a
     * temporary file, loaded from there, and the file is removed whatever the outcome; a missing
     * temp file, a failed copy and a RuntimeException all yield null.
     */
    open fun createFromResourcesFontFile(
        context: Context,
        resources: Resources,
        id: Int,
        path: String,
        style: Int
    ): Typeface? {
        // No temporary file could be made, so there is nothing to load or delete.
        val file = TypefaceCompatUtil.getTempFile(context) ?: return null
        try {
            // A failed copy returns null, yet the finally block below still deletes the partly
            // written file.
            if (!TypefaceCompatUtil.copyToFile(file, resources, id)) {
                return null
            }
            // The Typeface is built before the finally block deletes the file, so the file only
            // has to exist for the length of this call.
            return Typeface.createFromFile(file.path)
        } catch (e: RuntimeException) {
            // Only RuntimeException is caught, such as one thrown by Typeface.createFromFile; the
            // caller sees null like any other failure here.
            return null
        } finally {
            file.delete()
        }
    }

    // Picks the font closest to the requested weight (400 or 700) and italic flag
    open fun findBestFont(fonts: Array<FontInfo>, style: Int): FontInfo? {
        // Bit 1 of style asks for bold and bit 2 for italic. Example: style 3 gives target 700 and
        // italic; a 700 upright font scores 0*2+1 = 1 and beats a 400 italic one scoring 300*2+0 =
        // 600.
        val targetWeight = if ((style and 1) == 0) 400 else 700
        val italic = (style and 2) != 0
        var best: FontInfo? = null
        var bestScore = Int.MAX_VALUE
        for (font in fonts) {
            // Weight distance is doubled while an italic mismatch adds just 1, so any weight
            // difference outranks slant; the closest weight always wins and italic only decides
            // between fonts at equal weight distance.
            val score = Math.abs(font.weight - targetWeight) * 2 + if (font.isItalic == italic) 0 else 1
            // The strict comparison keeps the earlier font on a tied score; an empty array leaves
            // best null, which is returned.
            if (best == null || bestScore > score) {
                best = font
                bestScore = score
            }
        }
        return best
    }

    companion object {
        /**
         * Resolves an instance of clazz from the global Koin container with no qualifier, passing
         * the optional parameter lambda on as a Koin ParametersDefinition; a null lambda passes
         * through as null.
         */
        @JvmStatic
        fun getKoinDependency(clazz: Class<*>, parameters: (() -> Any?)? = null): Any? {
            val kClass = clazz.kotlin
            // Throws instead of returning null when Koin has not been started yet, so callers must
            // run after the application's Koin setup.
            val application = GlobalContext.getKoinApplicationOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            return application.koin.get(kClass, null, parameters as org.koin.core.parameter.ParametersDefinition?)
        }

        /**
         * Defers the Koin lookup until the value is first read, so Koin only has to be started by
         * then; SYNCHRONIZED makes concurrent first reads resolve once and share the result.
         */
        @JvmStatic
        fun lazyInject(clazz: Class<*>): Lazy<Any?> {
            return lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoinDependency(clazz) }
        }

        /**
         * Gives the JVM name under which a built-in Kotlin callable is emitted when it differs
         * from its Kotlin name: a special property yields its getter name, a special function the
         * name stored for its JVM signature; anything else yields null.
         */
        @JvmStatic
        fun mapToPlatformName(descriptor: FunctionDescriptor): String? {
            // Only built-in descriptors can carry such a mapping, so any other descriptor goes
            // straight to the null result.
            val overridden = if (KotlinBuiltIns.isBuiltIn(descriptor)) {
                findMappedSuperClassForKotlinCallable(descriptor)
            } else {
                null
            }
            if (overridden != null) {
                val original = DescriptorUtilsKt.getPropertyIfAccessor(overridden)
                if (original is PropertyDescriptor) {
                    KotlinBuiltIns.isBuiltIn(original)
                    // Looks through the property and the ones it overrides for the first whose
                    // fully qualified name is in the special-property set; that name keys the
                    // getter-name map.
                    val property = DescriptorUtilsKt.firstOverridden(
                        DescriptorUtilsKt.getPropertyIfAccessor(original), false,
                        { ClassicBuiltinSpecialProperties.INSTANCE.hasBuiltinSpecialPropertyFqName(it) }
                    )
                    if (property != null) {
                        // A property with no entry in the getter-name map falls through to null.
                        val jvmName = BuiltinSpecialProperties.INSTANCE.getPROPERTY_FQ_NAME_TO_JVM_GETTER_NAME_MAP()[DescriptorUtilsKt.getFqNameSafe(property)]
                        if (jvmName != null) {
                            return jvmName.asString()
                        }
                    }
                } else if (original is SimpleFunctionDescriptor) {
                    // The JVM signature string is the key into the signature-to-name table; when
                    // it can't be computed the lookup is skipped.
                    val signature = MethodSignatureMappingKt.computeJvmSignature(original)
                    val jvmName = if (signature == null) null else SpecialGenericSignatures.SIGNATURE_TO_JVM_REPRESENTATION_NAME[signature]
                    if (jvmName != null) {
                        return jvmName.asString()
                    }
                }
            }
            return null
        }

        /**
         * Returns the built-in callable, found by firstOverridden from this descriptor, whose JVM
         * name differs from its Kotlin name, or null.
         */
        @JvmStatic
        fun findMappedSuperClassForKotlinCallable(descriptor: CallableMemberDescriptor): CallableMemberDescriptor? {
            // The cheap short-name test comes first: a callable whose name, or its property's name
            // for an accessor, is in neither special set can't be mapped, and the override walk is
            // skipped.
            if (SpecialGenericSignatures.ORIGINAL_SHORT_NAMES.contains(descriptor.name) ||
                BuiltinSpecialProperties.INSTANCE.getSPECIAL_SHORT_NAMES().contains(DescriptorUtilsKt.getPropertyIfAccessor(descriptor).name)
            ) {
                // Properties and accessors are matched on the property's fully qualified name, so
                // a getter resolves to the same special property as the property itself.
                if (descriptor is PropertyDescriptor || descriptor is PropertyAccessorDescriptor) {
                    return DescriptorUtilsKt.firstOverridden(descriptor, false) { ClassicBuiltinSpecialProperties.INSTANCE.hasBuiltinSpecialPropertyFqName(DescriptorUtilsKt.getPropertyIfAccessor(it)) }
                }
                if (descriptor is SimpleFunctionDescriptor) {
                    // Simple functions are matched by the built-in different-JVM-name test; other
                    // descriptor kinds fall through to null.
                    return DescriptorUtilsKt.firstOverridden(descriptor, false) { BuiltinMethodsWithDifferentJvmName.INSTANCE.isBuiltinFunctionWithDifferentNameInJvm(it as SimpleFunctionDescriptor) }
                }
            }
            return null
        }

        /**
         * Tries the renamed-built-in lookup first; failing that, looks for an overridden built-in
         * whose JVM signature differs because its value parameters are erased.
         */
        @JvmStatic
        fun findSpecialJvmCallable(function: CallableMemberDescriptor): CallableMemberDescriptor? {
            val specialCallable = findMappedSuperClassForKotlinCallable(function)
            if (specialCallable != null) {
                return specialCallable
            }
            val name = function.name
            // A name shared with no such built-in can't match, so the override walk is skipped.
            if (!BuiltinMethodsWithSpecialGenericSignature.INSTANCE.getSameAsBuiltinMethodWithErasedValueParameters(name)) {
                return null
            }
            return DescriptorUtilsKt.firstOverridden(function, false) { KotlinBuiltIns.isBuiltIn(it) && BuiltinMethodsWithSpecialGenericSignature.getSpecialSignatureInfo(it) != null }
        }

        /**
         * Walks clazz's superclasses, Any excluded, and for the nearest Kotlin superclass whose
         * supertype graph reaches the class declaring specialCallableDescriptor, returns true
         * unless that superclass is itself built-in; returns false when no superclass reaches it.
         */
        @JvmStatic
        fun hasCorrespondingSupertype(
            clazz: ClassDescriptor,
            specialCallableDescriptor: CallableMemberDescriptor
        ): Boolean {
            // The special callable must be declared directly in a class; any other container makes
            // this cast throw.
            val builtinClass = specialCallableDescriptor.containingDeclaration as ClassDescriptor
            val builtinType: KotlinType = builtinClass.defaultType
            var superClass: ClassDescriptor? = DescriptorUtilsKt.getSuperClassNotAny(clazz)
            while (superClass != null) {
                // Java classes in the chain are skipped, though the walk still moves on to their
                // own superclasses.
                if (superClass !is JavaClassDescriptor) {
                    // Breadth-first search through the supertypes for one built on the builtin's constructor
                    val queue = ArrayDeque<SubtypePathNode>()
                    var found: UnwrappedType? = null
                    // Each queue node links back to the node it came from, so a match can be
                    // traced back to superClass.
                    queue.add(SubtypePathNode(superClass.defaultType, null))
                    val supertypeConstructor = builtinType.constructor
                    while (!queue.isEmpty()) {
                        val lastPathNode = queue.poll()
                        var currentType: KotlinType = lastPathNode.type
                        val constructor = currentType.constructor
                        // A non-matching node enqueues its direct supertypes; breadth-first order
                        // means the first match lies on a shortest supertype path.
                        if (constructor != supertypeConstructor) {
                            for (immediateSupertype in constructor.supertypes) {
                                queue.add(SubtypePathNode(immediateSupertype, lastPathNode))
                            }
                            continue
                        }
                        // From the match back toward superClass, each step substitutes that node's
                        // type arguments into the type found so far, and the result becomes
                        // nullable if any type on the path was marked nullable.
                        var isAnyMarkedNullable = currentType.isMarkedNullable
                        var pathNode = lastPathNode.previous
                        while (pathNode != null) {
                            val pathType = pathNode.type
                            val arguments = pathType.arguments
                            val substitutionFactory = TypeConstructorSubstitution.Companion
                            // Arguments with in or out projections are captured and the result
                            // approximated by its upper bound; all-invariant arguments are
                            // substituted directly.
                            if (arguments.any { it.projectionKind != Variance.INVARIANT }) {
                                val substitution = CapturedTypeConstructorKt.wrapWithCapturingSubstitution(
                                    substitutionFactory.create(pathType.constructor, pathType.arguments), true
                                )
                                currentType = CapturedTypeApproximationKt.approximateCapturedTypes(
                                    TypeSubstitutor(substitution).safeSubstitute(currentType, Variance.INVARIANT)
                                ).upper as KotlinType
                            } else {
                                val substitution = substitutionFactory.create(pathType.constructor, pathType.arguments)
                                currentType = TypeSubstitutor(substitution).safeSubstitute(currentType, Variance.INVARIANT)
                            }
                            isAnyMarkedNullable = isAnyMarkedNullable || pathType.isMarkedNullable
                            pathNode = pathNode.previous
                        }
                        val substitutedConstructor = currentType.constructor
                        // Substitution only replaces type arguments, so the constructor must still
                        // be the builtin's; any difference is treated as an internal error.
                        if (substitutedConstructor != supertypeConstructor) {
                            throw AssertionError(
                                "Type constructors should be equals!\nsubstitutedSuperType: " +
                                        substitutedConstructor.toString() +
                                        ", \n\nsupertype: " + supertypeConstructor.toString() +
                                        " \n" + (substitutedConstructor == supertypeConstructor)
                            )
                        }
                        found = TypeUtils.makeNullableAsSpecified(currentType, isAnyMarkedNullable).unwrap()
                        break
                    }
                    if (found != null) {
                        // A match in a built-in superclass returns false; in any other Kotlin
                        // superclass, true.
                        return !KotlinBuiltIns.isBuiltIn(superClass)
                    }
                }
                superClass = DescriptorUtilsKt.getSuperClassNotAny(superClass)
            }
            return false
        }

        // Reads a 5-bit field at the given shift
        @JvmStatic
        fun extractBitField(packedBits: Int, bitShiftAmount: Int): Int {
            // Example: packedBits 672 (21 shl 5) with shift 5 gives 672 shr 5 = 21, masked with
            // 0x1f to 21; results always fall in 0 to 31.
            return (packedBits shr bitShiftAmount) and 0x1f
        }

        @JvmStatic
        fun launchHalftaxPlusPayment(
            context: Context,
            launcher: ActivityResultLauncher<Intent>,
            offer: HtaPlusContractOffer
        ) {
            // The offer travels as the OFFER extra and FROM_LAUNCHER is always true; the
            // activity's result comes back through the launcher's registered callback, not through
            // this method.
            val intent = Intent(context, HalftaxPlusPaymentActivity::class.java)
            intent.putExtra("OFFER", offer)
            intent.putExtra("FROM_LAUNCHER", true)
            launcher.launch(intent)
        }

        @JvmStatic
        fun lazySoftValue(initialValue: CallableMemberDescriptor?, initializer: () -> Any?): LazySoftVal<Any?> {
            return LazySoftVal(initialValue, initializer)
        }

        @JvmStatic
        fun padSymmetric(modifier: GlanceModifier, horizontal: Float = 0f, vertical: Float = 0f): GlanceModifier {
            // Example: horizontal 8 and vertical 4 give 8 dp at start and end and 4 dp at top and
            // bottom; both default to 0.
            return modifier.then(PaddingModifier(start = toDp(horizontal), top = toDp(vertical), end = toDp(horizontal), bottom = toDp(vertical)))
        }

        @JvmStatic
        fun padStartTop(modifier: GlanceModifier, start: Float = 0f, top: Float): GlanceModifier {
            val end = 0f
            val bottom = 0f
            return modifier.then(PaddingModifier(start = toDp(start), top = toDp(top), end = toDp(end), bottom = toDp(bottom)))
        }

        /**
         * Returns true when the type's class passes both isValueClass and isInlineClass and is not
         * Result, or when the type needs multi-field value class flattening; a type parameter
         * answers through its representative upper bound, recursively, and a type with no
         * declaration descriptor gives false.
         */
        @JvmStatic
        fun requiresNameMangling(type: KotlinType): Boolean {
            val descriptor = type.constructor.declarationDescriptor
            // The cast to ClassDescriptor is reached only after both value-class checks pass,
            // which short-circuiting guarantees.
            if (descriptor == null ||
                (!InlineClassesUtilsKt.isValueClass(descriptor) || !InlineClassesUtilsKt.isInlineClass(descriptor) ||
                        DescriptorUtilsKt.getFqNameSafe(descriptor as ClassDescriptor) == StandardNames.RESULT_FQ_NAME) &&
                !InlineClassesUtilsKt.needsMfvcFlattening(type)
            ) {
                val typeParameter = type.constructor.declarationDescriptor as? TypeParameterDescriptor
                // Example: for T bounded by an inline class the bound is checked and the answer is
                // true; for an unbounded T the bound is no such class and the answer is false.
                if (typeParameter == null ||
                    !requiresNameMangling(TypeUtilsKt.getRepresentativeUpperBound(typeParameter))
                ) {
                    return false
                }
            }
            return true
        }

        @JvmStatic
        fun roundToInt(value: Double): Int {
            // NaN is rejected with IllegalArgumentException; values beyond the Int range clamp to
            // its ends, e.g. 3.0E9 gives Int.MAX_VALUE and -3.0E9 gives Int.MIN_VALUE.
            require(!value.isNaN()) { "Cannot round NaN value." }
            // The bounds are Int.MAX_VALUE and Int.MIN_VALUE as doubles, so the toInt below never
            // truncates a long outside the Int range.
            if (value > 2.147483647E9) {
                return Int.MAX_VALUE
            }
            if (value < -2.147483648E9) {
                return Int.MIN_VALUE
            }
            // Math.round rounds halves up: 2.5 gives 3 and -2.5 gives -2.
            return Math.round(value).toInt()
        }

        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            require(!value.isNaN()) { "Cannot round NaN value." }
            // Math.round on a Float already returns an Int and saturates at the Int range, so no
            // explicit clamp is needed.
            return Math.round(value)
        }

        @JvmStatic
        fun roundToLong(value: Double): Long {
            require(!value.isNaN()) { "Cannot round NaN value." }
            // Math.round on a Double saturates at the Long range; infinities give Long.MAX_VALUE
            // or Long.MIN_VALUE.
            return Math.round(value)
        }

        @JvmStatic
        fun postOnHandlerThread(runnable: Runnable, tag: String): J0_2 {
            // The thread is named with the fixed prefix followed by tag, and the runnable is
            // posted at once, before the J0_2 is handed back; the cast to Handler throws if c
            // holds anything else.
            val thread = J0_2("RalderelHandlerThread-$tag")
            (thread.c as Handler).post(runnable)
            return thread
        }

        @JvmStatic
        fun setViewStateHolder(view: View, holder: SavedStateRegistryOwner?) {
            // This tag key is the one findViewStateHolder reads, so the two must keep it in step;
            // passing null removes the holder from this view.
            view.setTag(2131363429, holder)
        }

        @JvmStatic
        fun setViewOwnerTag(view: View, viewOwner: OnBackPressedDispatcherOwner?) {
            // A separate tag key from the state holder's; passing null clears it.
            view.setTag(2131363428, viewOwner)
        }

        // Below API 30 the layout flags 0x700 (stable, hide navigation, fullscreen) are toggled by hand
        @JvmStatic
        fun setDecorFitsSystemWindows(window: Window, decorFitsSystemWindows: Boolean) {
            val sdkInt = Build.VERSION.SDK_INT
            if (sdkInt >= 35) {
                androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
                return
            }
            // From API 30 the compat helper handles the window; below it the legacy
            // systemUiVisibility flags are edited directly.
            if (sdkInt >= 30) {
                androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, decorFitsSystemWindows)
                return
            }
            val decorView = window.decorView
            val systemUiVisibility = decorView.systemUiVisibility
            // Example: with visibility 0x704, fitting gives 0x704 and not 0x700 = 0x004, and not
            // fitting turns 0x004 back into 0x704; other bits are untouched.
            decorView.systemUiVisibility = if (decorFitsSystemWindows) {
                systemUiVisibility and 0x700.inv()
            } else {
                systemUiVisibility or 0x700
            }
        }

        @JvmStatic
        fun openShopTravelcards(context: Context, travelcardRefundParams: TravelcardRefundParams) {
            val intent = Intent(context, ShopTravelcardsActivity::class.java)
            // The refund parameters travel under TRAVELCARD_REFUND_PARAMS, which the receiving
            // activity must read with the same key.
            intent.putExtras(bundleOf("TRAVELCARD_REFUND_PARAMS" to travelcardRefundParams))
            context.startActivity(intent)
        }

        @JvmStatic
        fun openWebView(context: Context, title: String, link: String) {
            val intent = Intent(context, WebViewActivity::class.java)
            // Title and link travel as BUNDLE_TITLE and BUNDLE_LINK, the keys the web view
            // activity must read.
            intent.putExtras(bundleOf("BUNDLE_TITLE" to title, "BUNDLE_LINK" to link))
            context.startActivity(intent)
        }

        @JvmStatic
        fun toDp(value: Float): androidx.glance.layout.PaddingDimension {
            // Turns a plain float into a dp-based Glance padding dimension; both padding helpers
            // above build every side through it.
            return androidx.glance.layout.PaddingDimension(value.dp)
        }

        @JvmStatic
        fun toClassId(topLevelFqName: FqName): ClassId {
            // Meant for a top-level name: the parent becomes the package and the last segment the
            // class, e.g. a.b.C gives package a.b and class C.
            return ClassId(topLevelFqName.parent(), topLevelFqName.toUnsafe().shortName())
        }

        /**
         * Each log helper adds a Sentry breadcrumb before writing to Logcat, so a later Sentry
         * event shows the log line in its trail; where declared, Log's return value is passed
         * back.
         */
        @JvmStatic
        fun logw(tag: String, message: String): Int {
            captureLogEvent(tag, SentryLevel.WARNING, message, null)
            return Log.w(tag, message)
        }

        @JvmStatic
        fun logw(tag: String, exception: Exception) {
            captureLogEvent(tag, SentryLevel.WARNING, null, exception)
            Log.w(tag, exception)
        }

        @JvmStatic
        fun logw(tag: String, message: String, throwable: Throwable) {
            captureLogEvent(tag, SentryLevel.WARNING, message, throwable)
            Log.w(tag, message, throwable)
        }

        @JvmStatic
        fun logwtf(tag: String, message: String, throwable: Throwable) {
            // wtf is recorded at ERROR level, like loge.
            captureLogEvent(tag, SentryLevel.ERROR, message, throwable)
            Log.wtf(tag, message, throwable)
        }

        @JvmStatic
        fun loge(tag: String, message: String): Int {
            captureLogEvent(tag, SentryLevel.ERROR, message, null)
            return Log.e(tag, message)
        }

        @JvmStatic
        fun loge(tag: String, message: String, throwable: Throwable): Int {
            captureLogEvent(tag, SentryLevel.ERROR, message, throwable)
            return Log.e(tag, message, throwable)
        }

        // Packs both float bit patterns into one long, first in the high 32 bits
        @JvmStatic
        fun packFloatPair(first: Float, second: Float): Long {
            // Raw bits keep NaN payloads exactly; the mask below stops toLong's sign extension
            // from filling the high word. Example: first 1.0f (0x3F800000) and second -1.0f
            // (0xBF800000) pack to 0x3F800000BF800000.
            val high = java.lang.Float.floatToRawIntBits(first).toLong()
            return (java.lang.Float.floatToRawIntBits(second).toLong() and 0xffffffffL) or (high shl 32)
        }

        @Composable
        @JvmStatic
        fun ClickableIcon(contentDescription: String, onClick: () -> Unit) {
            // Draws a fixed drawable tinted with a fixed colour resource; the whole image is the
            // click target and is announced as a button with contentDescription.
            val painter = painterResource(2131231381)
            val tint = colorResource(2131099856)
            Image(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier.clickable(role = Role.Button, onClick = onClick),
                colorFilter = ColorFilter.tint(tint)
            )
        }

        /**
         * Reroutes a spec whose input names a remote package and class but no remote worker name:
         * the original worker class is stored under that name key and the spec runs through the
         * delegating worker. A spec already carrying the key, or lacking either remote key, is
         * returned as is, so a second call changes nothing.
         */
        @JvmStatic
        fun delegateRemoteListenableWorker(schedulers: List<*>, workSpec: WorkSpec): WorkSpec {
            val hasRemoteWorkerName = workSpec.input.hasKeyWithValueOfType(
                "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME", String::class.java
            )
            val hasPackageName = workSpec.input.hasKeyWithValueOfType("androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_PACKAGE_NAME", String::class.java)
            val hasClassName = workSpec.input.hasKeyWithValueOfType("androidx.work.impl.workers.RemoteListenableWorker.ARGUMENT_CLASS_NAME", String::class.java)
            if (!hasRemoteWorkerName && hasPackageName && hasClassName) {
                val builder = Data.Builder()
                val data = workSpec.input
                // All original input entries are copied first, then the worker name is added, so
                // the new input is the old one plus one key.
                builder.putAll(data)
                builder.put(
                    "androidx.work.multiprocess.RemoteListenableDelegatingWorker.ARGUMENT_REMOTE_LISTENABLE_WORKER_NAME",
                    workSpec.workerClassName
                )
                // copy keeps every other spec field, so only the worker class and input change.
                return workSpec.copy(
                    workerClassName = "androidx.work.multiprocess.RemoteListenableDelegatingWorker",
                    input = builder.build()
                )
            }
            return workSpec
        }

        /**
         * Lists every day from minDate to maxDate inclusive as a wheel row, starts on startDate,
         * and reports each date the wheel settles on through onSnappedDate; onScroll is forwarded
         * unchanged.
         */
        @Composable
        @JvmStatic
        fun WheelDatePicker(
            modifier: Modifier = Modifier,
            startDate: LocalDate = LocalDate.now(),
            // The wheel lists every day of its range, which LocalDate.MIN to MAX can't give: by
            // default it spans the years 1922 to 2122, the wheel picker library's year range.
            minDate: LocalDate = LocalDate.of(1922, 1, 1),
            maxDate: LocalDate = LocalDate.of(2122, 12, 31),
            todayLabel: String? = null,
            dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("dd.MM.yyyy"),
            size: DpSize = DpSize(256.dp, 128.dp),
            rowCount: Int = 3,
            textStyle: TextStyle = MaterialTheme.typography.titleMedium,
            textColor: Color = LocalContentColor.current,
            selectorProperties: SelectorProperties = WheelPickerDefaults.selectorProperties(),
            onScroll: () -> Unit,
            onSnappedDate: (LocalDate) -> Unit = {}
        ) {
            // remember has no key, so a later change of startDate doesn't reset this state.
            val snappedDate = remember { mutableStateOf(startDate) }
            // Example: minDate 1 Jan and maxDate 3 Jan give DAYS.between(1 Jan, 4 Jan) = 3 rows,
            // each a Triple of label, date and index; equal dates give one row, and minDate after
            // maxDate makes the limit negative, which IntStream.limit rejects with an exception.
            val dates = IntStream.iterate(0) { it + 1 }
                .limit(ChronoUnit.DAYS.between(minDate, maxDate.plusDays(1L)))
                .mapToObj { minDate.plusDays(it.toLong()) }
                .collect(Collectors.toList())
                .mapIndexed { index, date ->
                    val text = todayLabel?.let {
                        // With a todayLabel, the row for today in the system time zone shows that
                        // label instead of the formatted date; without one every row is formatted.
                        if (date.isEqual(LocalDate.now(ZoneId.systemDefault()))) it else null
                    } ?: date.format(dateFormatter)
                    Triple(text, date, index)
                }
            Box(modifier = modifier, contentAlignment = Alignment.Center) {
                val properties = selectorProperties
                // The highlight is one row tall and centred by the Box, e.g. 128 dp over 3 rows
                // gives about 42.7 dp, and lies under the wheel drawn after it.
                if (properties.enabled().value) {
                    Surface(
                        modifier = Modifier.size(size.width, size.height / rowCount),
                        shape = properties.shape().value,
                        color = properties.color().value,
                        border = properties.border().value
                    ) {}
                }
                Row {
                    val pickerSize = DpSize(size.width, size.height)
                    val texts = dates.map { it.first }
                    // The wheel's own selector is disabled so only the highlight drawn above
                    // shows.
                    val pickerSelectorProperties = WheelPickerDefaults.selectorProperties(enabled = false)
                    // A startDate outside the range finds no row and falls back to index 0, the
                    // minDate row.
                    val startIndex = dates.find { it.second == startDate }?.third ?: 0
                    // The onScrollFinished lambda's last expression returns the snapped row's
                    // index; since every row holds a distinct day, it equals snappedIndex.
                    WheelTextPicker(
                        startIndex = startIndex,
                        size = pickerSize,
                        texts = texts,
                        rowCount = rowCount,
                        style = textStyle,
                        color = textColor,
                        selectorProperties = pickerSelectorProperties,
                        onScroll = onScroll,
                        onScrollFinished = { snappedIndex ->
                            // The snapped day becomes the picked date.
                            val date = dates[snappedIndex].second
                            snappedDate.value = date
                            onSnappedDate(date)
                            dates.indexOfFirst { it.second == date }
                        }
                    )
                }
            }
        }

        @Composable
        @JvmStatic
        fun TravellerSection(traveller: Traveller) {
            // Shows the traveller content inside the app theme, called with false.
            ch.mnc.zvv.oneapp.compose.AppTheme.Theme(false) {
                TravellerContent(traveller)
            }
        }

        /**
         * Turns six LiveData flags into Compose state, counts how many are on, and hands states
         * and LiveData on to OptionSelectionContent; the LiveData objects must be MutableLiveData,
         * since that function casts them.
         */
        @Composable
        @JvmStatic
        fun OptionSelection(
            first: LiveData<Boolean>,
            second: LiveData<Boolean>,
            third: LiveData<Boolean>,
            fourth: LiveData<Boolean>,
            fifth: LiveData<Boolean>,
            sixth: LiveData<Boolean>,
            onOptionChanged: (Int) -> Unit
        ) {
            // Until a LiveData emits, the first flag reads as on and the rest as off.
            val firstChecked = first.asFlow().collectAsState(initial = true)
            val secondChecked = second.asFlow().collectAsState(initial = false)
            val thirdChecked = third.asFlow().collectAsState(initial = false)
            val fourthChecked = fourth.asFlow().collectAsState(initial = false)
            val fifthChecked = fifth.asFlow().collectAsState(initial = false)
            val sixthChecked = sixth.asFlow().collectAsState(initial = false)
            // Example: first and fourth on gives 2, so the flag passed below is true; a third flag
            // on makes it false.
            val checkedCount = listOf(
                firstChecked,
                secondChecked,
                thirdChecked,
                fourthChecked,
                fifthChecked,
                sixthChecked
            ).count { it.value }
            ch.mnc.zvv.oneapp.compose.AppTheme.Theme(false) {
                // The order is not parameter order: second goes to the zones slot and first to the
                // stops slot, and sixth and fifth fill the bikes and mobility slots; each state
                // stays beside its own LiveData.
                OptionSelectionContent(
                    onOptionChanged,
                    secondChecked,
                    checkedCount < 3,
                    second,
                    firstChecked,
                    first,
                    thirdChecked,
                    third,
                    fourthChecked,
                    fourth,
                    sixthChecked,
                    sixth,
                    fifthChecked,
                    fifth
                )
            }
        }

        @Composable
        @JvmStatic
        fun IconLabelRow(item: IconLabel) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The 18 dp size is applied before the end padding, so the padding eats into those
                // 18 dp and the icon is drawn in what remains.
                Image(
                    painter = painterResource(item.iconRes()),
                    contentDescription = null,
                    modifier = Modifier.size(18.dp).padding(end = Dimens.iconEndPadding),
                    contentScale = ContentScale.FillHeight
                )
                // The label's own string is inserted as the argument of a fixed format string
                // resource.
                Text(
                    text = stringResource(2131953719, stringResource(item.labelRes())),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }

        /**
         * Two labelled tabs over one content area: tapping a tab selects its index, the content
         * cross-fades to content(index), and onTabChanged is called as the new content enters.
         */
        @Composable
        @JvmStatic
        fun SegmentedTabs(
            first: String,
            second: String,
            initialIndex: Int,
            // No default: its value (s_2.r(), a merged constant) is not in the tree; nothing calls SegmentedTabs.
            cornerRadius: Dp,
            content: @Composable (Int) -> Unit,
            onTabChanged: (Int) -> Unit
        ) {
            // initialIndex is read only on the first composition; later changes to it don't move
            // the selection.
            val selectedIndex = remember { mutableIntStateOf(initialIndex) }
            val surface = MaterialTheme.colorScheme.surface
            val primary = MaterialTheme.colorScheme.primary
            Column(modifier = Modifier.background(primary, RectangleShape)) {
                Box {
                    // Behind the tabs, inset 10 dp, the top half is primary and the bottom half
                    // surface, so each tab's rounded corners show both colours.
                    Column(modifier = Modifier.padding(horizontal = 10.dp).matchParentSize()) {
                        Box(Modifier.fillMaxWidth().weight(1f).background(primary, RectangleShape))
                        Box(Modifier.fillMaxWidth().weight(1f).background(surface, RectangleShape))
                    }
                    Row(
                        modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Min),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Only the inner side of each tab is rounded: the first tab's end corners,
                        // the second tab's start corners.
                        listOf(first, second).forEachIndexed { index, label ->
                            val selected = selectedIndex.intValue == index
                            val isFirst = index == 0
                            Box(
                                modifier = Modifier
                                    .clickable(role = Role.Tab) { selectedIndex.intValue = index }
                                    .semantics { this.selected = selectedIndex.intValue == index }
                                    .clip(
                                        RoundedCornerShape(
                                            topStart = if (isFirst) Dimens.squareCorner else cornerRadius,
                                            topEnd = if (isFirst) cornerRadius else Dimens.squareCorner,
                                            bottomEnd = if (isFirst) cornerRadius else Dimens.squareCorner,
                                            bottomStart = if (isFirst) Dimens.squareCorner else cornerRadius
                                        )
                                    )
                                    .background(if (selected) surface else primary, RectangleShape)
                                    .padding(horizontal = 2.dp, vertical = 16.dp)
                                    .fillMaxWidth()
                                    .fillMaxHeight()
                                    .weight(1f)
                            ) {
                                // The selected label uses onSurface at 19 sp, the other onPrimary
                                // at the regular font size.
                                Text(
                                    text = label,
                                    modifier = Modifier.fillMaxWidth().align(Alignment.Center),
                                    color = if (selected) {
                                        MaterialTheme.colorScheme.onSurface
                                    } else {
                                        MaterialTheme.colorScheme.onPrimary
                                    },
                                    fontSize = if (selected) 19.sp else FontSizes.regular,
                                    textAlign = TextAlign.Center,
                                    style = MaterialTheme.typography.titleMedium
                                )
                            }
                        }
                    }
                }
                // The content area rounds only its top corner under the unselected tab: top end
                // when the first is selected, top start otherwise.
                val isFirstSelected = selectedIndex.intValue == 0
                AnimatedContent(
                    targetState = selectedIndex.intValue,
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(
                            RoundedCornerShape(
                                topStart = if (isFirstSelected) Dimens.squareCorner else cornerRadius,
                                topEnd = if (isFirstSelected) cornerRadius else Dimens.squareCorner,
                                bottomEnd = Dimens.squareCorner,
                                bottomStart = Dimens.squareCorner
                            )
                        )
                        .background(surface, RectangleShape),
                    transitionSpec = { fadeIn() togetherWith fadeOut() },
                    label = ""
                ) { index ->
                    LaunchedEffect(index) { onTabChanged(index) }
                    // The LaunchedEffect above, keyed on index, runs once for each content that
                    // enters, so onTabChanged also fires for the initial index on first
                    // composition.
                    content(index)
                }
            }
        }

        /**
         * Wraps the library's date-time wheel: converts Calendar values to LocalDateTime, fills
         * the available width, and turns each snapped LocalDateTime back into a GregorianCalendar
         * for onDateSelected.
         */
        @Composable
        @JvmStatic
        fun DateTimeWheelPicker(
            date: Calendar,
            minDate: Calendar,
            maxDate: Calendar,
            onScroll: () -> Unit,
            onDateSelected: (Calendar) -> Unit
        ) {
            // 200 dp is the width only until the first size report replaces it.
            val pickerWidth = remember { mutableStateOf(200.dp) }
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .onSizeChanged {
                        // onSizeChanged gives pixels; dividing by the system display density gives
                        // dp, e.g. 1080 px at density 2.625 gives about 411 dp.
                        pickerWidth.value = Dp(it.width / Resources.getSystem().displayMetrics.density)
                    }
            ) {
                val startDateTime = date.toLocalDateTime()
                // The bounds drop seconds and smaller units, while startDateTime keeps them.
                val minDateTime = minDate.toLocalDateTime().truncatedTo(ChronoUnit.MINUTES)
                val maxDateTime = maxDate.toLocalDateTime().truncatedTo(ChronoUnit.MINUTES)
                val todayLabel = stringResource(2131952320)
                val formatter = DateTimeFormatter.ofPattern("EEE dd MMM yyyy")
                val size = DpSize(pickerWidth.value, 200.dp)
                val textStyle = MaterialTheme.typography.bodyLarge
                val textColor = colorResource(2131100526)
                // The selector is enabled, with 5 dp rounded corners, a fill of one colour
                // resource at 20 % alpha and a 1 dp border of that same colour.
                val selectorProperties = WheelPickerDefaults.selectorProperties(
                    true,
                    RoundedCornerShape(5.dp),
                    colorResource(2131100485).copy(alpha = 0.2f),
                    BorderStroke(1.dp, colorResource(2131100485))
                )
                // Remembered with onDateSelected as key, so the same lambda is passed on until the
                // callback itself changes; the conversion uses the system default time zone.
                val onSnappedDateTime = remember(onDateSelected) {
                    { dateTime: LocalDateTime ->
                        onDateSelected(GregorianCalendar.from(dateTime.atZone(ZoneId.systemDefault())))
                    }
                }
                // Five rows and a 24-hour clock; the todayLabel string resource replaces today's
                // formatted date.
                WheelDateTimePicker(
                    startDateTime = startDateTime,
                    minDateTime = minDateTime,
                    maxDateTime = maxDateTime,
                    todayLabel = todayLabel,
                    dateFormatter = formatter,
                    timeFormat = TimeFormat.HOUR_24,
                    size = size,
                    rowCount = 5,
                    textStyle = textStyle,
                    textColor = textColor,
                    selectorProperties = selectorProperties,
                    onScroll = onScroll,
                    onSnappedDateTime = onSnappedDateTime
                )
            }
        }

        // Zero-padded lowercase hex, two digits per byte
        @JvmStatic
        fun toHexString(bytes: ByteArray): String {
            // BigInteger with signum 1 reads the bytes as a non-negative number, and the width of
            // twice the byte count restores leading zeros. Example: bytes 0x00 0x0F give width 4
            // and 000f.
            return String.format("%0" + (bytes.size shl 1) + "x", BigInteger(1, bytes))
        }

        @JvmStatic
        fun postDelayedViewTask(view: View, delayMillis: Long) {
            // After delayMillis, on the view's thread, asks the input method manager to show the
            // soft keyboard for this view with no flags.
            view.postDelayed({ view.context.getSystemService(InputMethodManager::class.java).showSoftInput(view, 0) }, delayMillis)
        }

        @JvmStatic
        fun setEnabledRecursively(view: View, enabled: Boolean) {
            // The view itself is set first, then each child depth-first, so every descendant ends
            // with the same state.
            view.isEnabled = enabled
            if (view is ViewGroup && view.childCount > 0) {
                for (index in 0 until view.childCount) {
                    setEnabledRecursively(view.getChildAt(index), enabled)
                }
            }
        }

        @JvmStatic
        fun isHttpUri(uri: Uri): Boolean {
            val scheme = uri.scheme
            // The scheme check ignores case, so HTTPS counts; a null scheme, as in a relative URI,
            // gives false.
            return scheme != null && (scheme.equals("http", ignoreCase = true) || scheme.equals("https", ignoreCase = true))
        }

        @JvmStatic
        fun sumDimensionsDp(dimens: List<Int>, resources: Resources): Float {
            // getDimension returns pixels, so each is divided by the density. Example: two 16 dp
            // dimensions at density 2 give 32 px each and a sum of 32; an empty list gives 0.
            return dimens.fold(0f) { acc, dimenId ->
                acc + (resources.getDimension(dimenId) / resources.displayMetrics.density)
            }
        }

        // Records a log call as a Sentry breadcrumb
        @JvmStatic
        fun captureLogEvent(tag: String?, level: SentryLevel, message: String?, throwable: Throwable?) {
            val breadcrumb = io.sentry.Breadcrumb()
            breadcrumb.category = "Logcat"
            breadcrumb.message = message
            breadcrumb.level = level
            // Tag and throwable message go in the breadcrumb's data, each only when present; no
            // stack trace is stored.
            if (tag != null) {
                breadcrumb.setData("tag", tag)
            }
            if (throwable != null && throwable.message != null) {
                breadcrumb.setData("throwable", throwable.message!!)
            }
            Sentry.addBreadcrumb(breadcrumb)
        }

        /**
         * Counts the content-URI-triggered requests across this enqueue operation's whole
         * continuation chain and throws if, together with unfinished ones already stored, they
         * exceed the configured limit.
         */
        @JvmStatic
        fun checkContentUriTriggerLimit(
            workDatabase: WorkDatabase,
            configuration: androidx.work.Configuration,
            continuation: androidx.work.impl.WorkContinuationImpl
        ) {
            // Each pass pops one continuation and pushes its parents, so the whole chain is
            // counted.
            val pending = arrayListOf(continuation)
            var alreadyEnqueuedCount = 0
            var currentCount = 0
            while (pending.isNotEmpty()) {
                val current = pending.removeLast()
                val work: List<androidx.work.WorkRequest> = current.work
                // Only requests whose constraints carry content URI triggers count.
                currentCount += work.count { it.workSpec.constraints.hasContentUriTriggers() }
                current.parents?.let { pending.addAll(it) }
            }
            // The database is queried only when this operation adds at least one such request.
            if (currentCount != 0) {
                alreadyEnqueuedCount = workDatabase.workSpecDao().countNonFinishedContentUriTriggerWorkers()
                val limit: Int = configuration.contentUriTriggerWorkersLimit
                // Example: limit 8 with 6 already enqueued: 3 more give 9 and throw, 2 more give
                // exactly 8 and pass.
                if (alreadyEnqueuedCount + currentCount > limit) {
                    throw IllegalArgumentException(
                        "Too many workers with contentUriTriggers are enqueued:\n" +
                                "contentUriTrigger workers limit: $limit;\n" +
                                "already enqueued count: $alreadyEnqueuedCount;\n" +
                                "current enqueue operation count: $currentCount.\n" +
                                "To address this issue you can: \n" +
                                "1. enqueue less workers or batch some of workers with content uri triggers together;\n" +
                                "2. increase limit via Configuration.Builder.setContentUriTriggerWorkersLimit;\n" +
                                "Please beware that workers with content uri triggers immediately occupy slots in " +
                                "JobScheduler so no updates to content uris are missed."
                    )
                }
            }
        }

        @JvmStatic
        fun concatScopes(first: Annotations, second: Annotations): Annotations {
            // An empty side is dropped so no composite wraps a single set; otherwise first is
            // followed by second in one composite.
            if (first.isEmpty()) {
                return second
            }
            if (second.isEmpty()) {
                return first
            }
            return CompositeAnnotations(listOf(first, second))
        }

        // 16 is the auto-cancel flag; the last flag update switches the LED on
        @JvmStatic
        fun applyNotificationDefaults(builder: NotificationCompat.Builder, context: Context, icon: Int = 2131231447) {
            // The small icon is set directly on the wrapped notification and defaults to a fixed
            // drawable resource.
            builder.mNotification.icon = icon
            builder.setAutoCancel(true)
            builder.setSound(RingtoneManager.getDefaultUri(2))
            // The LED takes a colour resource and blinks 3000 ms on, 3000 ms off.
            val color = context.getColor(2131100485)
            val notification = builder.mNotification
            notification.ledARGB = color
            notification.ledOnMS = 3000
            notification.ledOffMS = 3000
            // Infix and and or share precedence and group left, so bit 1 is cleared and then set;
            // every other bit, including auto-cancel set above, stays.
            notification.flags = notification.flags and 1.inv() or 1
        }

        /**
         * Splits a slash-separated class name: text before the last slash outside backticks
         * becomes the dotted package, the rest the relative class name with backticks removed;
         * local passes through unchanged.
         */
        @JvmStatic
        fun parseClassId(string: String, local: Boolean): ClassId {
            val backtickIndex = string.indexOf('`')
            // Searching back from the first backtick keeps slashes inside a quoted name out of the
            // package. Example: a/b/`c/d` gives package a.b and relative name c/d;
            // kotlin/collections/Map.Entry gives kotlin.collections and Map.Entry.
            val lastSlashIndex = string.lastIndexOf("/", if (backtickIndex == -1) string.length else backtickIndex)
            var packageFqName = ""
            val relativeClassName: String
            // With no slash the whole string is the class name and the package name stays empty.
            if (lastSlashIndex == -1) {
                relativeClassName = string.replace("`", "")
            } else {
                packageFqName = string.substring(0, lastSlashIndex).replace('/', '.')
                relativeClassName = string.substring(lastSlashIndex + 1).replace("`", "")
            }
            return ClassId(FqName(packageFqName), FqName(relativeClassName), local)
        }

        /**
         * Returns the holder tagged on this view or its nearest tagged ancestor, stopping where a
         * parent is not a View; null if none is tagged.
         */
        @JvmStatic
        fun findViewStateHolder(view: View): SavedStateRegistryOwner? {
            return generateSequence(view) { it.parent as? View }
                .mapNotNull { it.getTag(2131363429) as? SavedStateRegistryOwner }
                .firstOrNull()
        }
    }
}

/**
 * The option selection's content is the map filter's content lambda (MapFilterContent), run in
 * place; the arguments pass through unchanged.
 */
@Suppress("UNCHECKED_CAST")
@Composable
private fun OptionSelectionContent(
    onOptionChanged: (Int) -> Unit,
    zonesState: State<Boolean>,
    isExpanded: Boolean,
    zones: LiveData<Boolean>,
    stopsState: State<Boolean>,
    stops: LiveData<Boolean>,
    networkState: State<Boolean>,
    network: LiveData<Boolean>,
    liveMapState: State<Boolean>,
    liveMap: LiveData<Boolean>,
    bikesState: State<Boolean>,
    bikes: LiveData<Boolean>,
    mobilityState: State<Boolean>,
    mobility: LiveData<Boolean>,
) = MapFilterContent(
    onOptionChanged as (Any?) -> Unit,
    zonesState as MutableState<Boolean>, isExpanded, zones as MutableLiveData<Boolean>,
    stopsState as MutableState<Boolean>, stops as MutableLiveData<Boolean>,
    networkState as MutableState<Boolean>, network as MutableLiveData<Boolean>,
    liveMapState as MutableState<Boolean>, liveMap as MutableLiveData<Boolean>,
    bikesState as MutableState<Boolean>, bikes as MutableLiveData<Boolean>,
    mobilityState as MutableState<Boolean>, mobility as MutableLiveData<Boolean>,
)(currentComposer, 0)
