package observables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.reactivex.rxjava3.core.Observable

/**
 * The latest value of observable as Compose state, initial until it emits. The state is created
 * once; the subscription follows observable and ends when it leaves the composition.
 */
@Composable
fun <T : Any> rememberObservableState(observable: Observable<out T>, initial: T): State<T> {
    val state = remember { mutableStateOf(initial) }
    DisposableEffect(observable) {
        val disposable = observable.subscribe { state.value = it }
        onDispose { disposable.dispose() }
    }
    return state
}
