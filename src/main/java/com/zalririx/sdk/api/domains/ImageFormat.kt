package com.zalririx.sdk.api.domains

/**
 * The format to be used for an image.
 */
enum class ImageFormat {

  /**
   * The image is in a vector format.
   */
  VECTOR,

  /**
   * The image is a raster image.
   */
  RASTER,

  /**
   * The image is a 2x raster image.
   */
  RASTER2X,

  /**
   * The image is a 3x raster image.
   */
  RASTER3X

}
