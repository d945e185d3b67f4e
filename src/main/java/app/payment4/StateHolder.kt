/*
 * Holds a type tag, a flag and two untyped slots whose meaning depends on the constructor. For a
 * payment launch, owner is the handle PaymentLifecycleObserver registers, context the result
 * handler and flag a launch in progress. For type 5, context is the set of registered entity
 * classes and owner a ConverterRegistry that converterFor caches into. For type 2, owner maps
 * pending nodes and context queues actions, both emptied by clearAll or commit. Methods cast the
 * slots, so each needs a holder built for it.
 */
package app.payment4

import android.content.ActivityNotFoundException

import androidx.collection.l_2
import androidx.compose.foundation.text.selection.K_2
import androidx.compose.foundation.text.selection.q_2
import androidx.compose.ui.focus.FocusState as r_2
import androidx.compose.ui.focus.t_2
import androidx.compose.ui.input.pointer.u

import app.auth.MelrivelResultHandler
import app.compose.utils.PointerSnapshot

import callbacks.Action

import ch.mnc.zvv.oneapp.business.abos.AbosComposeContent

import converters.AdapterFactory
import converters.FutureConverter
import converters.PrimitiveConverter
import converters.ScalarConverter

import descriptors.CallableMember
import descriptors.TypeParameter

import entities.EntityAdapter
import entities.EntityConverter

import exceptions.PaymentRequestException

import overrides.Equivalence

import registry.ConverterRegistry

import results.ResultLauncher


import typecheck.ConstructorEquality

import typeconstructors.TypeConstructorNode

import vectors.GrowableArray

class StateHolder : K_2, ConstructorEquality {
    @JvmField
    val type: Int

    /**
     * launch refuses to start while this is true; clearAll and commit reset it, and areEqual
     * passes it to the equivalence check.
     */
    @JvmField
    var flag: Boolean = false

    @JvmField
    var context: Any? = null

    @JvmField
    var owner: Any? = null

    constructor(type: Int, owner: Any?, context: Any?, flag: Boolean) {
        this.type = type
        this.flag = flag
        this.owner = owner
        this.context = context
    }

    constructor(collection: l_2, pointers: PointerSnapshot) {
        type = 3
        owner = collection
        context = pointers
    }

    /**
     * Only types 2 and 5 fill the slots; any other value leaves owner and context null and flag
     * false.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            2 -> {
                owner = LinkedHashMap<Any?, Any?>()
                context = GrowableArray(arrayOfNulls<Action>(16))
            }
            5 -> {
                flag = false
                context = HashSet<Any?>(128)
                // registry.owner points back to this holder, which converterFor passes to each
                // EntityAdapter it builds.
                val registry = ConverterRegistry()
                registry.callStack = ThreadLocal<Any?>()
                registry.pending = ThreadLocal<Any?>()
                val converters = ArrayList<Any?>(256)
                registry.converters = converters
                val factories = ArrayList<Any?>(64)
                registry.factories = factories
                registry.cache = HashMap<Any?, Any?>(128)
                registry.extras = HashMap<Any?, Any?>(128)
                registry.owner = this
                factories.add(AdapterFactory())
                converters.add(ScalarConverter())
                converters.add(PrimitiveConverter(1))
                converters.add(PrimitiveConverter(0))
                owner = registry
            }
        }
    }

    /**
     * Shares the source's converters and factories by adding them to fresh lists, but starts with
     * an empty entity set, cache and extras, so converterFor throws for any class while the set
     * stays empty.
     */
    constructor(other: StateHolder) {
        type = 5
        flag = false
        context = HashSet<Any?>(128)
        val source = other.owner as ConverterRegistry
        val registry = ConverterRegistry()
        registry.callStack = ThreadLocal<Any?>()
        registry.pending = ThreadLocal<Any?>()
        val converters = ArrayList<Any?>(256)
        registry.converters = converters
        val factories = ArrayList<Any?>(64)
        registry.factories = factories
        registry.cache = HashMap<Any?, Any?>(128)
        registry.extras = HashMap<Any?, Any?>(128)
        registry.owner = this
        converters.addAll(source.converters as ArrayList<*>)
        factories.addAll(source.factories as ArrayList<*>)
        owner = registry
    }

    /**
     * The same node is equal; otherwise only two type-parameter declarations are compared, through
     * the shared Equivalence with flag and a matcher built from owner and context, and any other
     * pair is unequal.
     */
    override fun areEqual(c1: TypeConstructorNode, c2: TypeConstructorNode): Boolean {
        if (c1 == c2) {
            return true
        }
        val first = c1.declaration()
        val second = c2.declaration()
        if (first is TypeParameter && second is TypeParameter) {
            val equivalence = Equivalence.shared
            val matcher = AbosComposeContent(7, owner as CallableMember, context as CallableMember)
            return equivalence.areEquivalent(first, second, flag, matcher)
        }
        return false
    }

    /**
     * Resolves c1 to its nearest registered class: with Base registered and Sub extending it, the
     * loop tests Sub and then finds Base, so both share one cached converter; reaching Object
     * without a match throws IllegalArgumentException.
     */
    fun converterFor(c1: Class<*>): EntityConverter {
        // Walk up the class hierarchy to the nearest registered entity type.
        var c2: Class<*>? = c1
        while (!(context as HashSet<*>).contains(c2)) {
            c2 = c2!!.superclass
            if (c2 == Any::class.java) {
                c2 = null
                break
            }
        }
        if (c2 == null) {
            throw IllegalArgumentException("Entity is not registered: $c1")
        }
        val registry = owner as ConverterRegistry
        val cache = registry.cache as HashMap<Any?, Any?>
        val cached = cache[c2] as EntityConverter?
        if (cached != null) {
            return cached
        }
        // The per-thread map holds placeholders for classes being built, so a nested request for
        // the same class on the same thread gets the FutureConverter instead of recursing; only
        // the call that created the map removes it from the ThreadLocal.
        val pendingLocal = registry.pending as ThreadLocal<Any?>
        var map = pendingLocal.get() as MutableMap<Any?, Any?>?
        val created: Boolean
        if (map == null) {
            map = HashMap<Any?, Any?>(16)
            pendingLocal.set(map)
            created = true
        } else {
            created = false
        }
        val pending = map[c2] as FutureConverter?
        if (pending != null) {
            return pending
        }
        val adapter = try {
            val future = FutureConverter()
            map[c2] = future
            val iterator = (registry.factories as ArrayList<*>).iterator()
            if (!iterator.hasNext()) {
                throw IllegalArgumentException("Cannot convert entity of type $c2")
            }
            // Only the first factory is consulted; it builds the adapter directly.
            iterator.next() as AdapterFactory
            val holder = registry.owner as StateHolder
            val result = EntityAdapter(holder, c2)
            if (future.delegate != null) {
                throw AssertionError()
            }
            future.delegate = result
            // Cached under the resolved class c2, not c1; the finally block drops the placeholder
            // whether building succeeded or threw.
            cache[c2] = result
            result
        } finally {
            map.remove(c2)
            if (created) {
                pendingLocal.remove()
            }
        }
        return adapter
    }

    /**
     * Scans the snapshot's pointers in order and stops at the first element that r_2.a matches
     * with c; an empty list or no match gives false.
     */
    fun isPointerActive(c: Long): Boolean {
        var obj: u? = null
        val arrayList = (context as PointerSnapshot).pointers as ArrayList<*>
        val size = arrayList.size
        var i = 0
        while (true) {
            if (i >= size) {
                break
            }
            val element = arrayList.get(i) as u
            if (androidx.compose.ui.input.pointer.r_2.a(element.a, c)) {
                obj = element
                break
            }
            i++
        }
        val u = obj
        return u?.h ?: false
    }

    /**
     * Only ActivityNotFoundException is caught: flag is cleared and the handler receives
     * RequestFieldsWriter.TW_B_APP_NOT_INSTALLED instead of an exception.
     */
    fun launch(code: String, action: String) {
        if ((owner as ResultLauncher?) == null) {
            throw PaymentRequestException()
        }
        if (flag) {
            throw PaymentRequestException()
        }
        if (code.isNullOrBlank()) {
            throw PaymentRequestException()
        }
        try {
            // Set before launching, so a second call made while this launch is pending is rejected
            // by the flag check above.
            flag = true
            val launcher = owner as ResultLauncher?
            launcher!!.launch(Input(code, action))
        } catch (_: ActivityNotFoundException) {
            flag = false
            (context as MelrivelResultHandler).invoke(RequestFieldsWriter.TW_B_APP_NOT_INSTALLED)
        }
    }

    /**
     * For type 1, flag true and b() returning 2 give SingleSelectionLayout(isStartHandle=true,
     * crossed=NOT_CROSSED, info= followed by a newline, a tab and c, then a closing parenthesis; a
     * code outside 1 to 3 prints null.
     */
    override fun toString(): String = when (type) {
        1 -> {
            val sb = StringBuilder("SingleSelectionLayout(").append("isStartHandle=").append(flag)
                .append(", ")
            sb.append("crossed=")
            val c: q_2 = context as q_2
            val crossStatus = c.b()
            sb.append(
                if (crossStatus == 1) {
                    "CROSSED"
                } else if (crossStatus == 2) {
                    "NOT_CROSSED"
                } else if (crossStatus == 3) {
                    "COLLAPSED"
                } else {
                    "null"
                }
            )
            sb.append(", ")
            sb.append("info=\n\t")
                .append(c)
            sb.append(')')
            sb.toString()
        }
        else -> {
            super.toString()
        }
    }

    companion object {
        /**
         * For type 2 holders: runs the queued actions from index 0 to size minus 1 before
         * clearing, so three queued actions run in queue order; an empty queue runs nothing, and
         * an exception from an action skips the clearing.
         */
        @JvmStatic
        fun clearAll(holder: StateHolder) {
            val actions = holder.context as GrowableArray
            val size = actions.size
            if (size > 0) {
                val content = actions.content
                var i = 0
                do {
                    (content[i] as Action).invoke()
                } while (++i < size)
            }
            actions.clear()
            (holder.owner as LinkedHashMap<*, *>).clear()
            holder.flag = false
        }

        /**
         * Copies the state recorded for each node, in insertion order, through a_2.E(node).c into
         * node.p; a node without one throws, leaving earlier nodes assigned and the map and flag
         * unchanged.
         */
        @JvmStatic
        fun commit(holder: StateHolder) {
            val nodes = holder.owner as LinkedHashMap<*, *>
            for (node in nodes.keys as Set<t_2>) {
                val state = (androidx.compose.ui.focus.a_2.E(node).c as LinkedHashMap<Any?, Any?>).get(node) as r_2?
                    ?: throw IllegalStateException("committing a node that was not updated in the current transaction")
                node.p = state
            }
            nodes.clear()
            holder.flag = false
        }
    }
}
