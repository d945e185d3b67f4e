/*
 * Gives Koin's ParametersHolder, the values handed to an injected definition, another name.
 */
package params

import org.koin.core.parameter.ParametersHolder

typealias ParameterList = ParametersHolder
