package metadata

import a6.A_2
import kotlin.jvm.internal.FunctionReferenceImpl
import r6.s_2

/** Function reference to [s_2.e], reported as `loadFunction`. */
internal object LoadFunctionReference : FunctionReferenceImpl(2, s_2::class.java, "loadFunction", "loadFunction(Lorg/jetbrains/kotlin/metadata/ProtoBuf\$Function;)Lorg/jetbrains/kotlin/descriptors/SimpleFunctionDescriptor;", 0), Function2<s_2, A_2, Any?> {
    /**
     * Arity 2: invoking with a loader and a proto delegates to loader.e(proto).
     */
    override fun invoke(loader: s_2, proto: A_2): Any? = loader.e(proto)
}
