package metadata

import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.MemberDeserializer

/** Function reference to [MemberDeserializer.loadFunction]. */
internal object LoadFunctionReference : FunctionReferenceImpl(2, MemberDeserializer::class.java, "loadFunction", "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;", 0), Function2<MemberDeserializer, ProtoBuf.Function, Any?> {
    /**
     * Arity 2: invoking with a loader and a proto delegates to loader.loadFunction(proto).
     */
    override fun invoke(loader: MemberDeserializer, proto: ProtoBuf.Function): Any? = loader.loadFunction(proto)
}
