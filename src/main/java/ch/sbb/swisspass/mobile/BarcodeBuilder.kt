/*
 * Produces the data the pass screen shows, as a flow that emits a fresh CustomerData and then
 * waits, looping while its coroutine is active. Each round waits until the manager reports ready,
 * loads the security element and hands it to buildBarcodeState, or emits an empty CustomerData
 * when there is none. buildBarcodeState decodes the holder photo and decrypts the stored carrier
 * id under a lock on the security storage. It then builds up to three images: a QR code of a
 * time-stamped payload signed with the carrier id, a QR code of a text holding the card number,
 * and a Code128 bar of the card number.
 */
package ch.sbb.swisspass.mobile

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.Base64
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.oned.Code128Writer
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.encoder.Encoder
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.Charset
import java.util.HashMap
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import org.slf4j.LoggerFactory

class BarcodeBuilder {

    private val manager: SwissPassMobileManager = SwissPassMobileManager.instance
    private val imageCodec: JpegMarkers = JpegMarkers()

    val barcodeFlow: Flow<CustomerData> = flow {
        while (currentCoroutineContext().isActive) {
            // The `!!` assumes ready always holds a value; the coroutine is suspended until the
            // registered observer resumes it, after which the security element is loaded.
            if (!manager.ready.value!!) {
                // wait until the manager reports that it is ready
                suspendCoroutine { continuation -> val observer = ContinuationObserver(continuation, manager)
                    manager.ready.observeForever(
                        observer
                    )
                }
            }

            val element = manager.loadSecurityElement()

            // The default is 30 s; a positive renewal interval, say 10, overrides it, so the delay
            // below is 1000 * 10 = 10000 ms.
            var interval = 30L
            if (element != null) {
                emit(buildBarcodeState(element))
                if (element.barcodeRenewalIntervalSeconds > 0) {
                    interval = element.barcodeRenewalIntervalSeconds.toLong()
                }
            } else {
                //emit empty CustomerData
                emit(CustomerData())
            }

            delay(1000 * interval )
        }
    }

    /**
     * A null element gives an empty CustomerData. Otherwise each image that cannot be built is
     * left null instead of failing the whole result, so callers must expect any image to be
     * missing.
     */
    fun buildBarcodeState(element: SwissPassMobileSecurityElement?): CustomerData {

        if (element == null) {
            return CustomerData()
        }

        val virtualCard = manager.loadVirtualCard()

        // Enabled only when the card is activated, the element is not expired and a card number
        // exists.
        val swissPassEnabled = SwissPassMobileManager.isActivated(element, virtualCard) && !SwissPassMobileManager.isSecurityElementExpired(element) && !SwissPassMobileManager.getCardNumber(element, virtualCard).isEmpty()

        val securityElement = manager.loadSecurityElement()

        val photo = element.photo
        var photoData: String?
        var photoBitmap: Bitmap? = null

        photoData = photo?.photoData
        if (photoData != null) {
            // Everything from the first '=' on is cut off so the text matches the NO_PADDING
            // decode below.
            photoData = photoData.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]

            val decodedPhoto = Base64.decode(photoData, Base64.NO_PADDING)
            // The photo is decoded only when its first bytes equal JpegMarkers.header; other data
            // leaves photoBitmap null.
            if (decodedPhoto != null && JpegMarkers.header.indices.all { decodedPhoto[it] == JpegMarkers.header[it] }) {
                // append the jpeg end-of-image marker when it is missing
                if (decodedPhoto.size >= 2 && decodedPhoto[decodedPhoto.size - 2] == 0xffu.toByte() && decodedPhoto[decodedPhoto.size - 1] == 0xd9u.toByte()) {
                    photoBitmap = BitmapFactory.decodeByteArray(decodedPhoto, 0, decodedPhoto.size)
                } else {
                    val decodedPhotoWithEof: ByteArray = decodedPhoto.copyOf(decodedPhoto.size + 2)
                    decodedPhotoWithEof[decodedPhoto.size] = 0xff.toByte()
                    decodedPhotoWithEof[decodedPhoto.size + 1] = 0xd9.toByte()
                    photoBitmap = BitmapFactory.decodeByteArray(decodedPhotoWithEof, 0, decodedPhotoWithEof.size)
                }
            }
        }

        var carrierId: CarrierId?

        val securityStorage = manager.securityStorage!!
        // Reading, decrypting and clearing the storage happen under one lock so no other user of
        // the same storage object sees it half cleared.
        synchronized(securityStorage) {
            val cryptedCarrierId = securityStorage.getCarrierIdString()
            if (!cryptedCarrierId.isNullOrEmpty()) {
                try {
                    // Without an initialized key store the id cannot be decrypted, so an empty
                    // CarrierId is kept, which later turns the signed payload into an empty
                    // string.
                    if (securityStorage.isInitialized()) {
                        carrierId = CarrierId(securityStorage.decryptCarrierIdStored(cryptedCarrierId))
                    } else {
                        LOG.error("KeyStore not available, cannot load carrierid")
                        carrierId = CarrierId(null)
                    }
                } catch (e: SecurityException) {
                    LOG.error("Could not decrypt carrierId: message: " + e.message + ", cause: " + e.cause, e)
                    // A value that fails to decrypt causes the whole storage to be cleared.
                    securityStorage.clearAll()
                    carrierId = CarrierId(null)
                }

            } else {
                // No stored id at all leaves carrierId null, which also yields an empty signed
                // payload.
                carrierId = null
            }
        }

        val time = System.currentTimeMillis()
        val barcodeString = element.token
        val virtualCardId = virtualCard.cardId

        // The signed payload needs a non-empty token, card id and carrier id; if any is missing it
        // is the empty string and no QR image is made from it.
        val barcodeValuePayload: String = if ((barcodeString != null && barcodeString.isNotEmpty() && (virtualCardId != null) && virtualCardId.isNotEmpty()) && carrierId != null && carrierId.value != null && (carrierId.value?.isNotEmpty() == true)) {

            try {

                val version = byteArrayOf(0x01)
                val barcodeVirtualCardId = virtualCardId.toByteArray()
                // Long.SIZE / Byte.SIZE is 64 / 8 = 8 bytes holding the current time in
                // milliseconds, big-endian as ByteBuffer writes by default.
                val timeData = ByteBuffer.allocate(java.lang.Long.SIZE / java.lang.Byte.SIZE).putLong(time).array()
                val jwsData = Base64.decode(barcodeString.toByteArray(Charset.forName("UTF-8")), Base64.DEFAULT)
                // Layout: 1 version byte, the card id bytes, the 8 time bytes, then the
                // Base64-decoded token bytes.
                val payload = ByteArrays.concat2(version, barcodeVirtualCardId, timeData, jwsData)

                // The MAC over the whole payload is keyed with the carrier id text, so only a
                // holder of that id can produce a matching code.
                val macBytes = SwissPassMobileManager.hmacSha1(payload, carrierId.value!!.toByteArray())

                // MAC bytes are appended after the payload and the whole is Base64-encoded on one
                // line for the QR code.
                Base64.encodeToString(ByteArrays.concat2(payload, macBytes!!), Base64.NO_WRAP)
            } catch (e: IOException) {
                SwissPassMobileManager.logger.error("getQRCodeString failed message: " + e.message + ", cause: " + e.cause, e)
                //failed
                ""
            }

        } else {
            ""
        }

        /** CODE128 BarcodeView  */
        val barcodeDataPayload: String = SwissPassMobileManager.getCardNumber(element, virtualCard)

        /** QR-code with barcode data  */
        val qrCodeRaw = "http://1sp.ch?S=" + SwissPassMobileManager.getCardNumber(element, virtualCard)

        var barcodeImage: Bitmap?
        if (!barcodeValuePayload.isEmpty()) {
            try {
                // Error correction level M is used for both QR codes; a WriterException only drops
                // that image.
                val code = Encoder.encode(barcodeValuePayload, ErrorCorrectionLevel.M)
                barcodeImage = SwissPassMobileManager.createQrBitmap(code)
            } catch (e: WriterException) {
                SwissPassMobileManager.logger.error("Failed to create Bitmap message: " + e.message + ", cause: " + e.cause, e)
                barcodeImage = null
            }

        } else {
            barcodeImage = null
        }

        var qrCodeRawImage: Bitmap?

        // the prefix alone is 16 characters long, so a longer text carries a card number
        if (qrCodeRaw.length > 16) {
            try {
                val qrCode = Encoder.encode(qrCodeRaw, ErrorCorrectionLevel.M)
                qrCodeRawImage = SwissPassMobileManager.createQrBitmap(qrCode)
            } catch (e: WriterException) {
                SwissPassMobileManager.logger.error("Failed to create Bitmap message: " + e.message + ", cause: " + e.cause, e)
                qrCodeRawImage = null
            }

        } else {
            qrCodeRawImage = null
        }

        var barcodeDataPayloadImage: Bitmap?
        if (!barcodeDataPayload.isEmpty()) {
            try {
                val hints = HashMap<EncodeHintType, Any>(1)
                hints[EncodeHintType.CHARACTER_SET] = "ISO-8859-1"

                // The writer is asked for a 128 by 50 matrix with ISO-8859-1 as the character set
                // for the card number.
                val matrix = Code128Writer().encode(barcodeDataPayload, BarcodeFormat.CODE_128, 128, 50, hints)

                // One int per pixel, 128 * 50 = 6400 entries, filled row by row: pixel (x, y) sits
                // at y * 128 + x, black where the matrix bit is set.
                val pixles = IntArray(128 * 50)
                for (y in 0 until 50) {
                    val offset = y * 128
                    for (x in 0 until 128) {
                        pixles[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                    }
                }
                val bitmap = Bitmap.createBitmap(128, 50, Bitmap.Config.ARGB_8888)
                // Stride 128 matches the row length used to fill the array, so rows line up in the
                // bitmap.
                bitmap.setPixels(pixles, 0, 128, 0, 0, 128, 50)
                barcodeDataPayloadImage = bitmap

            } catch (e: WriterException) {
                SwissPassMobileManager.logger.error("Failed to create Bitmap message: " + e.message + ", cause: " + e.cause, e)
                barcodeDataPayloadImage = null
            }

        } else {
            barcodeDataPayloadImage = null
        }

        // Note that the element passed in is not stored here; the one reloaded from the manager
        // is.
        return CustomerData(
            securityElement,
            virtualCard,
            photoBitmap,
            barcodeImage,
            qrCodeRawImage,
            barcodeDataPayloadImage,
            swissPassEnabled
        )
    }

    companion object {
        private val LOG = LoggerFactory.getLogger(BarcodeBuilder::class.java)
    }
}
