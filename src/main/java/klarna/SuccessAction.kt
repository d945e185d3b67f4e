/*
 * Same as DismissAction: clears loading, then posts Unit to finished.
 */
package klarna

internal class SuccessAction(private val viewModel: KlarnaViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loading.postValue(null)
        viewModel.finished.postValue(Unit)
    }
}
