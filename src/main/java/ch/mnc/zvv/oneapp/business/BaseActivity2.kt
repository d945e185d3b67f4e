package ch.mnc.zvv.oneapp.business

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.databinding.ViewDataBinding
import androidx.viewbinding.ViewBinding
import butterknife.ButterKnife

/**
 * Base of the screens that show one binding as their content, with the title from one of the
 * title hooks below.
 */
abstract class BaseActivity2 : BaseActivity() {

    private var contentBinding: ViewBinding? = null

    /** The dialog a screen shows at the moment, kept so it can be dismissed later. */
    var currentDialog: AlertDialog? = null

    /** The binding set as content, null before it is set. */
    open val binding: ViewBinding?
        get() = contentBinding

    open fun getScreenTitle(): String? = null
    open fun getToolbarTitle(): String? = null
    open fun getHeaderTitle(): String? = null
    open fun getActivityTitle(): String? = null
    open fun getTitle2(): String? = null
    open fun getTitleRes(): String? = null
    open fun screenTitle(): String? = null
    open fun toolbarTitle(): String? = null

    /** The title shown in the action bar: the first title hook a screen overrides. */
    override fun getTitleText(): String? =
        getScreenTitle() ?: getToolbarTitle() ?: getHeaderTitle() ?: getActivityTitle()
            ?: getTitle2() ?: getTitleRes() ?: screenTitle() ?: toolbarTitle()

    /**
     * Sets the binding's root as the content view. A data binding gets this activity as its
     * lifecycle owner, and the views are bound for the activity's click and focus handlers.
     */
    open fun setContentBinding(binding: ViewBinding) {
        contentBinding = binding
        if (binding is ViewDataBinding) binding.lifecycleOwner = this
        setContentView(binding.root)
        unbinder = ButterKnife.bind(this)
    }

    fun setBinding(binding: ViewBinding) = setContentBinding(binding)
    fun setupBinding(binding: ViewBinding) = setContentBinding(binding)
    fun configureWithBindingView(binding: ViewBinding) = setContentBinding(binding)
    fun bindContent(binding: ViewBinding) = setContentBinding(binding)
    fun setBindingContent(binding: ViewBinding) = setContentBinding(binding)
    fun initBinding(binding: ViewBinding) = setContentBinding(binding)
    fun bindView(binding: ViewBinding) = setContentBinding(binding)

    /** Keeps a binding whose root is already the content; a data binding gets this activity as lifecycle owner. */
    fun attachBinding(binding: ViewBinding) {
        contentBinding = binding
        if (binding is ViewDataBinding) binding.lifecycleOwner = this
    }

    /** Sets a view that is not a binding as the content, bound like [setContentBinding]. */
    fun setBindingView(view: View) {
        setContentView(view)
        unbinder = ButterKnife.bind(this)
    }
}
