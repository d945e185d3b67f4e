package ch.mnc.zvv.oneapp.business.abos

import androidx.compose.ui.platform.t1_2

class HalftaxPlusFlowCollector(private val viewModel: AboListViewModel) {

    /**
     * Reads halfTaxPlusState.value once, so a later replaced state is not followed.
     */
    suspend fun collectHalftaxPlus() {
        viewModel.halfTaxPlusState.value.isLoading.collect(
            t1_2(viewModel, 3)
        )
    }
}
