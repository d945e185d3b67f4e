/*
 * Builds, for one FileProvider authority, a map from each declared root name to a canonical
 * directory. c resolves the provider with its meta-data, walks the XML start tags, turns each
 * known tag into a base directory and appends the tag's path attribute to it. The result pairs the
 * authority with that map.
 */
package ch.mnc.zvv.oneapp.models

import android.content.Context
import android.content.pm.PackageManager
import android.os.Environment
import org.xmlpull.v1.XmlPullParser
import java.io.File

/**
 * The roots a FileProvider serves, read from its android.support.FILE_PROVIDER_PATHS meta-data
 * the way FileProvider's path strategy reads them: [c] gives the strategy of an authority (a =
 * authority, b = root name to canonical directory), [a] drops a trailing slash.
 */
object ProviderPaths {

    class Strategy(@JvmField val a: String, @JvmField val b: Map<String, File>)

    /**
     * Only one trailing slash is dropped: "docs/" gives "docs", "docs//" gives "docs/", and "" is
     * returned as it is.
     */
    @JvmStatic
    fun a(path: String): String = if (path.length > 0 && path.endsWith("/")) path.substring(0, path.length - 1) else path

    @JvmStatic
    fun c(context: Context, authority: String): Strategy {
        val roots = HashMap<String, File>()
        val info = context.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA)
            ?: throw IllegalArgumentException("Couldn't find meta-data for provider with authority $authority")
        val parser = info.loadXmlMetaData(context.packageManager, "android.support.FILE_PROVIDER_PATHS")
            ?: throw IllegalArgumentException("Missing android.support.FILE_PROVIDER_PATHS meta-data")
        // The loop stops at END_DOCUMENT; end tags and text events are skipped, so only opening
        // tags add roots.
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            if (parser.eventType != XmlPullParser.START_TAG) continue
            // Any tag other than these six yields null and adds no root.
            val base: File? = when (parser.name) {
                "root-path" -> File("/")
                "files-path" -> context.filesDir
                "cache-path" -> context.cacheDir
                "external-path" -> Environment.getExternalStorageDirectory()
                "external-files-path" -> context.getExternalFilesDir(null)
                "external-cache-path" -> context.externalCacheDir
                else -> null
            }
            if (base != null) {
                val name = parser.getAttributeValue(null, "name")
                // A missing path attribute means the base itself, so a files-path tag with only a
                // name maps that name to filesDir.
                val path = parser.getAttributeValue(null, "path") ?: ""
                // canonicalFile resolves "." and ".." segments and symlinks; a repeated name
                // replaces the earlier root in the HashMap.
                roots[name] = File(base, path).canonicalFile
            }
        }
        return Strategy(authority, roots)
    }
}
