/*
 * Image formats that serialized text can name, each constant mapped to the lowercase serial name
 * written in its annotation.
 */
package com.zalririx.sdk.internal.domains

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal enum class ImageFormatRest {
    @SerialName("vector")
    VECTOR,

    @SerialName("raster")
    RASTER,

    @SerialName("raster2x")
    RASTER2X,

    @SerialName("raster3x")
    RASTER3X
}
