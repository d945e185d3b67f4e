package disposables

import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.disposables.DisposableContainer

/**
 * The chat SDK's container of subscriptions: clear() ends the ones held so far, dispose() also
 * ends every one added later. [kind] is the tag its callers build it with.
 */
class DisposableBag(@JvmField val kind: Int) : Disposable, DisposableContainer {
    private val disposables = CompositeDisposable()

    override fun add(disposable: Disposable): Boolean = disposables.add(disposable)

    fun addAll(vararg added: Disposable): Boolean = disposables.addAll(*added)

    override fun remove(disposable: Disposable): Boolean = disposables.remove(disposable)

    override fun delete(disposable: Disposable): Boolean = disposables.delete(disposable)

    fun clear() = disposables.clear()

    override fun dispose() = disposables.dispose()

    override fun isDisposed(): Boolean = disposables.isDisposed
}
