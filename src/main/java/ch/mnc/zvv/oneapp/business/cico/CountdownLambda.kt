/*
 * Two zero-argument actions for a countdown fragment. Kind 0 packs beOutState.at as a Date, plus a
 * kind-1 action, into Koin parameters. Any other kind dismisses the fragment.
 */
package ch.mnc.zvv.oneapp.business.cico

import java.util.Date

class CountdownLambda(
    val fragment: SmartStopCountdownFragment,
    val kind: Int
): () -> Any? {
    override fun invoke(): Any? {
        return when(kind) {
            0 -> run {
                val args = arrayOf<Any?>(Date(fragment.beOutState.at.toEpochMilli()), CountdownLambda(fragment, 1))
                org.koin.core.parameter.ParametersHolder(args.toMutableList())
            }
            else -> run {
                fragment.dismiss()
                Unit
            }
        }
    }
}
