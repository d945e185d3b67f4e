package definition

import org.koin.core.definition.Definition
import org.koin.core.definition.Kind
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

typealias BeanDefinitionKind = Kind

/** A Koin definition of [primaryType] in the scope [scopeQualifier], without own qualifier. */
fun BeanDefinition(
    scopeQualifier: Qualifier,
    primaryType: KClass<*>,
    definition: Definition<Any?>,
    kind: Kind
): org.koin.core.definition.BeanDefinition<Any?> =
    org.koin.core.definition.BeanDefinition(scopeQualifier, primaryType, null, definition, kind)
