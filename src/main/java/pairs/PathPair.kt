package pairs

import android.net.Uri
import com.ralderel.sdk.core.internal.webview.NavigationAction

/** A back-navigation step: the action and, for NAVIGATE_TO, the URL to load. */
typealias PathPair = Pair<NavigationAction, Uri?>
