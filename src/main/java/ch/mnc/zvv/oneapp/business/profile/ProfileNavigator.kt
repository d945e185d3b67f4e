/*
 * Starts SettingsActivity from the given context with an empty extras bundle; @JvmStatic lets Java
 * callers use ProfileNavigator.startSettings directly.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.content.Context
import android.content.Intent
import androidx.core.os.bundleOf

object ProfileNavigator {
    @JvmStatic
    fun startSettings(context: Context) {
        val intent = Intent(context, SettingsActivity::class.java)
        intent.putExtras(bundleOf())
        context.startActivity(intent)
    }
}
