/*
 * Steers the SDK's WebView through a shared WebViewController: it checks every resource request
 * and navigation against the controller's allowed URL patterns, serves /assets/ and /res/ paths
 * locally, and turns main-frame load failures into SDK error events. Failures go through
 * handleLoadError, which sets display mode 3, and onPageFinished checks that mode so a failed page
 * gets no fallback script. onPageStarted resets the mode to 1 for ordinary URLs and runs one-shot
 * setup guarded by the controller's initialized and serviceWorkerState flags. Download and export
 * URLs, recognised by isInternalUrl, are kept out of the display-mode logic and out of
 * network-error reporting.
 */
package com.ralderel.sdk.core.internal.webview;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.ClientCertRequest;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.compose.animation.core.J0_2;
import androidx.compose.animation.core.k_2;
import androidx.fragment.app.b_2;

import assetloader.AssetPathHandler;
import assetloader.PathMatcher;
import ch.mnc.zvv.oneapp.extensions.DialogDismissListener;
import com.ralderel.sdk.core.internal.notification.call.activity.MultiTypeCallback;
import com.ralderel.sdk.core.internal.utils.Logger2;
import errors.ErrorType;
import app.util.AppHelpers;
import app.logging.LogLevel;
import state.ControllerState;
import app.core.ButtonEnabler;
import util.ValuePair;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

public final class SdkWebViewClient extends WebViewClient {
    public final WebViewController controller;
    /**
     * Built once in the constructor; shouldInterceptRequest reads its PathMatcher entries in
     * order, and the first whose authority and path prefix fit the request picks the handler.
     */
    public final J0_2 assetLoader;

    /**
     * After 30000 ms, if the page never defined window.ralderelDeviceResponse, no-op stubs that log
     * to console.debug are installed and a SERVER_UNREACHABLE error is sent through
     * RalderelCoreModule. A null webView does nothing.
     */
    public static void injectFallbackScript(WebView webView) {
        // Passed to loadUrl as a javascript: URL so it runs inside the loaded page; the first two
        // stub names come from BridgeCallback, while callWithResponse and emitEvent are fixed
        // keys.
        String js = "javascript:setTimeout(function() {"
                + "if(window['ralderelDeviceResponse'] == null) {"
                + "window['ralderelDeviceResponse'] = {'"
                + BridgeCallback.DEVICE_RESPONSE.functionName()
                + "': function(){console.debug('Only dummy callback called. Arguments:', arguments)},'"
                + BridgeCallback.DEVICE_RESPONSE_EXCEPTION.functionName()
                + "': function(){console.debug('Only dummy exception callback called. Arguments:', arguments)},'callWithResponse': function(){console.debug('Only dummy callWithResponse callback called. Arguments:', arguments)},'emitEvent': function(){console.debug('Only dummy emitEvent callback called. Arguments:', arguments)}};"
                + "RalderelCoreModule.sendEvent('-1','{\"module\":\"RalderelCoreModule\",\"name\":\"Error\",\"data\":[\"SERVER_UNREACHABLE\",\"Could not load server page!\"]}');"
                + "}"
                + "}, 30000);";
        if (webView != null) {
            webView.loadUrl(js);
        }
    }

    /**
     * Registers two local path handlers: kind 0 under /assets/ and kind 1 under /res/.
     * shouldInterceptRequest switches on that kind, reading kind 0 through getAssets on the
     * source's delegate and any other kind through openSvgResource, so the kinds set here must
     * match the cases there.
     */
    public SdkWebViewClient(WebViewController controller) {
        this.controller = controller;
        ArrayList<ValuePair> arr = new ArrayList<>();
        Activity activity = controller.activity;
        AssetPathHandler assetsHandler = new AssetPathHandler(0);
        assetsHandler.source = new MultiTypeCallback(activity, 9);
        arr.add(new ValuePair("/assets/", assetsHandler));
        Activity resActivity = controller.activity;
        AssetPathHandler resHandler = new AssetPathHandler(1);
        resHandler.source = new MultiTypeCallback(resActivity, 9);
        arr.add(new ValuePair("/res/", resHandler));
        ArrayList<PathMatcher> arr2 = new ArrayList<>();
        for (ValuePair pathPair : arr) {
            arr2.add(new PathMatcher((String) pathPair.first, (AssetPathHandler) pathPair.second));
        }
        this.assetLoader = new J0_2(arr2, false);
    }

    @Override
    public final synchronized void onPageFinished(WebView webView, String url) {
        // Display mode 3 is set by handleLoadError, so a page that finishes after a main-frame
        // error gets no fallback script.
        if (controller.displayMode == 3) {
            return;
        }
        // The 30-second fallback is scheduled when no default URL is configured or the controller
        // is Working; each finished load in those states schedules another timer.
        if (controller.defaultUrl == null || controller.stateSubject.getValue() == ControllerState.Working) {
            injectFallbackScript(controller.webView);
        }
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Download and export URLs leave the display mode and the one-shot setup untouched.
        if (!(isInternalUrl(url))) {
            controller.setDisplayMode(1);
            // A null defaultUrl short-circuits before contains, so every page counts as the
            // default one; initialized is cleared before posting, so the post runs once until the
            // flag is set again.
            if (controller.defaultUrl == null || url.contains(controller.defaultUrl)) {
                if (controller.initialized) {
                    controller.initialized = false;
                    String tag = LogTags.TAG;
                    view.post(new ButtonEnabler(view, 28));
                }
            } else if (controller.serviceWorkerState) {
                controller.serviceWorkerState = false;
                view.evaluateJavascript("\n                navigator.serviceWorker.addEventListener(\"message\", (event) => {\n                        window.androidApp.updateServiceWorkerState(event.data.type, event.data.msg);\n                });\n            ", new ScriptResultCallback(4));
            }
        }
    }

    @Override
    public final void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
        // Both paths end in the default handling; getClass throws if apiConfig is null, and that
        // case is only logged first.
        try {
            controller.apiConfig.getClass();
            super.onReceivedClientCertRequest(view, request);
        } catch (Exception e) {
            String tag = LogTags.TAG;
            new StringBuilder(": ").append(e.getMessage());
            Logger2.error(tag, "Error when getting CertificateChain or PrivateKey");
            super.onReceivedClientCertRequest(view, request);
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The legacy callback has no frame information, so every error it reports is treated as a
        // main-frame, non-HTTP failure.
        handleLoadError(description, errorCode, failingUrl, false);
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest
            request, WebResourceError error) {
        // Only main-frame failures reach handleLoadError; a failing sub-resource is just logged
        // and never sets display mode 3.
        if (request.isForMainFrame()) {
            handleLoadError(error.getDescription() != null ? error.getDescription().toString() : null, error.getErrorCode(), request.getUrl().toString(), false);
            return;
        }
        String str = LogTags.TAG;
        error.getErrorCode();
        error.getDescription();
        request.getUrl();
        Logger2.warn(str, "Received error on request which is ignored because it was not for the main frame.");
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        if (request.isForMainFrame()) {
            // Passing true lets handleLoadError map status 401 to AUTHORIZATION and 403 to
            // AUTHENTICATION.
            handleLoadError(errorResponse.getReasonPhrase(), errorResponse.getStatusCode(), request.getUrl().toString(), true);
            return;
        }
        String tag = LogTags.TAG;
        errorResponse.getStatusCode();
        errorResponse.getReasonPhrase();
        request.getUrl();
        Logger2.warn(tag, "Received HTTP error on request which is ignored because it was not for the main frame.");
    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError
            error) {
        // The default WebViewClient implementation cancels the load; this override only adds a log
        // line and posts no SDK error event.
        super.onReceivedSslError(view, handler, error);
        String tag = LogTags.TAG;
        error.getUrl();
        error.getCertificate().toString();
        Logger2.error(tag, "Received Ssl error on certificate");
    }

    @Override
    public final WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest
            request) {

        // Requests outside the allowed patterns get a synthetic 403 plain-text response instead of
        // reaching the network.
        if (isAllowedUrl(request.getUrl())) {
            Uri uri = request.getUrl();
            AssetPathHandler pathHandler = null;
            String pathPrefix = null;
            // Only https requests on the matcher's authority and path prefix are served
            for (Object entry : this.assetLoader.a) {
                PathMatcher matcher = (PathMatcher) entry;
                boolean isHttp = uri.getScheme().equals("http");
                if (!isHttp && (uri.getScheme().equals("http") || uri.getScheme().equals("https"))
                        && uri.getAuthority().equals(matcher.authority) && uri.getPath().startsWith(matcher.path)) {
                    pathHandler = matcher.handler;
                    pathPrefix = matcher.path;
                    break;
                }
            }
            // Returning null lets the WebView fetch the allowed URL normally when no local prefix
            // applies.
            if (pathHandler == null) {
                return null;
            }
            // Removes the matched prefix: for /assets/www/app.js on the matcher's authority this
            // leaves www/app.js; the asset branch also strips a leftover leading slash.
            String path = uri.getPath().replaceFirst(pathPrefix, "");
            switch (pathHandler.kind) {
                case 0:
                    try {
                        MultiTypeCallback multiTypeCallback = pathHandler.source;
                        multiTypeCallback.getClass();
                        String substring = (path.length() <= 1 || path.charAt(0) != '/') ? path : path.substring(1);
                        // Mode 2 is AssetManager.ACCESS_STREAMING; files ending in .svgz are
                        // wrapped in a GZIPInputStream so the WebView receives decompressed SVG.
                        InputStream open = ((Context) multiTypeCallback.delegate).getAssets().open(substring, 2);
                        InputStream gZIPInputStream = substring.endsWith(".svgz") ? new GZIPInputStream(open) : open;
                        // The MIME type is guessed from the file name, falling back to text/plain,
                        // with no encoding; a missing asset yields a response with no type and no
                        // data rather than a network fetch.
                        String guessContentTypeFromName = URLConnection.guessContentTypeFromName(path);
                        if (guessContentTypeFromName == null) {
                            guessContentTypeFromName = "text/plain";
                        }
                        return new WebResourceResponse(guessContentTypeFromName, null, gZIPInputStream);
                    } catch (IOException e) {
                        AppHelpers.logErrorWithThrowable("WebViewAssetLoader", "Error opening asset path: " + path, e);
                        return new WebResourceResponse(null, null, null);
                    }
                // Any kind other than 0, here the /res/ handler, opens the path through
                // openSvgResource; not-found and I/O errors both end in an empty response.
                default:
                    String tag = "WebViewAssetLoader";
                    try {
                        InputStream openSvgResource = pathHandler.source.openSvgResource(path);
                        String guessContentTypeFromName2 = URLConnection.guessContentTypeFromName(path);
                        if (guessContentTypeFromName2 == null) {
                            guessContentTypeFromName2 = "text/plain";
                        }
                        return new WebResourceResponse(guessContentTypeFromName2, null, openSvgResource);
                    } catch (Resources.NotFoundException e2) {
                        AppHelpers.logErrorWithThrowable(tag, "Resource not found from the path: " + path, e2);
                    } catch (IOException e3) {
                        AppHelpers.logErrorWithThrowable(tag, "Error opening resource from the path: " + path, e3);
                    }
                    return new WebResourceResponse(null, null, null);
            }
        } else {
            Logger2.error(WebViewController.class.getSimpleName(), "Forbidden SDK URL; It doesn't match the internal URL pattern whitelist");
            return new WebResourceResponse("text/plain", "UTF-8", 403, "Forbidden SDK URL; It doesn't match the internal URL pattern whitelist", null, null);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest
            request) {
        Uri url = request.getUrl();
        Objects.toString(url);
        // Allowed URLs return false so the WebView loads them itself whenever the request is a
        // redirect, the display mode is not 2, or the URL is the current one.
        if (isAllowedUrl(url)) {
            if (request.isRedirect() || controller.displayMode != 2 || controller.webView.getUrl().equals(url.toString())) {
                Uri url2 = request.getUrl();
                if (request.isRedirect()) {
                    String str5 = LogTags.TAG;
                    request.getUrl();
                    return false;
                } else if (controller.displayMode != 2) {
                    String str6 = LogTags.TAG;
                    return false;
                } else if (controller.webView.getUrl().equals(url2.toString())) {
                    String str7 = LogTags.TAG;
                }
                return false;
            } else if (isInternalUrl(url.toString())) {
                if (controller.pendingLoad) {
                    String str8 = LogTags.TAG;
                    return false;
                }
                String str9 = LogTags.TAG;
                Logger2.warn(str9, "File download is disabled. Ignoring download. ");
                return true;
            } else {
                return false;
            }
        } else {
            // Disallowed URLs are never loaded in the WebView; every path below returns true.
            WebViewController webViewController = controller;
            webViewController.dispatcher.getClass();
            // If the first k_2.a check fails the link is dropped; the second check only decides
            // whether an alert with the controller's blocked-link title, message and button text
            // is shown.
            if (!k_2.a(1, 1)) {
                if (k_2.a(1, 2)) {
                    String str10 = LogTags.TAG;
                    Logger2.log(LogLevel.INFO, str10, "Link not opened in the browser because external link handler did not allow it. Displaying alert...");
                    Activity activity = webViewController.activity;
                    String str11 = webViewController.blockedLinkTitle;
                    String str12 = webViewController.blockedLinkMessage;
                    String str13 = webViewController.blockedLinkButton;
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                    alertDialogBuilder.setTitle(str11);
                    alertDialogBuilder.setMessage(str12);
                    alertDialogBuilder.setPositiveButton(str13, new DialogDismissListener(1));
                    alertDialogBuilder.show();
                } else {
                    String str14 = LogTags.TAG;
                    Logger2.log(LogLevel.INFO, str14, "Link not opened in the browser because external link handler did not allow it.");
                }
                return true;
            }
            String str15 = LogTags.TAG;
            // Otherwise the URL goes to the system as ACTION_VIEW; with no activity nothing
            // happens, and with no app able to open it only a warning is logged.
            Intent intent = new Intent("android.intent.action.VIEW", url);
            Activity activity2 = webViewController.activity;
            if (activity2 != null) {
                try {
                    activity2.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Logger2.warn(str15, "No activity found to open the link externally.");
                }
            }
            return true;
        }
    }

    @Override
    public final void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        new StringBuilder(" Url: ").append(url);
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    /**
     * Reports one main-frame failure: it sets display mode 3 and posts one error event. Network
     * errors use WebViewClient's negative ERROR_ codes, so -4 is ERROR_AUTHENTICATION, while HTTP
     * errors carry the status code. An HTTP 500, for example, matches no specific case and is
     * posted as INTERNAL, with the code, description, http flag and URL in the message.
     */
    public final void handleLoadError(String description, int errorCode, String failingUrl, boolean isHttp) {
        // Network-level errors on internal download/export URLs are ignored
        if (isInternalUrl(failingUrl) && errorCode < 0) {
            String str = LogTags.TAG;
            return;
        }
        if (isHttp) {
            Logger2.error(LogTags.TAG, "Received http error in webView.");
        } else {
            Logger2.error(LogTags.TAG, "Received error in webView.");
        }
        controller.setDisplayMode(3);
        if (!isHttp && errorCode == -4) {
            WebViewController.postEvent(ErrorType.AUTHENTICATION, "Ralderel SDK could not connect to the Ralderel collaboration server due to an authentication issue Details: " + description + "; Url: " + failingUrl);
        } else if (isHttp && errorCode == 401) {
            WebViewController.postEvent(ErrorType.AUTHORIZATION, "Ralderel SDK could not connect to the Ralderel collaboration server due to an authorization issue. Details: " + description + "; Url: " + failingUrl);
        } else if (isHttp && errorCode == 403) {
            WebViewController.postEvent(ErrorType.AUTHENTICATION, "Ralderel SDK could not connect to the Ralderel collaboration server due to an authentication issue. Details: " + description + "; Url: " + failingUrl);
        } else {
            WebViewController.postEvent(ErrorType.INTERNAL, b_2.r("Ralderel-WebViewController; Error while loading content: ", errorCode, description, "; ErrorCode: ", "; HttpErrorCode: ").append(isHttp).append("; Url: ").append(failingUrl).toString());
        }
    }

    /**
     * matches() requires the whole URL to fit fileDownloadPattern or exportPattern, not just part
     * of it.
     */
    public final boolean isInternalUrl(String url) {
        return controller.fileDownloadPattern.matcher(url).matches() || controller.exportPattern.matcher(url).matches();
    }

    /**
     * Rebuilds the URI after replacing its fragment, then accepts it when any allowedPatterns
     * entry matches the whole string; an empty pattern array rejects everything.
     */
    public final boolean isAllowedUrl(Uri url) {
        String uri = url.buildUpon().fragment("").toString();
        Pattern[] patternArr = controller.allowedPatterns;
        for (Pattern pattern : patternArr) {
            if (pattern.matcher(uri).matches()) {
                return true;
            }
        }
        return false;
    }
}
