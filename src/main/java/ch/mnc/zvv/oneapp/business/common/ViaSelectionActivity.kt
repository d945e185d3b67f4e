package ch.mnc.zvv.oneapp.business.common

import android.os.Bundle
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import app.databinding.SectionBinding

class ViaSelectionActivity : BaseActivity2() {
    private val viewModel: RelationOfferGroupsViewModel by vm { { RelationOfferGroupsViewModel(this, it) } }

    companion object {
    }

    /**
     * The title depends on the enum's ordinal, so reordering mainProductType's constants changes
     * which title shows. Any ordinal beyond 2 throws.
     */
    override fun getToolbarTitle(): String = when (viewModel.mainProductType.ordinal) {
        0 -> getString(R.string.generic_title_zvv)
        1 -> getString(R.string.generic_title_dispnova)
        2 -> getString(R.string.generic_title_swisspass)
        else -> throw NoWhenBranchMatchedException()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The view model must be bound before the binding becomes the content view.
        val binding = SectionBinding.inflate(layoutInflater)
        binding.viewModel = viewModel
        setContentBinding(binding)
    }
}
