/*
 * Wraps one of thirty small computations in a zero-argument function object, chosen by the integer
 * selector given at construction together with a target and a payload. Selectors 0 to 15 mostly
 * work on descriptor, type and resolver objects from kotlin-reflect's internal packages, whose
 * members the file-level suppression lets this code reach. Selectors 16 to 28, and any value
 * outside 0 to 28, cast the target to a particular activity and get its view model from Koin
 * through ViewModelFactory and ScopeLocator, using the payload as the parameters definition. The
 * three constructor values never change, and each call of invoke recomputes its result from them.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import androidx.activity.ComponentActivity
import org.koin.android.ext.android.getKoinScope
import kotlin.reflect.jvm.internal.impl.descriptors.TypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.load.java.lazy.TypeParameterResolver
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotated
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.FunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.resolve.InlineClassesUtilsKt
import kotlin.reflect.jvm.internal.impl.descriptors.FindClassInModuleKt
import kotlin.reflect.jvm.internal.RuntimeTypeMapper
import kotlin.reflect.jvm.internal.DescriptorKFunction
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.impl.metadata.jvm.deserialization.ClassMapperLite
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaClassDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaResolverCache
import kotlin.reflect.jvm.internal.impl.descriptors.NotFoundClasses
import kotlin.reflect.jvm.internal.impl.descriptors.DeclarationDescriptorWithSource
import kotlin.reflect.jvm.internal.impl.descriptors.impl.TypeAliasConstructorDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.name.Name
import org.koin.core.parameter.ParametersDefinition
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInsCustomizer
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames
import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.load.java.JavaTypeQualifiersByElementType
import kotlin.reflect.jvm.internal.types.DescriptorKType
import kotlin.reflect.jvm.internal.impl.renderer.DescriptorRenderer
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaPackage
import kotlin.reflect.jvm.internal.impl.storage.StorageManager
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext
import kotlin.reflect.jvm.internal.impl.types.TypeSubstitutor
import ch.mnc.zvv.oneapp.business.abos.AboBonusPassCalendarActivity
import ch.mnc.zvv.oneapp.business.abos.AboDetailViewModel
import ch.mnc.zvv.oneapp.business.abos.AboOptionsActivity
import ch.mnc.zvv.oneapp.business.abos.AboOffersViewModel
import ch.mnc.zvv.oneapp.business.abos.AboPurchaseOverviewActivity
import ch.mnc.zvv.oneapp.business.abos.AboOrderViewModel
import ch.mnc.zvv.oneapp.business.abos.AboRefundLastValidityActivity
import ch.mnc.zvv.oneapp.business.abos.AboRefundLastValidityViewModel
import ch.mnc.zvv.oneapp.business.abos.AboRefundReasonActivity
import ch.mnc.zvv.oneapp.business.abos.ExchangeAboViewModel
import ch.mnc.zvv.oneapp.business.abos.AboViewModel
import ch.mnc.zvv.oneapp.business.abos.CompanionAboListActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusRefillActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivationViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPaymentViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseSummaryActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.HalftaxPlusSignContractActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.HalfTaxPlusSignViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoJourneyDetailActivity
import ch.mnc.zvv.oneapp.business.cico.CicoJourneyDetailViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoReportActivity
import ch.mnc.zvv.oneapp.business.cico.CicoReportViewModel
import ch.mnc.zvv.oneapp.business.common.ProductRefundOverviewActivity
import ch.mnc.zvv.oneapp.business.common.RefundViewModel
import ch.mnc.zvv.oneapp.business.common.SearchStopRefinedActivity
import ch.mnc.zvv.oneapp.business.common.NearbyStopsViewModel
import java.util.Collections
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance

/**
 * Insertion-ordered set that admits null elements. Case 8 collects into it, so equal substituted
 * descriptors are kept once, in the order first seen.
 */
private typealias DescriptorSet = java.util.LinkedHashSet<Any?>

/**
 * The selector decides how target and payload are read. Each branch casts them to the types it
 * expects, so a selector paired with the wrong objects fails with ClassCastException when invoke
 * is called, not at construction.
 */
class SwitchInvoker(val selector: Int, val target: Any?, val payload: Any?) : () -> Any? {

    // Puts the descriptor in payload and takes the selector last, so callers holding a descriptor
    // pass arguments in a different order than the primary constructor.
    constructor(descriptor: DeclarationDescriptorWithSource, target: Any?, selector: Int) : this(selector, target, descriptor)

    // Always builds selector 15, with the scope as target and the reference holder as payload.
    constructor(owner: LazyJavaScope, member: JavaField, ref: kotlin.jvm.internal.Ref.ObjectRef<*>) : this(15, owner, ref)

    // Nothing is cached, so repeated calls rerun the chosen branch from the same three values.
    override fun invoke(): Any? = when (selector) {
        0 -> {
            // Finds the single descriptor in the function's container whose mapped JVM signature
            // string equals the function's signature. The payload holds the member name to search
            // under.
            val function = target as DescriptorKFunction
            val container = function.container
            val name = payload as String
            val signature = function.signature
            // members keeps every candidate under the name so the failure message can list them,
            // while matching keeps only those with the wanted signature.
            val members: Iterable<*>
            val matching: List<Any?>
            // Constructors are looked up by the JVM name "<init>" among the container's
            // constructor descriptors. Any other name is looked up as functions with that
            // identifier.
            if (name == "<init>") {
                members = container.constructorDescriptors.toList()
                matching = members.filter { member ->
                    val constructor = member
                    // Inline class constructors carry the class descriptor in place of the void return type
                    val jvmSignature = if (constructor.isPrimary && InlineClassesUtilsKt.isInlineClass(constructor.containingDeclaration)) {
                        // The mapped signature of such a constructor must name constructor-impl
                        // and end in the void return "V". Otherwise require throws
                        // IllegalArgumentException with the constructor and its descriptor in the
                        // message.
                        val descriptor = RuntimeTypeMapper.mapSignature(constructor).asString()
                        require(descriptor.startsWith("constructor-impl") && descriptor.endsWith(")V")) {
                            "Invalid signature of $constructor: $descriptor"
                        }
                        // The trailing V is swapped for the class's own JVM descriptor. For
                        // example, "constructor-impl(I)V" becomes "constructor-impl(I)" followed
                        // by what ClassMapperLite yields for the class id. The !! fails if the
                        // containing declaration has no class id.
                        val classId = DescriptorUtilsKt.getClassId(constructor.containingDeclaration)!!
                        descriptor.removeSuffix("V") + ClassMapperLite.mapClass(classId.asString())
                    } else {
                        // Other constructors, including secondary ones of inline classes, are
                        // compared by their plain mapped signature.
                        RuntimeTypeMapper.mapSignature(constructor).asString()
                    }
                    jvmSignature == signature
                }
            } else {
                members = container.getFunctions(Name.identifier(name))
                // Overloads share a name, so the filter keeps only those whose mapped signature
                // matches exactly.
                matching = members.filter { RuntimeTypeMapper.mapSignature(it).asString() == signature }
            }
            // Zero matches and more than one match both fail. The message lists every candidate
            // under the name, rendered in debug form with its mapped signature, or says no members
            // were found when there are none.
            if (matching.size != 1) {
                val allMembers = members.joinToString("\n", transform = { DescriptorRenderer.DEBUG_TEXT.render(it as DeclarationDescriptor) + " | " + RuntimeTypeMapper.mapSignature(it).asString() })
                throw KotlinReflectionInternalError(
                    "Function '$name' (JVM signature: $signature) not resolved in $container:" +
                        (if (allMembers.isEmpty()) " no members found" else "\n$allMembers")
                )
            }
            // Exactly one element remains here, so single cannot throw.
            matching.single()
        }
        1 -> {
            // The arguments of the type, each with its variance; star projections map to STAR.
            (target as DescriptorKType).arguments
        }
        // Renders an annotation as "@" plus the class's canonical name and its "(key=value, ...)"
        // members in the map's iteration order. An empty map still yields "()", and a class
        // without a canonical name prints "null".
        2 -> buildString {
            append('@')
            // For the members that follow, each value is wrapped in a one-element array for
            // deepToString and the outer brackets are removed. So 5 renders as 5, and an IntArray
            // of 1 and 2 as [1, 2], with nested arrays expanded as well.
            append((target as Class<*>).canonicalName)
            (payload as Map<*, *>).entries.joinTo(this, ", ", "(", ")", transform = { (key, value) -> "$key=" + java.util.Arrays.deepToString(arrayOf(value)).removeSurrounding("[", "]") })
        }
        3 -> {
            val source = target as JvmBuiltInClassDescriptorFactory
            // Builds the class for the top-level kotlin.Cloneable id. toSafe turns the unsafe name
            // constant into the FqName that ClassId.topLevel takes.
            source.createClass(ClassId.topLevel(StandardNames.FqNames.cloneable.toSafe()))
        }
        4 -> {
            val builtIns = target as JvmBuiltIns
            builtIns.customizer
        }
        5 -> {
            val builtInsPackage = target as JvmBuiltInsCustomizer
            // The customizer's settings and owner module are private in kotlin-reflect 2.3.21.
            throw UnsupportedOperationException("Cloneable type of $builtInsPackage is not reachable")
        }
        6 -> {
            val holder = target as LazyJavaClassDescriptor
            // Only the class descriptor given as payload differs in the new holder; the qualifiers
            // are passed on as the same Lazy and are not evaluated here.
            holder.`copy$descriptors_jvm`(JavaResolverCache.EMPTY, payload as ClassDescriptor)
        }
        7 -> (payload as AbstractTypeParameterDescriptor).defaultType
        8 -> {
            val overridden = DescriptorSet()
            // Each overridden function is substituted with the target substitutor. Results equal
            // to one already added are dropped by the set, and the set's element type admits null
            // results.
            for (function in (payload as FunctionDescriptor).overriddenDescriptors) {
                overridden.add(function.substitute(target as TypeSubstitutor))
            }
            overridden
        }
        9 -> {
            val owner = target as TypeAliasConstructorDescriptorImpl
            // The copy with a dispatch receiver is built by a private constructor in kotlin-reflect
            // 2.3.21.
            throw UnsupportedOperationException("Constructor copy of $owner is not reachable")
        }
        10 -> {
            val components = (target as LazyJavaResolverContext).components
            // Looks up the built-in class whose fully qualified name is the annotation's, through
            // the module of the context's components, and returns that class's default type.
            components.module.builtIns.getBuiltInClassByFqName((payload as JavaAnnotationDescriptor).fqName).defaultType
        }
        11 -> {
            // Cases 11 and 12 differ only in where the annotations come from: here they are read
            // off an annotated payload, while in 12 the payload is the annotations. Both merge
            // them onto the context's current default qualifiers, so the result depends on the
            // qualifiers that context already carries.
            val annotations = (payload as Annotated).annotations
            val context = target as LazyJavaResolverContext
            val components = context.components
            val qualifiers = context.defaultTypeQualifiers
            components.annotationTypeQualifierResolver.extractAndMergeDefaultQualifiers(qualifiers, annotations, false)
        }
        12 -> {
            val context = target as LazyJavaResolverContext
            val additionalAnnotations = payload as Annotations
            val components = context.components
            val qualifiers = context.defaultTypeQualifiers
            components.annotationTypeQualifierResolver.extractAndMergeDefaultQualifiers(qualifiers, additionalAnnotations, false)
        }
        // Takes the first fragment for the package's name, or null when the provider returns none.
        13 -> {
            (target as LazyJavaPackageFragmentProvider).getPackageFragments((payload as JavaPackage).fqName).firstOrNull()
        }
        14 -> {
            val classFinder = (target as LazyJavaResolverContext).components.finder
            val packageFqName = (payload as JavaPackage).fqName
            // The lookup yields no result
            null
        }
        15 -> {
            val components = (target as LazyJavaScope).c.components
            val descriptor = (payload as kotlin.jvm.internal.Ref.ObjectRef<*>).element as PropertyDescriptor
            val initializerEvaluator = components.javaPropertyInitializerEvaluator
            // The lookup yields no result
            null
        }
        16 -> {
            // Cases 16 to 28 and the else branch share one shape. The target is cast to one
            // activity type, and that activity's view-model store, default creation extras and
            // Koin scope are handed to ViewModelFactory, with no qualifier and the payload as
            // parameters, for a fixed view-model class.
            val activity: ComponentActivity = target as AboBonusPassCalendarActivity
            ViewModelFactory.resolve(
                AboDetailViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras,
                null, ScopeLocator.scopeOf(activity), payload as ParametersDefinition
            )
        }
        17 -> {
            val activity: ComponentActivity = target as AboOptionsActivity
            ViewModelFactory.resolve(
                AboOffersViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras,
                null, ScopeLocator.scopeOf(activity), payload as ParametersDefinition
            )
        }
        18 -> {
            val activity: ComponentActivity = target as AboPurchaseOverviewActivity
            ViewModelFactory.resolve(
                AboOrderViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras,
                null, ScopeLocator.scopeOf(activity), payload as ParametersDefinition
            )
        }
        19 -> {
            val activity: ComponentActivity = target as AboRefundLastValidityActivity
            ViewModelFactory.resolve(
                AboRefundLastValidityViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras,
                null, ScopeLocator.scopeOf(activity), payload as ParametersDefinition
            )
        }
        20 -> {
            val activity: ComponentActivity = target as AboRefundReasonActivity
            ViewModelFactory.resolve(
                ExchangeAboViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras,
                null, ScopeLocator.scopeOf(activity), payload as ParametersDefinition
            )
        }
        21 -> {
            val activity: ComponentActivity = target as CompanionAboListActivity
            ViewModelFactory.resolve(
                AboViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras,
                null, ScopeLocator.scopeOf(activity), payload as ParametersDefinition
            )
        }
        22 -> {
            val activity: ComponentActivity = target as HalftaxPlusRefillActivity
            ViewModelFactory.resolve(
                HalftaxPlusActivationViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras,
                null, ScopeLocator.scopeOf(activity), payload as ParametersDefinition
            )
        }
        23 -> {
            val activity: ComponentActivity = target as HalftaxPlusPaymentActivity
            ViewModelFactory.resolve(
                HalftaxPlusPaymentViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras,
                null, ScopeLocator.scopeOf(activity), payload as ParametersDefinition
            )
        }
        24 -> {
            val activity: ComponentActivity = target as HalftaxPlusPurchaseSummaryActivity
            ViewModelFactory.resolve(
                HalftaxPlusPurchaseViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras,
                null, ScopeLocator.scopeOf(activity), payload as ParametersDefinition
            )
        }
        25 -> {
            val activity: ComponentActivity = target as HalftaxPlusSignContractActivity
            ViewModelFactory.resolve(
                HalfTaxPlusSignViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras,
                null, ScopeLocator.scopeOf(activity), payload as ParametersDefinition
            )
        }
        26 -> {
            val activity: ComponentActivity = target as CicoJourneyDetailActivity
            ViewModelFactory.resolve(
                CicoJourneyDetailViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras,
                null, ScopeLocator.scopeOf(activity), payload as ParametersDefinition
            )
        }
        27 -> {
            val activity: ComponentActivity = target as CicoReportActivity
            ViewModelFactory.resolve(
                CicoReportViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras,
                null, ScopeLocator.scopeOf(activity), payload as ParametersDefinition
            )
        }
        28 -> {
            val activity: ComponentActivity = target as ProductRefundOverviewActivity
            ViewModelFactory.resolve(
                RefundViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras,
                null, ScopeLocator.scopeOf(activity), payload as ParametersDefinition
            )
        }
        else -> {
            // Any selector not matched above, such as -1 or 40, lands here. An unknown selector
            // therefore fails with ClassCastException unless its target happens to be this
            // activity.
            val activity: ComponentActivity = target as SearchStopRefinedActivity
            ViewModelFactory.resolve(
                NearbyStopsViewModel::class, activity.viewModelStore, activity.defaultViewModelCreationExtras,
                null, ScopeLocator.scopeOf(activity), payload as ParametersDefinition
            )
        }
    }
}

/** Koin's view-model lookup, under the name the lazy view-model initializers above call. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
private object ViewModelFactory {
    /**
     * Forwards to Koin's resolveViewModel, passing null for its key argument. The qualifier and
     * parameters given by the caller pass through unchanged.
     */
    fun <T : androidx.lifecycle.ViewModel> resolve(
        vmClass: kotlin.reflect.KClass<T>,
        viewModelStore: androidx.lifecycle.ViewModelStore,
        extras: androidx.lifecycle.viewmodel.CreationExtras,
        qualifier: org.koin.core.qualifier.Qualifier?,
        scope: org.koin.core.scope.Scope,
        parameters: org.koin.core.parameter.ParametersDefinition?,
    ): T = org.koin.androidx.viewmodel.resolveViewModel(vmClass, viewModelStore, null, extras, qualifier, scope, parameters)
}

/** The Koin scope of an activity: its own scope when it has one, otherwise the root scope. */
@OptIn(org.koin.core.annotation.KoinInternalApi::class)
private object ScopeLocator {
    /**
     * Takes ComponentCallbacks rather than an activity, so any activity cast to ComponentActivity
     * above can be passed. The scope is looked up again on every call.
     */
    fun scopeOf(owner: android.content.ComponentCallbacks): org.koin.core.scope.Scope = owner.getKoinScope()
}
