/*
 * Holds two fixed three-argument composable bodies in one class, chosen by the mode field. Mode 0
 * shows a string-resource section through InfoSections. Any other mode shows a title over a body
 * text, each with its own typography style. The companion exposes one shared instance per mode, so
 * callers pass resourceSection or titleAndBody instead of building new objects. Both branches read
 * the composer and the changed flags the same way, and both return e5.y_2.a.
 */
package ch.mnc.zvv.oneapp.business.cico

import androidx.compose.material3.U5_2
import androidx.compose.material3.Z5_2
import androidx.compose.material3.a6_2
import ch.mnc.zvv.oneapp.business.bonus.BonusSemanticsLambda
import lambdas.IntentHelper
import sections.InfoSections

/**
 * mode is fixed at construction. 0 selects the resource section, and every other value, negatives
 * included, falls through to the title-and-body branch.
 */
class CicoInfoLambda(@JvmField val mode: Int) : r5.o_2 {

    override fun invoke(scopeArg: Any?, composerArg: Any?, changedArg: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = composerArg as androidx.compose.runtime.n_2
                val changed = (changedArg as Number).toInt()
                // The mask 0x11 keeps bits 0 and 4 of changed. composer.D() is consulted only when
                // the result is exactly 16 (bit 4 set, bit 0 clear, e.g. changed = 16 or 18). When
                // both tests pass, composer.Q() runs in place of the section and nothing is
                // emitted.
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.r_2).D()) {
                    (composer as androidx.compose.runtime.r_2).Q()
                } else {
                    // Both numeric ids and the trailing 0 and 25 are passed through exactly as
                    // given to InfoSections.StringResourceSection.
                    InfoSections.StringResourceSection(null, 2131952097, 2131952096, null, null, composer, 0, 25)
                }
            }
            else -> {
                val composer = composerArg as androidx.compose.runtime.n_2
                val changed = (changedArg as Number).toInt()
                if ((changed and 0x11) == 16 && (composer as androidx.compose.runtime.r_2).D()) {
                    (composer as androidx.compose.runtime.r_2).Q()
                } else {
                    val title = IntentHelper.getString(composer, 2131952116)
                    val typographyLocal = a6_2.a
                    val composerImpl = composer as androidx.compose.runtime.r_2
                    // The title uses the n field of the Z5_2 looked up with a6_2.a, and the body
                    // below uses the k field of the same lookup. The two texts therefore differ in
                    // style as well as in content.
                    val titleStyle = (composerImpl.k(typographyLocal) as Z5_2).n
                    // Only the title gets a semantics modifier, built with
                    // BonusSemanticsLambda(18). The body text passes null in that position.
                    U5_2.b(
                        title,
                        androidx.compose.ui.semantics.l_2.a(
                            androidx.compose.ui.p_2.a,
                            false,
                            BonusSemanticsLambda(18)
                        ),
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composer,
                        0,
                        0,
                        65532
                    )
                    // The body text is fetched from a separate id and drawn right after the title
                    // with the k style.
                    U5_2.b(
                        IntentHelper.getString(composer, 2131952104),
                        null,
                        0L,
                        0L,
                        null,
                        null,
                        null,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        (composerImpl.k(typographyLocal) as Z5_2).k,
                        composer,
                        0,
                        0,
                        65534
                    )
                }
            }
        }
        // Every path returns e5.y_2.a, including the skipped one, so callers never get a null or a
        // branch-specific result.
        return e5.y_2.a
    }

    /**
     * Both instances are created once, when the companion initialises, and are then shared.
     * Sharing works because the class holds no state besides mode.
     */
    companion object {
        @JvmField
        val resourceSection = CicoInfoLambda(0)

        @JvmField
        val titleAndBody = CicoInfoLambda(1)
    }
}
