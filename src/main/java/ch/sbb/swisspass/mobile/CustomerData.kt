package ch.sbb.swisspass.mobile

import android.graphics.Bitmap

/**
 * Every field has a default, so CustomerData() is valid: all values null and swissPassAvailable
 * false.
 */
data class CustomerData(
    val securityElement: SwissPassMobileSecurityElement? = null,
    val virtualCardId: VirtualCard? = null,
    val customerBitmap: Bitmap? = null,
    val qrBitmap: Bitmap? = null,
    val sNumberQrBitmap: Bitmap? = null,
    val barcodeBitmap: Bitmap? = null,
    val swissPassAvailable: Boolean = false,
)
