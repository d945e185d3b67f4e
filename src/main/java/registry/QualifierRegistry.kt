package registry

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier

object QualifierRegistry {
    /** Qualifier of Koin's root scope. */
    val rootQualifier: Qualifier = StringQualifier("_root_")
}
