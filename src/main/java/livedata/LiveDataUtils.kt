package livedata

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

object LiveDataUtils {
    /**
     * A LiveData that combines the latest values of [first] and [second] whenever either of them
     * changes; a source without a value yet contributes null.
     */
    @JvmStatic
    fun <A, B, R> mergeLiveData(first: LiveData<A>, second: LiveData<B>, combine: (A?, B?) -> R): LiveData<R> {
        val result = MediatorLiveData<R>()
        result.addSource(first) { result.value = combine(it, second.value) }
        result.addSource(second) { result.value = combine(first.value, it) }
        return result
    }
}
