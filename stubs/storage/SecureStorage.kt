// Stand-in for the live-chat SDK's storage (no registry serves the SDK): values the chat client keeps
// between runs, such as the shared key of encrypted pushes, in the app's private preferences, one
// file per kind. Without a running client nothing is written.
package storage

import android.content.Context

class SecureStorage(context: Context, kind: Int) {
    private val preferences = context.getSharedPreferences("ralderel_storage_$kind", Context.MODE_PRIVATE)

    fun getString(key: String): String? = preferences.getString(key, null)
}
