// Stand-in for the live-chat SDK's resource resolver option (shrinker-renamed m_2; no registry
// serves the SDK); it holds the context it is built with.
package com.ralderel.sdk.core.internal.utils

import android.content.Context

class m_2(@JvmField val a: Context)
