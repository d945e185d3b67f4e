package ch.mnc.zvv.oneapp.business.abos

class HalftaxPlusFlowCollector(private val viewModel: AboListViewModel) {

    /**
     * Reads halfTaxPlusState.value once, so a later replaced state is not followed.
     */
    suspend fun collectHalftaxPlus() {
        // While the balances reload, the half-fare plus items hold back their balance.
        viewModel.halfTaxPlusState.value.isLoading.collect { loading ->
            viewModel.expiredLiveData.postValue(loading)
        }
    }
}
