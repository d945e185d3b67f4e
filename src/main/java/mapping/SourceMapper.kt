package mapping

import android.graphics.Bitmap
import com.ralderel.sdk.module.mobilecobrowsing.internal.screenshot.logSubject
import io.reactivex.rxjava3.core.ObservableSource
import io.reactivex.rxjava3.functions.Function

/**
 * The co-browsing capture's rx mappers. Kind 26 (TileCapturer.startCapture) goes on from the start
 * step to the screenshots that each capture pushes.
 */
class SourceMapper(private val kind: Int) : Function<Any, ObservableSource<Bitmap>> {
    override fun apply(value: Any): ObservableSource<Bitmap> = when (kind) {
        26 -> logSubject
        else -> throw UnsupportedOperationException("Mapper kind $kind is not in this program")
    }
}
