package types

import i6.b_2
import v6.E_2
import v6.K_2
import v6.L_2
import v6.O_2
import v6.Z_2

class CapturedTypeSubstitution : L_2() {
    override fun g(key: K_2): O_2? {
        // Keys that are not b_2 get no substitution.
        val capturedType = key as? b_2 ?: return null

        // When c() holds, use an out-variance projection of b() instead.
        return if (capturedType.projection.c()) {
            E_2(capturedType.projection.b(), Z_2.OUT_VARIANCE)
        } else {
            capturedType.projection
        }
    }
}
