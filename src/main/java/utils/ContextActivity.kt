package utils

import android.app.Activity
import android.content.Context

/** The activity this context belongs to, or null (see [findActivity]). */
val Context.baseActivity: Activity?
    get() = findActivity()
