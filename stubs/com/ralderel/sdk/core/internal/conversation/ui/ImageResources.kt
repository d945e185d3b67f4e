// Stand-in for the chat SDK's avatar image resources (no registry serves the SDK): the image an
// avatar shows is either a bitmap the SDK already holds or the participant's avatar URL.
package com.ralderel.sdk.core.internal.conversation.ui

import android.graphics.Bitmap

sealed interface ImageResource

class BitmapResource(val bitmap: Bitmap) : ImageResource

class UrlImageResource(val source: String) : ImageResource
