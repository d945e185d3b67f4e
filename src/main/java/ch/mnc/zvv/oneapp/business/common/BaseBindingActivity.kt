package ch.mnc.zvv.oneapp.business.common

import androidx.viewbinding.ViewBinding
import ch.mnc.zvv.oneapp.business.BaseActivity2

/** A [BaseActivity2] whose content binding has the type [B]. */
abstract class BaseBindingActivity<B : ViewBinding> : BaseActivity2() {
    @Suppress("UNCHECKED_CAST")
    override val binding: B?
        get() = super.binding as B?

    /** The typed content binding under its short name. */
    val b: B? get() = binding
}
