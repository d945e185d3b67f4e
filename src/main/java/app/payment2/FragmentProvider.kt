/*
 * Returns the controller itself as the owner fragment for fragment-scoped ViewModel lookups.
 */
package app.payment2

import androidx.fragment.app.Fragment
import kotlin.jvm.internal.Lambda

class FragmentProvider(private val fragment: DccOptionController) :
    Lambda<Fragment>(0), Function0<Fragment> {
    override fun invoke(): Fragment = fragment
}
