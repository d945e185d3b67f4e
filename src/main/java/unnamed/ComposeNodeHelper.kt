package unnamed

import org.koin.core.annotation.KoinInternalApi
import org.koin.core.definition.BeanDefinition
import org.koin.core.instance.FactoryInstanceFactory
import org.koin.core.module.Module

/** Small shared helpers: adding factory definitions to Koin modules, error texts. */
@OptIn(KoinInternalApi::class)
object ComposeNodeHelper {
    /** Adds [definition] to [module] as a factory (a new instance on every get). */
    @JvmStatic
    fun registerFactory(definition: BeanDefinition<*>, module: Module) {
        module.indexPrimaryType(FactoryInstanceFactory(definition))
    }

    @JvmStatic
    fun registerDefinition(definition: BeanDefinition<*>, module: Module) = registerFactory(definition, module)

    @JvmStatic
    fun addFactory(definition: BeanDefinition<*>, module: Module) = registerFactory(definition, module)

    /** [prefix] followed by the error code, e.g. ", error code: 42". */
    @JvmStatic
    fun withErrorCode(errorCode: Any, prefix: String): String = prefix + errorCode

    /** The exception for a value no branch expects. */
    @JvmStatic
    fun unexpectedValue(value: Any?): IllegalStateException = IllegalStateException("Unexpected value: $value")
}
