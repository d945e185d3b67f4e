package A4

import com.google.android.gms.tasks.OnSuccessListener

/** Listener group; [kind] selects the callback, [target] is what it works on. */
class TaskSuccessListener(@JvmField val target: Any?, @JvmField val kind: Int) : OnSuccessListener<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(result: Any?) {
        when (kind) {
            // Kind 21: hands the task's result to the wrapped function.
            21 -> (target as (Any?) -> Any?).invoke(result)
            else -> Unit
        }
    }
}
