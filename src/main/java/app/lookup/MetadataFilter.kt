package app.lookup

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.SimpleFunctionDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.AdditionalClassPartsProvider
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilter
import kotlin.reflect.jvm.internal.impl.descriptors.deserialization.PlatformDependentDeclarationFilterKt
import kotlin.reflect.jvm.internal.impl.name.Name

internal class MetadataFilter(@JvmField val kind: Int) : AdditionalClassPartsProvider, PlatformDependentDeclarationFilter {

    // Kind 1 accepts every class; the other kinds reject classes carrying the marker annotation.
    override fun isFunctionAvailable(classDescriptor: ClassDescriptor, annotated: SimpleFunctionDescriptor): Boolean = when (kind) {
        1 -> true
        else -> annotated.annotations.hasAnnotation(PlatformDependentDeclarationFilterKt.getPLATFORM_DEPENDENT_ANNOTATION_FQ_NAME()).not()
    }

    /**
     * Every lookup returns an empty list for any kind, so isFunctionAvailable is the only
     * behaviour that differs.
     */
    override fun getFunctions(name: Name, classDescriptor: ClassDescriptor) = emptyList<SimpleFunctionDescriptor>()
    override fun getSupertypes(classDescriptor: ClassDescriptor) = emptyList<kotlin.reflect.jvm.internal.impl.types.KotlinType>()
    override fun getConstructors(classDescriptor: ClassDescriptor) = emptyList<kotlin.reflect.jvm.internal.impl.descriptors.ClassConstructorDescriptor>()
    override fun getFunctionsNames(classDescriptor: ClassDescriptor) = emptyList<Name>()

    companion object {
        @JvmField
        val NON_ANNOTATED = MetadataFilter(0)

        @JvmField
        val ACCEPT_ALL = MetadataFilter(1)

        // Kinds 0 and 2 both fall into the else branch of isFunctionAvailable, so they filter the
    // same way.
        @JvmField
        val NON_ANNOTATED_LOCAL = MetadataFilter(2)
    }
}
