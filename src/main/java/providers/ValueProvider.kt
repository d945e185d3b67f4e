package providers

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Injection parameters chosen by kind. 26: the map detail's traffic messages
 * (TrafficMessagesViewModel's withIcon), shown without the construction icon like the trip detail's.
 */
class ValueProvider(private val kind: Int) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = when (kind) {
        26 -> parametersOf(false)
        else -> throw IllegalArgumentException("no parameters of kind $kind")
    }
}
