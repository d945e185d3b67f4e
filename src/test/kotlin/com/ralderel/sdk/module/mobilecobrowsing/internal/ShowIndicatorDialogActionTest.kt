/*
 * Builds a CobrowsingIndicatorView in a Robolectric activity, with a configuration whose stop
 * label is set. It runs ShowIndicatorDialogAction and finds the AlertDialog it shows through
 * ShadowDialog. The lambda given to the view records every answer it receives, and the test
 * expects exactly one.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.app.Activity
import android.app.Application
import android.content.DialogInterface
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import app.context.CoBrowsingIndicatorConfig
import ch.mnc.zvv.oneapp.R
import choice.FirstChoice
import com.ralderel.sdk.module.mobilecobrowsing.internal.ui.CobrowsingIndicatorView
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

// Tapping the co-browsing indicator asks whether to stop co-browsing; the answer goes to the
// indicator's confirm callback.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShowIndicatorDialogActionTest {

    @Test
    fun stoppingCoBrowsingIsReportedAsTheFirstChoice() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The plain Activity takes the app theme before the dialog is built from it.
        activity.setTheme(R.style.AppTheme)
        // actionStop becomes the label of the dialog's positive button.
        val configuration = CoBrowsingIndicatorConfig().apply { actionStop = "Beenden" }
        val choices = mutableListOf<Any?>()
        // The fourth argument is the confirm callback; it appends each choice it is given to
        // choices.
        val indicator = CobrowsingIndicatorView(
            activity, configuration, BehaviorSubject.create(), { choices.add(it) }, Observable.never(),
        )

        ShowIndicatorDialogAction(indicator).invoke()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val stop = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        assertEquals("Beenden", stop.text.toString())
        // The negative button's label does not come from this configuration.
        assertEquals("Return to Conversation", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())

        stop.performClick()
        // Posted work from the click, the dialog's dismissal and the callback, runs only once the
        // main looper is idled.
        shadowOf(Looper.getMainLooper()).idle()
        // Stopping reports the FirstChoice object exactly once, and nothing else.
        assertEquals(listOf<Any?>(FirstChoice), choices)
        assertFalse(dialog.isShowing)
    }
}
