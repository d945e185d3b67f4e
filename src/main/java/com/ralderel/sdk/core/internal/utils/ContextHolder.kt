package com.ralderel.sdk.core.internal.utils

import android.app.Activity

/** An event of the SDK's activity stream, about [context]. */
open class ContextHolder(@JvmField val context: Activity)
