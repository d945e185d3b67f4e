package ch.mnc.zvv.oneapp.business

import android.os.Bundle
import androidx.databinding.ViewDataBinding
import butterknife.ButterKnife

/**
 * Base class for all dialog fragments - linked to butterknife and will unbind the views automatically.
 */
open class DataBindingDialogFragment<T : ViewDataBinding> : UnbindingDialogFragment() {

    /** Data binding of this fragment. */
    var binding: T? = null

    /** Bind the data binding and assign to field. */
    fun bind(binding: T) {
        this.binding = binding
        // viewLifecycleOwner throws before the view exists, so bind only after the view is
        // created. Observers stop with the view.
        binding.lifecycleOwner = this.viewLifecycleOwner
        unbinder = ButterKnife.bind(this, binding.root)
    }

    /**
     * Its subclasses are pages and panes: a pager (ViewPager2) adds them without a container, where
     * DialogFragment would show a dialog of its own; none of them is shown as one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showsDialog = false
    }

    /** Cleanup. */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
    }
}
