/*
 * Decodes a Base64 PDF, writes it to the app's internal files directory, then copies those bytes
 * to a content Uri and returns that Uri. On Android 10 and later the Uri comes from the MediaStore
 * Downloads collection: an entry with the same display name is reused, or else a new one is
 * inserted. On older versions the Uri is built by hand from the provider root that contains a
 * same-named file in the app's external Downloads directory. The internal copy is written before
 * any Uri is resolved, and it is the source for the final write.
 */
package ch.mnc.zvv.oneapp.models

import android.content.ContentUris
import android.content.ContentValues
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import app.context.AppUtils
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * receipt and overview hold Base64 text, and save decodes receipt unless another content string is
 * passed.
 */
data class PdfResponse(
    val receipt: String,
    val overview: String? = null
) {
    private fun content64AsByteArray(content: String) =
            Base64.decode(content, Base64.DEFAULT)

    /**
     * Returns null when the MediaStore query finds no row and the insert also gives no Uri. On the
     * older path, failing to resolve the Uri throws IllegalArgumentException instead.
     */
    fun save(fileName: String, content: String = receipt): Uri? {

        val fpath = File(AppUtils.getAppContext().filesDir, "$fileName.pdf")
        val fileByteArray = content64AsByteArray(content)

        // Overwrites any earlier file with that name, so calling save("ticket") twice leaves one
        // ticket.pdf that holds the last content.
        FileOutputStream(fpath).use {
            it.write(fileByteArray)
        }

        val fileResolver: Uri?

        // check if sdk level is update or equal to Android 10
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val collection =
                    MediaStore.Downloads.EXTERNAL_CONTENT_URI

            val projection = arrayOf(MediaStore.Downloads._ID)
            val selection = "${MediaStore.Downloads.DISPLAY_NAME}=? "
            val selectionArgs = arrayOf(fpath.name)
            fileResolver = AppUtils.getAppContext().contentResolver.query(
                    collection,
                    projection,
                    selection,
                    selectionArgs,
                    null
            )?.use { cursor ->
                if (cursor.count < 1) {
                    null
                } else {
                    cursor.moveToFirst()
                    val id: Long =
                            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Downloads._ID))
                    ContentUris.withAppendedId(
                            MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                            id
                    )
                }
            } ?: run {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fpath.name)
                    put(MediaStore.MediaColumns.MIME_TYPE, "application/pdf")
                }

                AppUtils.getAppContext().contentResolver.insert(
                        MediaStore.Downloads.EXTERNAL_CONTENT_URI,
                        values
                )
            }
        } else {
            val authority = "${AppUtils.getAppContext().packageName}.provider"

            val fpathFile = File(AppUtils.getAppContext().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), fpath.name)
            val fileProvider = ProviderPaths.c(AppUtils.getAppContext(), authority)

            val path: String = try {
                fpathFile.canonicalPath
            } catch (e: IOException) {
                throw IllegalArgumentException("Failed to resolve canonical path for $fpathFile")
            }

            var bestRootName: String? = null
            var bestRoot: java.io.File? = null

            // pick the most specific configured root that contains the file
            for ((name, rootFile) in fileProvider.b) {
                val rootPath = rootFile.path
                // Keeps the longest root whose ProviderPaths.a form, followed by '/', prefixes the
                // file's ProviderPaths.a path. When several roots enclose the file, the most
                // specific one wins.
                if (ProviderPaths.a(path).startsWith(ProviderPaths.a(rootPath) + "/") && (bestRoot == null || rootPath.length > bestRoot.path.length)) {
                    bestRootName = name
                    bestRoot = rootFile
                }
            }

            val rootName: String = bestRootName ?: throw IllegalArgumentException(
                    "Failed to find configured root that contains $path",
            )

            val bestRootPath: String = bestRoot!!.path
            // Removes the root and its separator from the path, so root /x/files and path
            // /x/files/Download/a.pdf give Download/a.pdf.
            val subPathPlatformSpecific = if (bestRootPath.endsWith("/")) {
                path.substring(bestRootPath.length)
            } else {
                path.substring(bestRootPath.length + 1)
            }

            // The root name and the sub-path are encoded separately, and '/' in the sub-path stays
            // unescaped, which gives name/Download/a.pdf.
            val encodedPath = Uri.encode(rootName) + '/' + Uri.encode(subPathPlatformSpecific, "/")

            fileResolver = Uri.Builder()
                    .scheme("content")
                    .authority(fileProvider.a)
                    .encodedPath(encodedPath)
                    .build()
        }

        if (fileResolver != null) {
            // "wt" truncates a reused MediaStore entry, so a shorter file doesn't keep trailing
            // bytes from a longer earlier one.
            val mode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) "wt" else "w"
            val stream = AppUtils.getAppContext().contentResolver.openOutputStream(fileResolver, mode)
            stream.use {
                // Reads back the internal copy written above instead of decoding the Base64 a
                // second time.
                val bytes = fpath.readBytes()
                it?.write(bytes, 0, bytes.size)
                it?.flush()
            }

            return fileResolver
        }

        return null
    }
}
