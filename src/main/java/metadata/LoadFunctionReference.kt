package metadata

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf.Function as A_2
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer as s_2

/** Function reference to [s_2.loadFunction]. */
internal object LoadFunctionReference : FunctionReferenceImpl(2, s_2::class.java, "loadFunction", "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;", 0), Function2<s_2, A_2, Any?> {
    /**
     * Arity 2: invoking with a loader and a proto delegates to loader.loadFunction(proto).
     */
    override fun invoke(loader: s_2, proto: A_2): Any? = loader.loadFunction(proto)
}
