package ch.mnc.zvv.oneapp.business

import androidx.databinding.ViewDataBinding
import butterknife.ButterKnife

/**
 * Base class for all BottomSheetDialogFragment fragments - linked to butterknife and will unbind the views automatically.
 */
@Suppress("TooManyFunctions")
open class DataBindingBottomSheetFragment<T : ViewDataBinding> : UnbindingBottomSheetFragment() {

    /** Data binding of this fragment. */
    var binding: ViewDataBinding? = null

    /** Bind the data binding and assign to field. */
    fun bind(binding: ViewDataBinding) {
        this.binding = binding
        // The fragment itself, not its view lifecycle, owns the binding, so bound data stays
        // observed until onDestroy.
        binding.lifecycleOwner = this
        unbinder = ButterKnife.bind(this, binding.root)
    }

    /** Cleanup. */
    final override fun onDestroy() {
        super.onDestroy()
        // Runs after the parent unbinds. Being final, subclasses cannot skip clearing the binding.
        binding = null
    }
}
