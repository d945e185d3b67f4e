/*
 * Holds the views of the SwissPass Mobile front page, looked up once by id, and offers them again
 * under short aliases. bind finds every view through find, which throws as soon as one id is
 * missing. A layout lacking a view therefore fails when it is bound, not later when the view is
 * used.
 */
package ch.sbb.spc.databinding

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import ch.sbb.swisspass.mobile.R

/** The views of the SwissPass Mobile front page (swisspassmobileview_front). */
class SwissspassmobileviewFrontBinding(
    val root: View,
    val constraintLayout: ConstraintLayout,
    val cardSNumberWord: TextView,
    val cardBirthdayWord: TextView,
    val cardLastName: TextView,
    val cardFirstName: TextView,
    val cardNumberSWord: TextView,
    val textViewQRStatus: TextView,
    val swisspassmobileviewProgressBar: ProgressBar,
    val cardImage: ImageView,
    val qrImage: ImageView,
) {
    // The names the SwissPass Mobile state observer (DispatchingObserver 13) uses
    val d: ImageView get() = cardImage
    /**
     * Each alias is a getter and returns the same view object as its named field.
     */
    val g: TextView get() = cardLastName
    val f: TextView get() = cardFirstName
    val c: TextView get() = cardBirthdayWord
    val b: TextView get() = cardSNumberWord
    val e: TextView get() = cardNumberSWord
    val i_2: TextView get() = textViewQRStatus
    val h: ImageView get() = qrImage

    /**
     * The ids are passed by position; several parameters are TextViews, so swapping two ids still
     * compiles but fills the wrong fields.
     */
    companion object {
        /** Looks the views up in [root]; a missing one throws with its resource name. */
        @JvmStatic
        fun bind(root: View): SwissspassmobileviewFrontBinding = SwissspassmobileviewFrontBinding(
            root,
            find(root, R.id.spm_front_layout),
            find(root, R.id.spm_front_s_number_word),
            find(root, R.id.spm_front_birthday_word),
            find(root, R.id.spm_front_last_name),
            find(root, R.id.spm_front_first_name),
            find(root, R.id.spm_front_number_s_word),
            find(root, R.id.spm_front_qr_status),
            find(root, R.id.spm_front_progress_bar),
            find(root, R.id.spm_front_card_image),
            find(root, R.id.spm_front_qr_image),
        )

        /**
         * T is inferred from the constructor parameter, so a view of another class fails with a
         * ClassCastException during bind.
         */
        private fun <T : View> find(root: View, id: Int): T =
            root.findViewById(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }
}
