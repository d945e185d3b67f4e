@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import kotlin.jvm.internal.Ref
import kotlin.reflect.jvm.internal.impl.descriptors.PropertyDescriptor
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaScope
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaField
import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue

/**
 * The compile-time constant of a Java field's property, computed when the lazy value of
 * [SwitchInvoker2] kind 2 is first read; [property] holds the property once it is created.
 */
class MemberComputation(
    val scope: LazyJavaScope,
    val field: JavaField,
    val property: Ref.ObjectRef<*>,
) : () -> ConstantValue<*>? {
    override fun invoke(): ConstantValue<*>? =
        scope.c.components.javaPropertyInitializerEvaluator.getInitializerConstant(field, property.element as PropertyDescriptor)
}
