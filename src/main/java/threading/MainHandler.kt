package threading

import android.os.Handler
import android.os.Looper

/** A handler posting to the main thread. */
fun mainHandler(): Handler = Handler(Looper.getMainLooper())
