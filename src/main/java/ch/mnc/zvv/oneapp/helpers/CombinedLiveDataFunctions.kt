package ch.mnc.zvv.oneapp.helpers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

/**
 * A live data recombined from [first] and [second] whenever either changes; a source that has not
 * emitted yet is passed as null.
 */
fun <A, B, R> CombinedLiveData(first: LiveData<A>, second: LiveData<B>, combiner: (A?, B?) -> R): MediatorLiveData<R> {
    val result = MediatorLiveData<R>()
    result.addSource(first) { result.value = combiner(first.value, second.value) }
    result.addSource(second) { result.value = combiner(first.value, second.value) }
    return result
}

/**
 * A live data recombined from the current values of [sources], in their order, whenever one of
 * them changes; a source that has not emitted yet is passed as null.
 */
fun <R> CombinedLiveData(vararg sources: LiveData<*>, combiner: (List<Any?>) -> R): MediatorLiveData<R> {
    val result = MediatorLiveData<R>()
    for (source in sources) {
        result.addSource(source) { result.value = combiner(sources.map { it.value }) }
    }
    return result
}
