/*
 * When invoked, posts true to the view model's familyLoaded live data.
 */
package ch.mnc.zvv.oneapp.business.abos

class SignalPostLambda(private val viewModel: AboListViewModel) {

    suspend operator fun invoke() {
        viewModel.familyLoaded.postValue(true)
    }
}
