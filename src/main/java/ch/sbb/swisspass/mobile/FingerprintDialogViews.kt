package ch.sbb.swisspass.mobile

import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** The views of the fingerprint dialog, as FingerprintDialogFragment looks them up. */
class FingerprintDialogViews(
    val container: LinearLayout,
    val button: Button,
    val title: TextView,
    val root: LinearLayout,
    val icon: ImageView,
    val status: TextView,
    val progressBar: ProgressBar,
)
