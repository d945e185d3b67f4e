/*
 * Maps an integer kind to one deferred computation over a single untyped target, so one function
 * class can back many lazy values. The caller fixes target and kind at construction, and each
 * invoke reruns the selected branch. Kinds 0 to 17 work on kotlin-reflect descriptor objects,
 * building getters, bound types, scopes, hash codes or argument maps. Kinds 18 to 28 and the
 * fallback return Android screen objects or their Koin-provided view models. Every branch first
 * casts target to the type it expects, so a mismatched target and kind fails with a cast exception
 * at invoke time, not at construction.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl
import kotlin.reflect.jvm.internal.getOrCreateModule
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope
import kotlin.reflect.jvm.internal.DescriptorKProperty0
import kotlin.reflect.jvm.internal.DescriptorKProperty1
import kotlin.reflect.jvm.internal.DescriptorKProperty2
import kotlin.reflect.jvm.internal.types.DescriptorKType
import kotlin.reflect.jvm.internal.KTypeParameterImpl
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltIns
import kotlin.reflect.jvm.internal.impl.descriptors.ScopesHolderForClass
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeAliasDescriptor
import kotlin.reflect.jvm.internal.impl.resolve.scopes.DescriptorKindFilter
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.BuiltInAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaRetentionAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.components.JavaTargetAnnotationDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.JvmPackageScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.types.checker.KotlinTypeRefiner
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity
import ch.mnc.zvv.oneapp.business.cico.CicoBaseViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoRequirementsViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoSettingsActivity
import ch.mnc.zvv.oneapp.business.cico.PaymentViewModel
import ch.mnc.zvv.oneapp.business.cico.OnboardingCicoActivity
import ch.mnc.zvv.oneapp.business.cico.RegisterPhoneNumberActivity
import ch.mnc.zvv.oneapp.business.cico.CicoPhoneVerificationViewModel
import ch.mnc.zvv.oneapp.business.cico.SmartStopCountdownFragment
import ch.mnc.zvv.oneapp.business.common.CommonViewModel
import ch.mnc.zvv.oneapp.business.common.ProductOptionsPaymentMethodsFragment
import ch.mnc.zvv.oneapp.business.talrivan.detail.CommuterRouteDetailActivity
import ch.mnc.zvv.oneapp.business.departureboard.DepartureBoardFragment
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchActivity
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchViewModel
import ch.mnc.zvv.oneapp.business.livechat.LiveChatActivity
import ch.mnc.zvv.oneapp.business.livechat.LiveChatViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketsViewModel

/** Evaluates one of several deferred computations on [target], chosen by [kind]. */
@OptIn(KoinInternalApi::class)
class SwitchedProvider(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : () -> Any? {
    /**
     * No result is stored here, so two calls run the branch twice and may return distinct objects.
     */
    override fun invoke(): Any? = when (kind) {
        // Fetches or builds the module data for the container's Java class; MulticardRepository's
        // moduleData depends on this branch.
        0 -> {
            val container = target as KDeclarationContainerImpl
            container.jClass.getOrCreateModule()
        }
        // Kinds 1 to 3 wrap the property in the getter type that matches its receiver count: none,
        // one or two.
        1 -> {
            val owner = target as DescriptorKProperty0<Any?>
            DescriptorKProperty0.Getter(owner)
        }
        2 -> { val owner = target as DescriptorKProperty1<Any?, Any?>; DescriptorKProperty1.Getter(owner) }
        3 -> { val owner = target as DescriptorKProperty2<Any?, Any?, Any?>; DescriptorKProperty2.Getter(owner) }
        // Builds one DescriptorKType for each declared upper bound, in declaration order, each
        // with a null Java type; a parameter bounded by Comparable and Serializable yields a list
        // of two.
        4 -> {
            val parameter = target as KTypeParameterImpl
            parameter.descriptor.upperBounds.map { DescriptorKType(it, null) }
        }
        5 -> {
            // Same scheme as java.lang.annotation.Annotation.hashCode()
            val map = target as Map<String, Any>
            // Summing the per-entry terms makes the result independent of map iteration order; an
            // empty map gives 0.
            var hash = 0
            for ((key, value) in map) {
                // xor binds looser than * and tighter than +=, so each entry adds (keyHash * 127)
                // xor valueHash; for the single entry "a" to 1 that is 97 * 127 = 12319, xor 1 =
                // 12318. Primitive and object arrays hash by content, so equal arrays in two maps
                // give equal totals.
                hash += key.hashCode() * 127 xor
                    when (value) {
                        is BooleanArray -> value.contentHashCode()
                        is CharArray -> value.contentHashCode()
                        is ByteArray -> value.contentHashCode()
                        is ShortArray -> value.contentHashCode()
                        is IntArray -> value.contentHashCode()
                        is FloatArray -> value.contentHashCode()
                        is LongArray -> value.contentHashCode()
                        is DoubleArray -> value.contentHashCode()
                        is Array<*> -> value.contentHashCode()
                        else -> value.hashCode()
                    }
            }
            hash
        }
        // Once the cast succeeds this branch always throws, so a provider of kind 6 never produces
        // a value.
        6 -> {
            val holder = target as JvmBuiltIns
            // The settings computation and its one-shot result are private in kotlin-reflect 2.3.21.
            throw UnsupportedOperationException("Settings of $holder are not reachable")
        }
        // Asks the holder for the class scope under the default type refiner, not a
        // module-specific one.
        7 -> { val holder = target as ScopesHolderForClass<*>; holder.getScope(KotlinTypeRefiner.Default.INSTANCE) }
        8 -> { val annotations = target as BuiltInAnnotationDescriptor; annotations.type }
        9 -> {
            // Builds a substituted copy of each constructor of the underlying class.
            (target as AbstractTypeAliasDescriptor).typeAliasConstructors
        }
        // The scope's debug name embeds the parameter name, for example "Scope for type parameter
        // T", and its content is the intersection of all upper bounds.
        10 -> {
            val holder = target as AbstractTypeParameterDescriptor
            TypeIntersectionScope.create("Scope for type parameter " + holder.name.asString(), holder.upperBounds)
        }
        // DescriptorKindFilter.ALL together with a name predicate that accepts every name returns
        // every contributed descriptor unfiltered.
        11 -> {
            (target as MemberScope).getContributedDescriptors(DescriptorKindFilter.ALL) { true }
        }
        // Kinds 12, 23, 25 and 27 compute nothing: they return target itself once the cast
        // confirms its type.
        12 -> target as List<*>
        13 -> (target as ValueParameterDescriptorImpl.WithDestructuringDeclaration).destructuringVariables
        // Produces one string per configured level: the global one first, then the under-migration
        // one if set, then one "@annotation:level" item per user-defined annotation in map
        // iteration order. The array therefore has 1, plus 0 or 1, plus the map size items.
        14 -> {
            val builder = ArrayList<String>()
            val settings = target as Jsr305Settings
            builder.add(settings.globalLevel.description)
            val migrationLevel = settings.migrationLevel
            if (migrationLevel != null) {
                builder.add("under-migration:" + migrationLevel.description)
            }
            for (entry in settings.userDefinedLevelForSpecificAnnotation.entries) {
                // Each value is cast to ReportLevel before its description is read, so a map
                // holding any other value type throws here.
                builder.add("@" + entry.key + ":" + (entry.value as ReportLevel).description)
            }
            builder.toTypedArray()
        }
        // Kinds 15 and 16 expose the value arguments of the Java retention and target annotation
        // descriptors.
        15 -> (target as JavaRetentionAnnotationDescriptor).allValueArguments
        16 -> (target as JavaTargetAnnotationDescriptor).allValueArguments
        17 -> {
            val packageScope = target as JvmPackageScope
            // The package's Kotlin part scopes are private in kotlin-reflect 2.3.21.
            throw UnsupportedOperationException("Kotlin part scopes of $packageScope are not reachable")
        }
        // Like kind 6, this branch always throws once the cast passes.
        18 -> {
            val halftaxPlusShopActivity = target as HalftaxPlusShopActivity
            // Each view-model branch from 18 to 28 passes the activity's own ViewModelStore and
            // default creation extras, with no key, qualifier or parameters. The instance is
            // therefore tied to that activity's store and created through the activity's Koin
            // scope.
            resolveViewModel(
                HalftaxPlusShopViewModel::class,
                halftaxPlusShopActivity.viewModelStore, null,
                halftaxPlusShopActivity.defaultViewModelCreationExtras,
                null,
                halftaxPlusShopActivity.getKoinScope(),
                null,
            )
        }
        19 -> {
            val cicoHistoryActivity = target as CicoHistoryActivity
            // The history screen receives the shared CicoBaseViewModel type rather than a
            // screen-specific one.
            resolveViewModel(
                CicoBaseViewModel::class,
                cicoHistoryActivity.viewModelStore, null,
                cicoHistoryActivity.defaultViewModelCreationExtras,
                null,
                cicoHistoryActivity.getKoinScope(),
                null,
            )
        }
        20 -> {
            val cicoSettingsActivity = target as CicoSettingsActivity
            resolveViewModel(
                PaymentViewModel::class,
                cicoSettingsActivity.viewModelStore, null,
                cicoSettingsActivity.defaultViewModelCreationExtras,
                null,
                cicoSettingsActivity.getKoinScope(),
                null,
            )
        }
        21 -> {
            val onboardingCicoActivity = target as OnboardingCicoActivity
            resolveViewModel(
                CicoRequirementsViewModel::class,
                onboardingCicoActivity.viewModelStore, null,
                onboardingCicoActivity.defaultViewModelCreationExtras,
                null,
                onboardingCicoActivity.getKoinScope(),
                null,
            )
        }
        22 -> {
            val register = target as RegisterPhoneNumberActivity
            resolveViewModel(
                CicoPhoneVerificationViewModel::class,
                register.viewModelStore, null,
                register.defaultViewModelCreationExtras,
                null,
                register.getKoinScope(),
                null,
            )
        }
        23 -> target as SmartStopCountdownFragment
        24 -> {
            // Casting to BaseActivity lets any subclass serve as target, and CommonViewModel is
            // then held in that subclass's own store.
            val commonActivity = target as BaseActivity
            resolveViewModel(
                CommonViewModel::class,
                commonActivity.viewModelStore, null,
                commonActivity.defaultViewModelCreationExtras,
                null,
                commonActivity.getKoinScope(),
                null,
            )
        }
        25 -> target as ProductOptionsPaymentMethodsFragment
        26 -> {
            val commuterRouteDetailActivity = target as CommuterRouteDetailActivity
            resolveViewModel(
                TicketsViewModel::class,
                commuterRouteDetailActivity.viewModelStore, null,
                commuterRouteDetailActivity.defaultViewModelCreationExtras,
                null,
                commuterRouteDetailActivity.getKoinScope(),
                null,
            )
        }
        27 -> target as DepartureBoardFragment
        28 -> {
            val departureBoardSearchActivity = target as DepartureBoardSearchActivity
            resolveViewModel(
                DepartureBoardSearchViewModel::class,
                departureBoardSearchActivity.viewModelStore, null,
                departureBoardSearchActivity.defaultViewModelCreationExtras,
                null,
                departureBoardSearchActivity.getKoinScope(),
                null,
            )
        }
        else -> {
            // Every kind outside 0 to 28 lands here, negative values included. Unlike the branches
            // above, this branch takes LiveChatViewModel straight from the activity's Koin scope
            // without the ViewModelStore, so whether an instance is reused depends on that scope's
            // definition.
            val liveChatActivity = target as LiveChatActivity
            liveChatActivity.getKoinScope().get(LiveChatViewModel::class, null, null)
        }
    }
}
