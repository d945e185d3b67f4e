@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.getKoinScope
import kotlin.reflect.jvm.internal.KDeclarationContainerImpl as H_2
import kotlin.reflect.jvm.internal.getOrCreateModule
import kotlin.reflect.jvm.internal.impl.descriptors.impl.AbstractTypeParameterDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.Jsr305Settings
import kotlin.reflect.jvm.internal.impl.load.java.ReportLevel
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.resolve.scopes.TypeIntersectionScope
import B5.I_2
import B5.L_2
import B5.M_2
import B5.N
import B5.O_2
import B5.P_2
import B5.Q_2
import B5.s0_2
import B5.t0_2
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.HalftaxPlusShopViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryActivity
import ch.mnc.zvv.oneapp.business.cico.CicoHistoryViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoRequirementsViewModel
import ch.mnc.zvv.oneapp.business.cico.CicoSettingsActivity
import ch.mnc.zvv.oneapp.business.cico.CicoSettingsViewModel
import ch.mnc.zvv.oneapp.business.cico.OnboardingCicoActivity
import ch.mnc.zvv.oneapp.business.cico.RegisterPhoneNumberActivity
import ch.mnc.zvv.oneapp.business.cico.RegisterPhoneNumberViewModel
import ch.mnc.zvv.oneapp.business.cico.SmartStopCountdownFragment
import ch.mnc.zvv.oneapp.business.common.CommonActivity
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
     * kind picks the branch, and target must have the type that branch casts to, or a
     * ClassCastException is thrown. Any kind not listed, including negatives, falls through to the
     * LiveChatActivity branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val container = target as H_2
            getOrCreateModule(container.jClass)
        }
        1 -> {
            val owner = target as M_2
            L_2(owner)
        }
        2 -> { val owner = target as O_2; N(owner) }
        3 -> { val owner = target as Q_2; P_2(owner) }
        4 -> {
            val parameter = target as t0_2
            parameter.a.upperBounds.map { s0_2(it, null) }
        }
        5 -> {
            // Same scheme as java.lang.annotation.Annotation.hashCode()
            val map = target as Map<String, Any>
            // Entry hashes are summed, so iteration order does not change the result. An empty map
            // yields 0.
            var hash = 0
            for ((key, value) in map) {
                // Multiplication binds tighter than infix xor, so this is (key hash * 127) xor
                // value hash. Arrays hash by content, so equal contents give equal hashes.
                // Example: key "a" (97) with value 1 gives 12319 xor 1 = 12318.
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
        6 -> {
            val holder = target as G5.j_2
            // f is cleared after the first call. Evaluating this branch twice on the same holder
            // therefore throws this AssertionError.
            val factory = holder.f ?: throw AssertionError("JvmBuiltins instance has not been initialized properly")
            val result = factory.invoke() as G5.i
            // Dropping the factory after use makes this a one-shot initializer.
            holder.f = null
            result
        }
        7 -> { val holder = target as H5.N; holder.b.invoke(w6.f_2.a) as o6.p_2 }
        8 -> { val annotations = target as I5.k_2; annotations.a.j(annotations.b).k() }
        9 -> {
            // Builds a substituted copy of each constructor of the underlying class.
            val alias = target as K5.g_2
            val typeAlias = alias as t6.t_2
            val classDescriptor = typeAlias.F0()
            if (classDescriptor == null) {
                emptyList()
            } else {
                // A constructor whose substitution or parameter copy yields null is left out. It
                // does not fail the whole list.
                classDescriptor.s().mapNotNull { constructor ->
                    val storageManager = alias.e
                    val substitutor = if (typeAlias.F0() == null) null else v6.T_2.d(typeAlias.G0())
                    if (substitutor == null) return@mapNotNull null
                    val substituted = constructor.b_4(substitutor) ?: return@mapNotNull null
                    val original = constructor as K5.v
                    val created: K5.v = K5.O_2(
                        storageManager,
                        alias,
                        substituted,
                        null,
                        (constructor as I5.b_2).annotations,
                        original.kind,
                        alias.c(),
                    )
                    val valueParameters = K5.v.J0(created, original.P(), substitutor, false, false, null)
                        ?: return@mapNotNull null
                    val returnType = v6.c_2.E(v6.c_2.l((substituted as K5.v).g.w0()), typeAlias.k())
                    val dispatchReceiver = original.j_3
                    val emptyAnnotations = I5.h_2.a
                    val receiverParameter = if (dispatchReceiver != null) {
                        h6.k_2.k(created, substitutor.g(dispatchReceiver.type, v6.Z_2.INVARIANT), emptyAnnotations)
                    } else {
                        null
                    }
                    val ownerClass = typeAlias.F0()
                    val contextReceivers = if (ownerClass != null) {
                        // The index suffix gives each context receiver a distinct name.
                        original.a0().mapIndexed { index, receiver ->
                            val parameter = receiver as K5.w_2
                            val type = substitutor.g(parameter.type, v6.Z_2.INVARIANT)
                            val value = parameter.F0() as p6.a_2
                            K5.w_2(
                                ownerClass,
                                p6.a_2(ownerClass, type, value.D0()),
                                emptyAnnotations,
                                f6.e_2.e("${f6.f_2.b}_$index"),
                            )
                        }
                    } else {
                        emptyList()
                    }
                    created.K0(
                        receiverParameter,
                        null,
                        contextReceivers,
                        alias.l(),
                        valueParameters,
                        returnType,
                        H5.z_2.FINAL,
                        alias.f,
                    )
                    created
                }
            }
        }
        10 -> {
            val holder = target as I_2
            TypeIntersectionScope.create("Scope for type parameter " + (holder.b as Name).asString(), (holder.c as AbstractTypeParameterDescriptor).upperBounds)
        }
        11 -> {
            val scope = target as K5.r_2
            // Using a set means a member found by both lookups, or under several names, appears
            // once.
            val members = HashSet<Any?>()
            val names = scope.e.i.invoke() as Set<f6.e_2>
            for (name in names) {
                val location = P5.c_2.FOR_NON_TRACKED_SCOPE
                members.addAll(scope.a(name, location))
                members.addAll(scope.c(name, location))
            }
            members
        }
        // Only the List type is checked at runtime. Element types are erased and not verified.
        12 -> target as List<*>
        13 -> (target as K5.Q_2).l.value as List<*>
        14 -> {
            val builder = ArrayList<String>()
            val settings = target as Jsr305Settings
            // Output order is the settings.a value first, then the optional migration entry, then
            // one "@key:value" per map entry.
            builder.add(settings.globalLevel.description)
            val migrationLevel = settings.migrationLevel
            if (migrationLevel != null) {
                builder.add("under-migration:" + migrationLevel.description)
            }
            for (entry in settings.userDefinedLevelForSpecificAnnotation.entries) {
                builder.add("@" + entry.key + ":" + (entry.value as ReportLevel).description)
            }
            builder.toTypedArray()
        }
        15 -> {
            val argument = (target as R5.i).d
            val enumValue = argument as? N5.s_2
            // An argument that is not an N5.s_2, or has no entry in the map, ends in an empty
            // result map.
            val mapped = if (enumValue != null) {
                (R5.e_2.b as Map<*, *>)[f6.e_2.e(enumValue.b.name).b()] as I5.n_2?
            } else {
                null
            }
            val value = if (mapped != null) {
                val fqName = E5.o_2.v
                j6.i(f6.b_2(fqName.b(), fqName.a.f()), f6.e_2.e(mapped.name))
            } else {
                null
            }
            if (value != null) mapOf(R5.c_2.c to value) else emptyMap()
        }
        16 -> {
            val argument = (target as R5.j_2).d
            val value = when (argument) {
                is N5.g_2 -> R5.e_2.a(argument.a())
                is N5.s_2 -> R5.e_2.a(listOf(argument))
                else -> null
            }
            // Argument kinds not matched above give an empty map rather than an error.
            if (value != null) mapOf(R5.c_2.b to value) else emptyMap()
        }
        17 -> {
            val packageScope = target as U5.d_2
            val partClasses = pl.edu.icm.jlargearrays.t_2.a(packageScope.c.i, U5.s_2.m[0]) as Map<*, *>
            // Part classes for which no scope is returned are skipped.
            val scopes = partClasses.values.mapNotNull { partClass ->
                (packageScope.b.a as T5.a_2).d.a(packageScope.c, partClass as M5.b_2)
            }
            (io.sentry.config.a_2.E(scopes) as Collection<o6.p_2>).toTypedArray()
        }
        18 -> {
            // Each activity branch resolves its view model against that activity's own
            // viewModelStore and default creation extras, so the instance follows the activity's
            // lifecycle.
            val halftaxPlusShopActivity = target as HalftaxPlusShopActivity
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
            resolveViewModel(
                CicoHistoryViewModel::class,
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
                CicoSettingsViewModel::class,
                cicoSettingsActivity.viewModelStore, null,
                cicoSettingsActivity.defaultViewModelCreationExtras,
                null,
                cicoSettingsActivity.getKoinScope(),
                null,
            )
        }
        21 -> {
            // This activity resolves CicoRequirementsViewModel, not a view model named after
            // itself.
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
                RegisterPhoneNumberViewModel::class,
                register.viewModelStore, null,
                register.defaultViewModelCreationExtras,
                null,
                register.getKoinScope(),
                null,
            )
        }
        23 -> target as SmartStopCountdownFragment
        24 -> {
            val commonActivity = target as CommonActivity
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
            // This activity resolves TicketsViewModel, not a view model named after itself.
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
            val liveChatActivity = target as LiveChatActivity
            // Unlike the other activity branches, this one resolves through d4.m_2.G alone and
            // passes neither viewModelStore nor creation extras.
            liveChatActivity.getKoinScope().get(LiveChatViewModel::class, null, null)
        }
    }
}
