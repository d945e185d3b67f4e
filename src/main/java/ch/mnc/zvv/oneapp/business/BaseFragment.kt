package ch.mnc.zvv.oneapp.business

import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import butterknife.ButterKnife

/**
 * Base of the fragments that show one binding: the views are bound for butterknife and unbound
 * automatically, and a data binding follows the view's lifecycle.
 */
abstract class BaseFragment<T : ViewBinding> : UnbindingFragment() {

    private var contentBinding: T? = null

    /** The binding of the fragment's view, null before it is set and after the view is destroyed. */
    val binding: T?
        get() = contentBinding

    /** Keeps [binding] as the fragment's view binding; call it from onCreateView. */
    fun setBinding(binding: T) {
        contentBinding = binding
        if (binding is ViewDataBinding) binding.lifecycleOwner = viewLifecycleOwner
        unbinder = ButterKnife.bind(this, binding.root)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        contentBinding = null
    }
}
