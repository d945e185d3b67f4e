package auth

import android.os.Build
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricManager.Authenticators.DEVICE_CREDENTIAL

/**
 * The authenticator check of the biometric prompt builder (the library keeps its own copy
 * package-private): which combinations the prompt can show on this API level; 0 means the default.
 */
object AuthenticatorUtils {
    @JvmStatic
    fun isSupportedCombination(authenticators: Int): Boolean = when (authenticators) {
        BIOMETRIC_STRONG, BIOMETRIC_WEAK, BIOMETRIC_WEAK or DEVICE_CREDENTIAL -> true
        BIOMETRIC_STRONG or DEVICE_CREDENTIAL -> Build.VERSION.SDK_INT < Build.VERSION_CODES.P || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q
        DEVICE_CREDENTIAL -> Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
        else -> authenticators == 0
    }
}
