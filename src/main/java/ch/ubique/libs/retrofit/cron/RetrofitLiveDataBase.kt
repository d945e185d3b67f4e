package ch.ubique.libs.retrofit.cron

import androidx.lifecycle.LiveData

/** A LiveData that loads its value with a request and can be told to load it again. */
abstract class RetrofitLiveData<T> : LiveData<T>() {
    abstract fun forceReload()
}
