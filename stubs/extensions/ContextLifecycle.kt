// Stand-in for the SwissPass login SDK's context extension (not served by any registry): the
// lifecycle of the activity (or other LifecycleOwner) behind a context.
package extensions

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

val Context.lifecycle: Lifecycle
    get() {
        var context: Context = this
        while (context !is LifecycleOwner && context is ContextWrapper) {
            context = context.baseContext
        }
        return (context as LifecycleOwner).lifecycle
    }
