/*
 * An activity that shows a MulticardListViewModel through data binding and takes its title from a
 * string resource. The view model is created lazily by ViewModelCreator with a CicoActionLambda,
 * and is first read in onCreate when it is bound to the inflated layout.
 */
package ch.mnc.zvv.oneapp.business.multicards

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import app.databinding.MultiCardBinding2
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda
import ch.mnc.zvv.oneapp.business.common.ViewModelCreator

class MulticardDevaluationLokalnetzSelectionActivity : BaseActivity2() {
    val viewModelLazy: Lazy<*>

    init {
        val cicoActionLambda = CicoActionLambda(this, 25)
        // NONE skips locking, so the value must only be read on one thread; the only read shown is
        // in onCreate. Creation is deferred until then rather than running in the constructor.
        viewModelLazy = lazy(
            LazyThreadSafetyMode.NONE,
            ViewModelCreator(this, cicoActionLambda, 8)
        )
    }

    override fun getTitle2(): String {
        return getString(2131952962)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.inflate<MultiCardBinding2>(layoutInflater, 2131559222, null, false)
        // The first read of value creates the view model; the cast to MulticardListViewModel
        // throws if the creator produces another type.
        binding.setMultiCardItem(viewModelLazy.value as MulticardListViewModel)
        setContentBinding(binding)
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}
