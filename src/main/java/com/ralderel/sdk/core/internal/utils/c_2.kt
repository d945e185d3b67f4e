package com.ralderel.sdk.core.internal.utils

import android.app.Activity

/**
 * One kind of event of the SDK's activity stream (MultiHandler kind 20 keeps only these); nothing
 * in the tree emits it yet.
 */
class c_2(context: Activity) : ContextHolder(context)
