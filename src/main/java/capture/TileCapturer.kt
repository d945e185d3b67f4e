/*
 * Captures the visible windows of the current activity into one bitmap and cuts screenshots into
 * JPEG tiles, each Base64-encoded with an MD5 hex checksum. startCapture sets captureState to
 * capturing and runs the first capture on the RxJava io scheduler. captureActivity collects root
 * views by reflection and pushes the finished bitmap into the screenshot module's logSubject. Tile
 * consumers block in getTiles and awaitTiles on tileLock, which hands out a first and then a
 * second tile set once each and is cleared and notified when capture stops. captureState (1
 * stopped, 2 capturing, 3 paused) is guarded by the instance monitor, while the tile hand-off
 * fields are guarded by tileLock.
 */
package capture

import app.callbacks3.MultiActionCallback

import ch.mnc.zvv.oneapp.business.traffic.CallbackAdapter

import com.ralderel.sdk.core.internal.utils.CoreState
import com.ralderel.sdk.core.internal.utils.ActivityTracker
import com.ralderel.sdk.core.internal.utils.SdkLog

import com.ralderel.sdk.module.mobilecobrowsing.R
import com.ralderel.sdk.module.mobilecobrowsing.internal.OverlayContainer
import com.ralderel.sdk.module.mobilecobrowsing.internal.screenshot.RootViewInfo

import app.functions.DefaultHandlers

import disposables.DisposableBag

import app.geometry.Size

import mapping.SourceMapper

import io.reactivex.rxjava3.core.Observable

import io.reactivex.rxjava3.schedulers.Schedulers

import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable

import sync.Transaction2

import tiles.Tile

import app.support3.AppUtilKt

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.graphics.Typeface
import android.os.IBinder
import android.util.Base64
import android.view.View
import android.view.WindowManager

import java.util.concurrent.Callable

import io.reactivex.rxjava3.internal.operators.observable.ObservableDoOnEach

import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Date

class TileCapturer(val context1: Context) {
    val activityTracker: ActivityTracker
    val pendingTiles: DisposableBag
    /**
     * Stays null when building it throws in init, which happens where UI resources are
     * unavailable.
     */
    var overlayContainer: OverlayContainer? = null
    /**
     * Together with captureSize, gives the ratio computeScale returns; while either is null the
     * scale is 1.
     */
    var originalSize: Size? = null
    var captureSize: Size? = null
    /**
     * captureActivity does nothing while this is null.
     */
    var listener: NonEmptyBitmapPredicate? = null
    var minScale: Float = 0.0F
    var jpegQuality: Float = 0.8F
    /**
     * Upper frame rate that throttle enforces by sleeping.
     */
    var maxFps: Double = 5.0
    /**
     * When false, splitIntoTiles returns the whole bitmap as a single tile.
     */
    var tilingEnabled: Boolean = true
    var tileSize: Int = 128
    /**
     * Monitor for the tile hand-off: awaitTiles waits on it and resetTileLock clears it and wakes
     * every waiter.
     */
    val tileLock: Transaction2 = Transaction2()
    /**
     * Epoch milliseconds of the last frame; throttle compares against it.
     */
    var lastFrameTime: Long
    /**
     * Starts at 1 (stopped); stopCapture, pauseCapture and the startCapture callable change it
     * under the instance monitor.
     */
    var captureState: Int = 1
    /** Filtered touch views, protected fields and web views, filled by CapturingModule. */
    val registry = com.ralderel.sdk.module.mobilecobrowsing.internal.CaptureRegistry()

    init {
        this.pendingTiles = DisposableBag(0)

        // Same empty state that resetTileLock sets, but with no notify because nothing can be
        // waiting yet.
        this.tileLock.label = ""
        this.tileLock.firstTiles = null
        this.tileLock.firstDelivered = false
        this.tileLock.secondTiles = null
        this.tileLock.secondDelivered = false
        this.lastFrameTime = Date().time
        this.activityTracker = CoreState.activityTracker

        try {
            // 2131231649 is the drawable resource handed to the overlay container
            val container = OverlayContainer(
                BitmapFactory.decodeResource(context1.getResources(), 2131231649)
            )

            // Sets fill, 5-pixel stroke border and centred 50-pixel default-typeface text paints
            // before the container is published to the field.
            val textPaint = container.textPaint
            container.fillPaint.setStyle(Paint.Style.FILL)
            val paint = container.borderPaint
            paint.setStyle(Paint.Style.STROKE)
            paint.setStrokeWidth(5.0f)
            textPaint.setTextAlign(Paint.Align.CENTER)
            textPaint.setTypeface(Typeface.DEFAULT)
            textPaint.setTextSize(50.0f)
            this.overlayContainer = container
        } catch (e: RuntimeException) {
            // Catching here keeps construction from failing; overlayContainer then stays null.
            SdkLog.error(
                "b",
                "UI related stuff is not available during testing. If you experience this log output NOT while executing tests, there went something terrible wrong!",
                e
            )
        }
    }

    /**
     * Sleeps just long enough to keep frames at or below maxFps. With maxFps 5 and 50 ms since the
     * last frame, 1000/50 = 20 > 5, so it sleeps 200 − 50 = 150 ms; with 300 ms elapsed, 3.3 ≤ 5
     * and it returns at once. A zero delta gives an infinite rate and a full 200 ms sleep.
     */
    fun throttle() {
        val now = Date().time
        val delta = now - this.lastFrameTime
        this.lastFrameTime = now
        if (1000.0 / delta.toDouble() > this.maxFps) {
            try {
                Thread.sleep((1000.0 / this.maxFps - delta.toDouble()).toLong())
            } catch (e: InterruptedException) {
                // Restores the interrupt flag so callers can still see the interruption.
                Thread.currentThread().interrupt()
                SdkLog.error(
                    "b",
                    "Sleeping has been interrupted",
                    e
                )
            }

            // Restamps after sleeping so the sleep itself does not count toward the next frame's
            // delta.
            this.lastFrameTime = Date().time
        }
    }

    @Synchronized
    fun stopCapture() {
        if (this.captureState == 1) {
            return
        }

        this.captureState = 1
        this.resetTileLock()

        this.pendingTiles.clear()
    }

    @Synchronized
    fun pauseCapture() {
        if (this.captureState != 2) {
            return
        }

        this.captureState = 3

        this.pendingTiles.clear()
    }

    @Synchronized
    fun resumeCapture() {
        if (this.captureState == 1) {
            this.resetTileLock()
        } else if (this.captureState == 3) {
            return
        } else {
            val activity = this.activityTracker.currentActivity()
            if (activity == null) {
                SdkLog.debug(
                    "b",
                    "There is no active activity! Pausing the capturing!"
                )
                // Calls the synchronized pauseCapture from inside this synchronized method; the
                // monitor is reentrant, and state 2 makes the pause take effect.
                this.pauseCapture()
                return
            }

            this.captureActivity(activity)
        }
    }

    fun resetTileLock() {
        synchronized(this.tileLock) {
            this.tileLock.label = ""
            this.tileLock.firstTiles = null
            this.tileLock.firstDelivered = false
            this.tileLock.secondTiles = null
            this.tileLock.secondDelivered = false

            (this.tileLock as java.lang.Object).notifyAll()
        }
    }

    // Runs the capture pipeline on the background scheduler and keeps the subscription for later disposal
    fun startCapture() {
        // Nothing else sets state 2: starting moves from stopped (1) or paused (3) to capturing and
        // takes the first frame; each later frame is asked for by CallbackAdapter kind 13.
        val callable = Callable {
            synchronized(this) { captureState = 2 }
            resumeCapture()
        }
        // The callable runs once per subscription, so each retry re-enters capturing state and
        // takes a new frame.
        val source = SingleFromCallable(callable)
        val mapper = SourceMapper(26)
        val observable: Observable<*> =
            io.reactivex.rxjava3.internal.operators.mixed.SingleFlatMapObservable(source, mapper)
        val background = Schedulers.io()
        // Both the callable and downstream events run on io threads, off the main thread.
        val scheduled = observable.subscribeOn(background).observeOn(background)
        val handler = DefaultHandlers.emptyConsumer
        val action = DefaultHandlers.emptyAction
        // Each emitted item goes to CallbackAdapter kind 13 before reaching the observer; retry
        // resubscribes after an error as long as MultiActionCallback(24) accepts it, up to
        // Long.MAX_VALUE times.
        val retrying = ObservableDoOnEach(scheduled, CallbackAdapter(this, 13), handler, action, action)
            .retry(Long.MAX_VALUE, MultiActionCallback(24))
        val observer = io.reactivex.rxjava3.internal.observers.LambdaObserver(
            MultiActionCallback(25),
            MultiActionCallback(26),
            action,
            io.reactivex.rxjava3.internal.functions.Functions.emptyConsumer()
        )
        retrying.subscribe(observer)

        // Keeping the observer in pendingTiles lets stopCapture and pauseCapture clear it.
        pendingTiles.add(observer)
    }

    fun captureActivity(activity: Activity) {
        if (this.listener != null) {
            // Every result below, including the 1×1 fallback bitmaps, is emitted on this subject.
            val subject = com.ralderel.sdk.module.mobilecobrowsing.internal.screenshot.logSubject
            val windowViewInfo = ArrayList<RootViewInfo>()
            // Reads the window manager's private global registry; its mRoots and mParams lists are
            // paired by index.
            val global = AppUtilKt.getPrivateField(activity.getWindowManager(), "mGlobal")!!
            val rootsField = AppUtilKt.getPrivateField(global, "mRoots")
            val paramsField = AppUtilKt.getPrivateField(global, "mParams")
            val rootsArray = (rootsField as List<*>).toTypedArray()
            val paramsArray = (paramsField as List<WindowManager.LayoutParams>).toTypedArray()

            for (i in rootsArray.indices) {
                val viewField = AppUtilKt.getPrivateField(
                    rootsArray[i], "mView"
                )

                if (viewField != null) {
                    val view = viewField as View
                    // Only visible roots take part in the first pass.
                    if (view.visibility == View.VISIBLE) {
                        windowViewInfo.add(RootViewInfo(view, paramsArray[i]))
                    }
                }
            }

            if (windowViewInfo.isEmpty()) {
                // Fallback when no visible root was found: every view in mViews is used regardless
                // of visibility, paired with mParams by the same index.
                val viewsField = AppUtilKt.getPrivateField(global, "mViews")
                val views = viewsField as ArrayList<View>
                val viewsArray = views.toTypedArray()
                if (viewsArray.isNotEmpty()) {
                    for (i in viewsArray.indices) {
                        windowViewInfo.add(RootViewInfo(viewsArray[i], paramsArray[i]))
                    }
                }
            }

            // Moves the base application window (type 1) sharing a window's token in front of that window
            if (windowViewInfo.size > 1) {
                // Example: [dialog with token T, activity window of type 1 with token T] becomes
                // [activity window, dialog]. The loop stops at the first non-base window whose
                // token is null, and the moved window sits at index i while the former entry
                // shifts to i + 1.
                for (i in 0..<windowViewInfo.size - 1) {
                    val current = windowViewInfo[i]
                    val params: WindowManager.LayoutParams? = current.layoutParams
                    if (!(params != null && params.type == 1)) {
                        if (params?.token == null) {
                            break
                        }

                        val size = windowViewInfo.size

                        for (j in i + 1..<size) {
                            val checkWindowViewInfo = windowViewInfo[j]
                            val checkParams: WindowManager.LayoutParams? = checkWindowViewInfo.layoutParams
                            if (checkParams != null && checkParams.type == 1) {
                                val token: IBinder? = checkParams.token
                                // Tokens are compared by identity, so only windows sharing the
                                // same binder object match.
                                if (token === current.layoutParams?.token) {
                                    windowViewInfo.remove(checkWindowViewInfo)
                                    windowViewInfo.add(i, checkWindowViewInfo)
                                    break
                                }
                            }
                        }
                    }
                }
            }

            val decorView = activity.getWindow().getDecorView()
            val bitmap: Bitmap
            try {
                // A zero-sized decor view cannot back a bitmap, so a 1×1 placeholder is emitted
                // instead to keep the stream flowing.
                if (decorView.width == 0 || decorView.height == 0) {
                    SdkLog.error("f", "width and height must be > 0")
                    subject.onNext(
                        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                    )
                    return
                }

                bitmap = Bitmap.createBitmap(
                    decorView.width, decorView.height,
                    Bitmap.Config.ARGB_8888
                )
            } catch (e: IllegalArgumentException) {
                val message = e.message
                StringBuilder(" error: ").append(message)
                SdkLog.error(
                    "f",
                    "Failed to create Bitmap"
                )
                subject.onNext(
                    Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
                )
                return
            }


            // Draws the collected windows into the decor-sized bitmap, leaving out the masking
            // layout view so it never appears in the capture.
            com.ralderel.sdk.module.mobilecobrowsing.internal.screenshot.captureWindows(
                activity, this.overlayContainer!!,
                windowViewInfo.filter { info -> info.view.id != R.id.ralderel_ssr_masking_layout }.iterator(),
                bitmap, object : com.ralderel.sdk.core.internal.webview.BitmapCallback {
                    // The finished screenshot goes to the screenshot stream that startCapture's
                    // pipeline listens to.
                    override fun onReceiveValue(value: Bitmap) = subject.onNext(value)
                }
            )
        }
    }

    // Hands out the first tile set once, then the second one once; otherwise waits for new tiles
    @Throws(InterruptedException::class)
    fun awaitTiles(): Array<Tile> {
        // The first set is handed out once, then the second once. When the set due next is
        // missing, or both were already delivered, it waits for a notify and starts over through
        // getTiles, so a stop reached while waiting yields an empty array.
        synchronized(this.tileLock) {
            if (this.tileLock.firstDelivered) {
                if (!this.tileLock.secondDelivered) {
                    val tiles = this.tileLock.secondTiles
                    if (tiles != null) {
                        this.tileLock.secondDelivered = true
                        return tiles
                    } else {
                        (this.tileLock as java.lang.Object).wait()
                        return this.getTiles()
                    }
                } else {
                    (this.tileLock as java.lang.Object).wait()
                    return this.getTiles()
                }
            } else {
                val tiles = this.tileLock.firstTiles
                if (tiles != null) {
                    this.tileLock.firstDelivered = true
                    return tiles
                } else {
                    (this.tileLock as java.lang.Object).wait()
                    return this.getTiles()
                }
            }
        }
    }

    fun getTiles(): Array<Tile> {
        // Checks only the state under the instance monitor and releases it before blocking on
        // tileLock, so stopCapture can still run.
        synchronized(this) {
            if (this.captureState == 1) {
                return arrayOf<Tile>()
            }
        }

        try {
            return this.awaitTiles()
        } catch (e: InterruptedException) {
            // Keeps the interrupt flag set and returns no tiles instead of throwing.
            Thread.currentThread().interrupt()
            SdkLog.debug(
                "b",
                "Callback waiting for capturing state was interrupted! Returning empty tiles!"
            )
            return arrayOf<Tile>()
        }
    }

    /**
     * Returns the smaller axis ratio, so the aspect ratio is kept. Capture 540×1200 against
     * original 1080×1920 gives 0.5 and 0.625, so 0.5.
     */
    fun computeScale(): Float {
        if (this.captureSize != null && this.originalSize != null) {
            val scaleX =
                this.captureSize!!.width.toFloat() / this.originalSize!!.width.toFloat()
            val scaleY =
                this.captureSize!!.height.toFloat() / this.originalSize!!.height.toFloat()
            return minOf(scaleX, scaleY)
        } else {
            return 1.0f
        }
    }

    fun splitIntoTiles(
        bitmap: Bitmap,
        scale: Float
    ): Array<Tile> {
        // The single tile covers the whole bitmap at 0,0 with id "tile-1".
        if (!this.tilingEnabled) {
            val tile = encodeTile(
                bitmap,
                scale,
                "tile-" + 1,
                0,
                0,
                bitmap.width,
                bitmap.height
            )
            return arrayOf(tile)
        } else {
            val tileX = this.tileSize
            val tileY = this.tileSize
            val width = bitmap.width
            val height = bitmap.height
            // Rounds up so a partial edge strip gets its own tile: width 300 with tileSize 128
            // gives 2 + 1 = 3 columns.
            val cols = width / tileX + (if (width % tileY == 0) ZERO else 1)
            val rows = height / tileY + (if (height % tileY == 0) ZERO else 1)
            val tiles = ArrayList<Tile>()

            for (row in ZERO..<rows) {
                for (col in ZERO..<cols) {
                    val x = col * tileX
                    val y = row * tileY
                    // Inner tiles overlap their neighbours by one pixel
                    val w: Int = if (x + tileX < width) tileX + 1 else tileX - (x + tileX - width)
                    val h: Int =
                        if (y + tileY < height) tileY + 1 else tileY - (y + tileY - height)
                    if (w <= 0 || h <= 0) {
                        break
                    }

                    val tileBitmap = Bitmap.createBitmap(bitmap, x, y, w, h)
                    val tile = encodeTile(
                        tileBitmap,
                        scale,
                        "tile-" + (row * cols + (col + 1)),
                        x,
                        y,
                        w,
                        h
                    )
                    tiles.add(tile)
                }
            }

            return tiles.toTypedArray<Tile>()
        }
    }

    fun encodeTile(
        bitmap: Bitmap,
        scale: Float,
        id: String,
        x: Int,
        y: Int,
        width: Int,
        height: Int
    ): Tile {
        // Compresses to JPEG at quality scale × 100, so scale 0.5 gives quality 50 and 1.0 gives
        // 100. The Base64 text has no line breaks, and the checksum is taken over the JPEG bytes,
        // not the text.
        val baos = ByteArrayOutputStream()
        bitmap.compress(
            Bitmap.CompressFormat.JPEG,
            (scale * 100f).toInt(),
            baos
        )
        val imageAsBytes = baos.toByteArray()
        val data = Base64.encodeToString(imageAsBytes, Base64.NO_WRAP)
        val crc = md5Hex(imageAsBytes)
        return Tile(id, data, x, y, width, height, crc)
    }


    companion object {
        /**
         * Start index for the tile loops and the zero-remainder case in the column and row counts.
         */
        const val ZERO = 0

        fun md5Hex(bytes: ByteArray): String {
            try {
                val md = MessageDigest.getInstance("MD5")
                md.update(bytes)
                val digest = md.digest()
                // BigInteger with signum 1 treats the digest as positive; leading zero nibbles are
                // not printed, so the string can be shorter than 32 characters.
                return BigInteger(1, digest).toString(16)
            } catch (e: NoSuchAlgorithmException) {
                // MD5 missing is turned into an unchecked exception, so callers need no checked
                // handling.
                throw IllegalStateException(
                    "Could not retrieve MD5 algorithm, which should always be present",
                    e
                )
            }
        }
    }
}
