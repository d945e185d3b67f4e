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
) {
    /** The image drawn on the card faces: the barcode of the card's payload. */
    val backBitmap: Bitmap? get() = barcodeBitmap

    val virtualCard: VirtualCard? get() = virtualCardId

    /** The holder of the virtual card, named as on the card: first name and last name. */
    val virtualCardHolder: String? get() = securityElement?.customer?.let { "${it.firstname} ${it.lastname}" }
}
