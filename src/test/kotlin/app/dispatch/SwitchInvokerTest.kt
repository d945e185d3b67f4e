/*
 * Checks that SwitchInvoker with selector 3 returns the Cloneable interface descriptor from a
 * JvmBuiltInClassDescriptorFactory. The suppressions let the test reach Kotlin reflection's
 * internal descriptor classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import kotlin.reflect.jvm.internal.KClassImpl
import kotlin.reflect.jvm.internal.impl.builtins.jvm.JvmBuiltInClassDescriptorFactory
import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.ClassKind
import kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.DescriptorUtilsKt
import kotlin.reflect.jvm.internal.impl.storage.LockBasedStorageManager
import org.junit.Assert.assertEquals
import org.junit.Test

class SwitchInvokerTest {

    @Test
    fun selector3GivesTheFactorysCloneableInterface() {
        val string = (String::class as KClassImpl<*>).descriptor
        val storage = LockBasedStorageManager("test")
        // The factory is built on String's module, and its lambda ignores its argument and returns
        // String's containing declaration.
        val factory = JvmBuiltInClassDescriptorFactory(storage, DescriptorUtilsKt.getModule(string), { _ -> string.containingDeclaration })
        // invoke() returns an untyped value, so the result is cast before its name and kind are
        // checked.
        val cloneable = SwitchInvoker(3, factory, storage).invoke() as ClassDescriptor
        assertEquals("Cloneable", cloneable.name.asString())
        assertEquals(ClassKind.INTERFACE, cloneable.kind)
    }
}
