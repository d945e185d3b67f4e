package A4

import com.google.android.gms.tasks.OnSuccessListener

/** Listener group; [a] selects the callback, [b] is what it works on. */
class TaskSuccessListener(@JvmField val b: Any?, @JvmField val a: Int) : OnSuccessListener<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        when (a) {
            // Kind 21: hands the task's result to the wrapped function.
            21 -> (b as (Any?) -> Any?).invoke(result)
            else -> Unit
        }
    }
}
