package com.zalririx.sdk.api.domains

/** An image in one format, where to load it from. */
data class ImageMeta(
    val imageFormat: ImageFormat,
    val url: String?,
)
