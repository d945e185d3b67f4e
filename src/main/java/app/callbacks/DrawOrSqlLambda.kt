/*
 * Wraps four unrelated callbacks in one function object. Each call picks a body from kind and
 * casts its single argument to the type that body needs. initialValue is the one captured value:
 * it is passed to Ue.a, to the triangle draw and to the modifier call, or it serves as the SQL
 * cutoff.
 */
package app.callbacks

import F.f_2
import G.g_2
import S3.e_2
import android.graphics.Path
import androidx.compose.ui.Modifier
import com.zalririx.sdk.internal.Ue

class DrawOrSqlLambda(val kind: Int, val initialValue: Long) : (Any?) -> Any? {
    override fun invoke(boxedEvent: Any?): Any? = when (kind) {
        0 -> Ue.a(initialValue, boxedEvent as e_2)
        1 -> (boxedEvent as G.d_2).let { canvas ->
            // Triangle pointing down: bottom centre, top right, top left.
            val path = androidx.compose.ui.graphics.A_2.h()
            val halfWidth = f_2.d(canvas.g()) / 2.0f
            val height = f_2.b(canvas.g())
            val androidPath: Path = path.a
            androidPath.moveTo(halfWidth, height)
            // The apex is at the centre of the bottom edge, so the top edge spans the full width
            // from x = 0 to width.
            path.b(f_2.d(canvas.g()), 0.0f)
            path.b(0.0f, 0.0f)
            androidPath.close()
            canvas.d0(path, initialValue, g_2.a)
            Unit
        }
        2 -> (boxedEvent as Modifier).let {
            androidx.compose.foundation.r_2.f(it, 2, initialValue, t.e_2.a(10))
        }
        else -> {
            val cutoff = initialValue
            val statement = (boxedEvent as Z0.a_2)
                .z0("UPDATE ticket SET validFrom = validFrom - (validUntil - ?), validUntil = ? WHERE validUntil > ?")
            try {
                statement.d(1, cutoff)
                statement.d(2, cutoff)
                statement.d(3, cutoff)
                statement.r0()
            } finally {
                // Runs even when r0 throws, so the statement is closed on failure too.
                statement.close()
            }
            Unit
        }
    }
}
