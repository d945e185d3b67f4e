package ch.ubique.libs.retrofit.cron

/** The state of a request made by [retrofitLiveData]. */
sealed class RequestState<out T> {

    object Loading : RequestState<Nothing>()

    data class Result<T>(val data: T?) : RequestState<T>()

    class Error(val exception: Exception, val retry: () -> Unit) : RequestState<Nothing>()
}
