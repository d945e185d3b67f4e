package appinfo

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

object AppInfo {
    /** The installed version code of the app, or 0 when the package is not found. */
    @JvmStatic
    fun appVersion(context: Context): Long = try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) info.longVersionCode else info.versionCode.toLong()
    } catch (e: PackageManager.NameNotFoundException) {
        0L
    }
}
