package ch.mnc.zvv.oneapp.business

import androidx.databinding.ViewDataBinding

/**
 * Base class for all fragments - linked to butterknife + data binding and will unbind the views automatically.
 */
open class DataBindingFragment<T : ViewDataBinding> : UnbindingDialogFragment()
