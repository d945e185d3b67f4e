package com.zalririx.sdk.internal

import android.content.Context

/**
 * The SDK's dependency module: it holds the application context that the providers hand out.
 */
class SdkServiceFactory(@JvmField val context: Context)
