/*
 * Clears the loading value, then posts Unit to finished when invoked.
 */
package klarna

internal class DismissAction(private val viewModel: KlarnaViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.loading.postValue(null)
        viewModel.finished.postValue(Unit)
    }
}
