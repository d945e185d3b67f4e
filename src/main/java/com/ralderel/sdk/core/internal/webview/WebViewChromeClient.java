/*
 * Handles WebView browser-side callbacks for the SDK: page console output is forwarded to the SDK
 * logger, and file-chooser requests pass a permission check before being answered. Decisions read
 * the shared WebViewController for the activity and the camera and file options in apiConfig.
 * FileChooserCallback wraps the WebView's result callback, so the answer always goes through its
 * respond method, either directly or after a permission result arrives.
 */
package com.ralderel.sdk.core.internal.webview;

import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.webkit.ConsoleMessage;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.ralderel.sdk.core.internal.webview.FileChooserCallback;
import com.ralderel.sdk.core.internal.ui.utils.CompositeUiHandler;
import com.ralderel.sdk.core.internal.utils.Logger;
import androidx.core.content.ContextCompat;
import config.ChooserOptions;
import app.logging.LogLevel;

import java.util.Arrays;

public final class WebViewChromeClient extends WebChromeClient {

    public final WebViewController controller;

    public WebViewChromeClient(WebViewController controller) {
        this.controller = controller;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage cm) {
        // Each message is logged as text @ line: source under the console tag; TIP and LOG become
        // INFO, WARNING and ERROR keep their level, and DEBUG or other levels are not logged.
        String msgFormat, finalMessage = cm.message() + " @ " + cm.lineNumber() + ": " + cm.sourceId();
        switch (cm.messageLevel()) {
            case TIP:
            case LOG:
                msgFormat = LogTags.CONSOLE_TAG;
                Logger.log(LogLevel.INFO, msgFormat, finalMessage);
                break;
            case WARNING:
                msgFormat = LogTags.CONSOLE_TAG;
                Logger.warn(msgFormat, finalMessage);
                break;
            case ERROR:
                msgFormat = LogTags.CONSOLE_TAG;
                Logger.error(msgFormat, finalMessage);
                break;
            case DEBUG:
            default:
                msgFormat = LogTags.TAG;
                break;
        }
        return super.onConsoleMessage(cm);
    }

    @Override
    public final boolean onJsAlert(WebView view, String url, String message, final JsResult result) {
        String TAG = LogTags.TAG;
        return super.onJsAlert(view, url, message, result);
    }

    @Override
    public final void onPermissionRequest(final PermissionRequest request) {
        String TAG = LogTags.TAG;
        Arrays.toString(request.getResources());
    }

    /**
     * Returning true commits this client to calling filePathCallback later, which
     * FileChooserCallback does through respond, either here or from PermissionResultCallback.
     */
    @Override
    public final boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        // Without an activity neither permissions nor a chooser can be shown, so returning false
        // tells the WebView the chooser was not handled.
        if (controller.activity == null) {
            return false;
        }
        FileChooserCallback fileChooserCallback = new FileChooserCallback(this, filePathCallback);
        ChooserOptions options = controller.apiConfig;
        boolean allowCamera = options.allowCamera;
        boolean allowFiles = options.allowFiles;
        // With camera and files both disabled the callback is answered at once with both flags
        // false, skipping any permission prompt.
        if (!allowCamera && !allowFiles) {
            fileChooserCallback.respond(allowCamera, allowFiles);
            return true;
        }

        boolean cameraPermissionGranted = ContextCompat.checkSelfPermission(controller.activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;

        boolean readExternalStoragePermissionDenied;
        // From Android 13 storage access is split into media permissions, so image and video
        // access are checked instead of external storage; Android 14 also asks for
        // READ_MEDIA_VISUAL_USER_SELECTED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            boolean readMediaImagesPermissionDenied = ContextCompat.checkSelfPermission(controller.activity, "android.permission.READ_MEDIA_IMAGES") == PackageManager.PERMISSION_DENIED;
            boolean readMediaVideosPermissionDenied = ContextCompat.checkSelfPermission(controller.activity, "android.permission.READ_MEDIA_VIDEO") == PackageManager.PERMISSION_DENIED;
            if (!cameraPermissionGranted || readMediaImagesPermissionDenied || readMediaVideosPermissionDenied) {
                String[] permissionsToRequest;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    permissionsToRequest = new String[]{Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO", "android.permission.READ_MEDIA_VISUAL_USER_SELECTED"};
                } else {
                    permissionsToRequest = new String[]{Manifest.permission.CAMERA, "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"};
                }
                // One missing permission triggers a request for the whole set under request code
                // 1045; the result goes to PermissionResultCallback, which holds the
                // FileChooserCallback.
                CompositeUiHandler.getInstance().requestPermissions(controller.activity, permissionsToRequest, 1045, new PermissionResultCallback(fileChooserCallback, 0));
                return true;
            }
            fileChooserCallback.respond(options.allowCamera, options.allowFiles);
            return true;
        }

        // Below Android 13, camera plus write and read external storage must all be held before
        // the chooser is answered directly.
        boolean writeExternalStoragePermissionDenied = ContextCompat.checkSelfPermission(controller.activity, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED;
        readExternalStoragePermissionDenied = ContextCompat.checkSelfPermission(controller.activity, "android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_DENIED;
        if (!cameraPermissionGranted || writeExternalStoragePermissionDenied || readExternalStoragePermissionDenied) {
            CompositeUiHandler.getInstance().requestPermissions(controller.activity, new String[]{Manifest.permission.CAMERA, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 1045, new PermissionResultCallback(fileChooserCallback, 1));
            return true;
        }
        fileChooserCallback.respond(options.allowCamera, options.allowFiles);
        return true;
    }
}
