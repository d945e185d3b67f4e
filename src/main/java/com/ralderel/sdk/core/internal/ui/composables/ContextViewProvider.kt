/*
 * Returns the captured view for any Context and ignores the context argument.
 */
package com.ralderel.sdk.core.internal.ui.composables

import android.content.Context
import android.view.View

class ContextViewProvider(private val ralderelView: View) : Function1<Context, View> {
    override fun invoke(context: Context) = ralderelView
}
