/*
 * Exposes methods that the web page's JavaScript calls by name through the WebView's
 * JavascriptInterface, each receiving a call id from the page. The getters build JSON text from
 * CoreModule state, preferences, the capturing modules' TileCapturer settings and static UI
 * configs, and return it directly. The void methods parse the page's JSON, write settings back
 * into those same places, then answer through CoreModule.completeCall or reportError. Much of what
 * initialize stores, such as API version, channels, cookie prefix, device identifier, colors and
 * capture limits, getConfiguration reads back. setLocalizedTexts writes into the indicator config
 * that initialize assigns to cur.l when it was null.
 */
package app.jsbridge;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.webkit.JavascriptInterface;

import com.google.gson.Gson;
import com.ralderel.sdk.core.internal.camera.CameraController;
import com.ralderel.sdk.core.internal.ui.utils.LoadingUiConfig;
import com.ralderel.sdk.core.internal.utils.SdkLog;
import com.ralderel.sdk.core.internal.utils.s_2;
import com.ralderel.sdk.core.internal.webview.LogTags;
import com.ralderel.sdk.core.internal.webview.WebViewController;
import com.ralderel.sdk.module.mobilecobrowsing.internal.CapturingModule;
import com.ralderel.sdk.module.mobilecobrowsing.internal.OverlayContainer;

import app.context.CoBrowsingIndicatorConfig;
import app.context.FloatRange;
import app.context.FloatingIndicatorConfig;
import app.context.IndicatorStyle;
import app.context.IntPair;
import app.context.MobileConfig;
import app.context.NotificationChannels;
import app.context.RequestFieldsWriter;

import app.util.AppHelpers;
import app.cobrowsing.MobileCoBrowsingConfig;
import app.exceptions.JsException;
import app.exceptions.JsResponseException;
import app.exceptions.JsValidationException;
import app.geometry.Size;
import app.json.JsonUtils;
import com.ralderel.sdk.core.internal.camera.UiConfig.CameraLabels;
import app.notification.NotificationType;
import app.support.MultiHelper;
import app.system.RuntimeConfig;
import android.text.TextUtils;
import com.ralderel.sdk.core.internal.webview.PageMessenger;

import capture.TileCapturer;

import ch.mnc.zvv.oneapp.business.CommonUtils;

import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own beyond module; every call works on CoreModule and the objects
 * reachable from it.
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class JsBridge
{
	public final CoreModule module;

	public JsBridge(CoreModule module)
	{
		this.module = module;
	}

	@JavascriptInterface
	public void callResponse(String callId, String callbackName)
	{
		// Passes null args, which skips argument parsing in the overload below.
		callResponse(callId, callbackName, null);
	}

	@JavascriptInterface
	public void callResponse(String callId, String callbackName, String args)
	{
		// validate input
		if (callId == null)
		{
			// The failure is reported with a null id, and the rest of the method, including
			// completeCall, is skipped.
			module.reportError(null, new JsValidationException("Invalid response call. No callId provided. " + "Args: " + args + ";"));
			return;
		}

		JSONArray jsonArgs = null;
		if (args != null)
		{
			try
			{
				// args must parse as a JSON array, e.g. "[1,2]"; text such as "{}" throws
				// JSONException, the call fails and the pending callback is left unresolved.
				jsonArgs = new JSONArray(args);
			}
			catch (JSONException ex)
			{
				module.reportError(callId, new JsException("Could not parse arguments for callback. Callback will not be responded!", ex));
				return;
			}
		}

		// try to resolve response
		try
		{
			// Hands the callback name and parsed array, or null when no args came, to the layout
			// helper; a JsResponseException from it fails the call instead of completing it.
			module.webViewController.getLayoutHelper().completePendingWithArray(callbackName, jsonArgs);
		}
		catch (JsResponseException ex)
		{
			module.reportError(callId, ex);
			return;
		}

		// if nothing failed
		module.completeCall(callId);
	}

	@JavascriptInterface
	public String getCapabilities(String callId)
	{
		// The callId is not used; the same capability text is returned on every call.
		return module.capabilities.toString();
	}

	@JavascriptInterface
	public String getConfiguration(String callId)
	{
		// Reads the current static loading colors, which initialize may have replaced earlier.
		IndicatorStyle loadingViewBackground = IndicatorStyle.fromColor(LoadingUiConfig.backgroundColor);
		IndicatorStyle loadingViewBubble = IndicatorStyle.fromColor(LoadingUiConfig.bubbleColor);

		// configure call
		MobileConfig config = new MobileConfig();

		// add notification channel id's.
		config.notificationChannels = new NotificationChannels(module.client.stateHolder.newMessageChannel, module.client.stateHolder.incomingCallChannel, //
				module.client.stateHolder.missedCallChannel);

		// version
		config.version = new IntPair(module.apiMajorVersion, module.apiMinorVersion);

		// cookie
		MultiHelper preferences = module.preferences;
		// Read under the same keys that initialize writes with putSharedPreference.
		config.cookieNamePrefix = preferences.getEncryptedString("cookieNamePrefix");

		// device identifiers
		config.deviceIdentifier = preferences.getEncryptedString("deviceIdentifier");

		// colors
		config.putColor(RequestFieldsWriter.LoadingViewBackgroundColor, loadingViewBackground);
		config.putColor(RequestFieldsWriter.LoadingViewBubbleColor, loadingViewBubble);

		// Each module overwrites the same config fields, so with several modules the last in the
		// array wins; with none, those fields keep what MobileConfig's constructor set before
		// withDefaults runs.
		for (CapturingModule cur : module.modules)
		{
			TileCapturer core = cur.getModule();
			// the capture size defaults to the screen size
			if (core.captureSize == null)
			{
				// Stored back on the capturer, so later calls reuse this value instead of
				// computing it again.
				core.captureSize = s_2.A(core.context);
			}
			Size resolution = core.captureSize;
			float minRate = core.minScale;
			// jpegQuality is reported as the top of the compression range and minScale as its
			// bottom, matching how initialize writes them.
			float maxRate = core.jpegQuality;
			IndicatorStyle overlay = IndicatorStyle.fromColor(core.overlayContainer.maskColor);
			IndicatorStyle border = IndicatorStyle.fromColor(core.overlayContainer.borderColor);

			config.maxResolution = new IntPair(resolution.width, resolution.height);
			config.compressionQuality = new FloatRange(minRate, maxRate);
			config.maxFpsRate = core.maxFps;
			config.doCreateTiles = core.tilingEnabled;
			config.maxPixelPerTileSide = core.tileSize;
			config.putColor(RequestFieldsWriter.SecureFieldBackground, overlay);
			config.putColor(RequestFieldsWriter.SecureFieldBorderColor, border);
		}

		// All serialization below reads from the result of withDefaults, not from config.
		MobileConfig finalConfiguration = config.withDefaults();

		JSONObject json = new JSONObject();
		try
		{
			// build device resolution
			IntPair resolution = finalConfiguration.maxResolution;
			// Nested JSONExceptions get their own message naming the sub-object; the outer catch
			// covers the top-level puts.
			JSONObject deviceResolution = new JSONObject();
			try
			{
				// The pair was filled as width then height, so e.g. a 1080 by 2340 capture size
				// gives {"y":2340,"x":1080}.
				deviceResolution.put("y", resolution.second);
				deviceResolution.put("x", resolution.first);
			}
			catch (JSONException exc)
			{
				throw new IllegalArgumentException("No valid device resolution!?!", exc);
			}
			json.put("maxResolution", deviceResolution);

			// build compressionQuality
			FloatRange compression = finalConfiguration.compressionQuality;
			JSONObject compressionQuality = new JSONObject();
			try
			{
				compressionQuality.put("minRate", compression.min);
				compressionQuality.put("maxRate", compression.max);
			}
			catch (JSONException exc)
			{
				throw new IllegalArgumentException("No valid device compression quality!?!", exc);
			}
			json.put("compressionQuality", compressionQuality);

			json.put("maxFpsRate", finalConfiguration.maxFpsRate);
			json.put("isDoCreateTiles", finalConfiguration.doCreateTiles);
			json.put("maxPixelPerTileSide", finalConfiguration.maxPixelPerTileSide);

			json.put("cookieNamePrefix", finalConfiguration.cookieNamePrefix);

			json.put("deviceIdentifier", finalConfiguration.deviceIdentifier);

			IntPair version = finalConfiguration.version;
			JSONObject deviceApiVersion = new JSONObject();

			try
			{
				deviceApiVersion.put("major", version.first);
				deviceApiVersion.put("minor", version.second);
			}
			catch (JSONException exc)
			{
				throw new IllegalArgumentException("No valid device api version!?!", exc);
			}
			json.put("version", deviceApiVersion);

			json.put("downloadsEnabled", finalConfiguration.downloadsEnabled);

			// build colors
			for (Map.Entry<RequestFieldsWriter, IndicatorStyle> entry : finalConfiguration.colors.entrySet())
			{
				// Each color goes under its RequestFieldsWriter key, so only colors present in the
				// map after withDefaults appear in the output.
				json.put(entry.getKey().getKey(), entry.getValue().toJsonValue());
			}

			// build mobile config
			json.put("notificationChannelConfiguration", finalConfiguration.notificationChannels.toJson());
			json.put("callUiConfiguration", JsonUtils.toJson(finalConfiguration.callUi));
			json.put("mobileCoBrowsingIndicatorConfiguration", JsonUtils.toJson(finalConfiguration.mobileCoBrowsingIndicator));
			json.put("mobileCoBrowsingPermissions", JsonUtils.toJson(finalConfiguration.mobileCoBrowsingPermissions));

			// build indicator config
			json.put("mobileFloatingActiveConversationIndicatorConfiguration", JsonUtils.toJson(finalConfiguration.floatingIndicator));
			json.put("mobilePipIndicatorConfiguration", JsonUtils.toJson(finalConfiguration.secondaryFloatingIndicator));
		}
		catch (JSONException exc)
		{
			// Any JSONException escapes this method as an unchecked exception rather than being
			// answered through reportError.
			throw new IllegalArgumentException("No valid configuration!?!", exc);
		}

		return json.toString();
	}

	@JavascriptInterface
	public String getDebugProperties(String callId)
	{
		// Always an empty JSON object, whatever callId is.
		return new JSONObject().toString();
	}

	@JavascriptInterface
	public String getDeviceInformation(String callId)
	{
		// name
		CoreModule module = this.module;
		Application application = module.application;
		// DEVICE_NAME can be null, in which case the hardware model is used as the name.
		String deviceName = Settings.Global.getString(application.getContentResolver(), Settings.Global.DEVICE_NAME);
		String name = deviceName != null ? deviceName : Build.MODEL;

		// category: 1 = phone, 2 = tablet
		int category;
		Context context = module.application;
		Resources resources = context.getResources();
		// bool resource that is true on tablets
		if (resources.getBoolean(2131034120))
		{
			category = 2;
		}
		else
		{
			category = 1;
		}

		// application display name
		int labelRid = context.getApplicationInfo().labelRes;
		// labelRes 0 means no string resource, so the non-localized label is taken instead.
		String applicationDisplayName = labelRid == 0 ? context.getApplicationInfo().nonLocalizedLabel.toString() : context.getString(labelRid);

		// application version
		String applicationVersion = "";
		try
		{
			// On lookup failure the version stays an empty string and only a log entry records it.
			applicationVersion = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		}
		catch (PackageManager.NameNotFoundException exc)
		{
			SdkLog.error("c", "Could not get version name!", exc);
		}

		// application version code
		String applicationVersionCode = "";
		try
		{
			// The int code is turned into text, e.g. 42 becomes "42"; a lookup failure leaves an
			// empty string.
			int versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
			applicationVersionCode = String.valueOf(versionCode);
		}
		catch (PackageManager.NameNotFoundException exc)
		{
			SdkLog.error("c", "Could not get version name!", exc);
		}

		// device uuid
		MultiHelper preferences = module.client.resourceLoader;
		String partialUuid = preferences.getEncryptedString("deviceUuid");
		if (partialUuid == null)
		{
			partialUuid = UUID.randomUUID().toString();
			// store now
			preferences.putSharedPreference("deviceUuid", partialUuid);
		}
		String deviceUuid = partialUuid;

		String systemName = "Android";
		String systemVersion = Build.VERSION.RELEASE;
		String applicationBundleId = context.getPackageName();

		JSONObject obj;
		try
		{
			obj = new JSONObject();
			obj.put("name", name);
			obj.put("model", Build.MODEL);
			obj.put("systemName", systemName);
			obj.put("systemVersion", systemVersion);
			obj.put("deviceUuid", deviceUuid);

			String deviceCategory;
			// category can only be 1 or 2 from the branch above, so the default case is not
			// reached here.
			switch (category)
			{
				case 1:
					deviceCategory = "PHONE";
					break;
				case 2:
					deviceCategory = "TABLET";
					break;
				default:
					throw null;
			}
			obj.put("deviceCategory", deviceCategory);

			// applicationName carries the package name, while the visible label goes under
			// applicationDisplayName.
			obj.put("applicationName", applicationBundleId);
			obj.put("applicationDisplayName", applicationDisplayName);
			obj.put("applicationVersion", applicationVersion);
			obj.put("applicationVersionCode", applicationVersionCode);
			obj.put("sdkVersion", "4.9.15");
		}
		catch (JSONException exc)
		{
			throw new IllegalArgumentException("Invalid device information!?!", exc);
		}

		return obj.toString();
	}

	@JavascriptInterface
	public String getDeviceOrientation(String callId)
	{
		// The monitor's current orientation constant name is wrapped in a one-element array, e.g.
		// a constant X gives ["X"].
		String description = com.ralderel.sdk.core.internal.utils.CoreState.deviceStateMonitor.orientation.name();

		JSONArray arr = new JSONArray();
		arr.put(description);

		return arr.toString();
	}

	@JavascriptInterface
	public String getDeviceResolution(String callId)
	{
		CoreModule module = this.module;
		// Uses the client's application base context, unlike getDeviceInformation, which uses
		// module.application.
		Context context = module.client.application.getBaseContext();
		Size deviceSize = s_2.A(context);

		int x = deviceSize.width;
		int y = deviceSize.height;

		JSONArray arr = new JSONArray();

		JSONObject obj = new JSONObject();
		try
		{
			obj.put("y", y);
			obj.put("x", x);
		}
		catch (JSONException exc)
		{
			throw new IllegalArgumentException("No valid device resolution!?!", exc);
		}
		// The single object is wrapped in an array, e.g. width 1080 and height 2340 give
		// [{"y":2340,"x":1080}].
		arr.put(obj);

		return arr.toString();
	}

	@JavascriptInterface
	public void initialize(String callId, String args)
	{
		MobileConfig mc;
		try
		{
			// A parse failure answers the call with the error and changes nothing, since every
			// write comes after this point.
			mc = MobileConfig.fromJson(args);
		}
		catch (JSONException exc)
		{
			CoreModule module = this.module;
			module.reportError(callId, new JsException(exc));
			return;
		}

		CoreModule module = this.module;

		// put version
		IntPair version = mc.version;
		// A major version of 0 or less leaves both stored numbers untouched, so e.g. major 0 with
		// minor 5 does not set the minor.
		if (version.first > 0)
		{
			module.apiMajorVersion = version.first;
			module.apiMinorVersion = version.second;
		}

		// only channels that are provided are set up
		Context context = module.application;
		NotificationChannels channels = mc.notificationChannels;

		// Each non-empty id is stored on stateHolder, where getConfiguration reads it, and used to
		// create a channel of the matching type.
		String newMessageChannel = channels.newMessage;
		if (!TextUtils.isEmpty(newMessageChannel))
		{
			module.client.stateHolder.newMessageChannel = newMessageChannel;
			AppHelpers.createNotificationChannel(context.getApplicationContext(), newMessageChannel, NotificationType.NEW_MESSAGE);
		}

		String incomingCallChannel = channels.incomingCall;
		if (!TextUtils.isEmpty(incomingCallChannel))
		{
			module.client.stateHolder.incomingCallChannel = incomingCallChannel;
			AppHelpers.createNotificationChannel(context.getApplicationContext(), incomingCallChannel, NotificationType.INCOMING_CALL);
		}

		String missedCallChannel = channels.missedCall;
		if (!TextUtils.isEmpty(missedCallChannel))
		{
			module.client.stateHolder.missedCallChannel = missedCallChannel;
			AppHelpers.createNotificationChannel(context.getApplicationContext(), missedCallChannel, NotificationType.MISSED_CALL);
		}

		// put cookie
		MultiHelper preferences = module.preferences;
		// A null prefix keeps the stored value; an empty string would still be written.
		if (mc.cookieNamePrefix != null)
		{
			preferences.putSharedPreference("cookieNamePrefix", mc.cookieNamePrefix);
		}

		// put identifier
		String deviceIdentifier = mc.deviceIdentifier;
		if (deviceIdentifier != null)
		{
			String previous = preferences.getEncryptedString("deviceIdentifier");
			boolean changed = !Objects.equals(previous, deviceIdentifier);

			// The identifier is written whether or not it differs from the stored one.
			preferences.putSharedPreference("deviceIdentifier", deviceIdentifier);
		}

		// customize view
		if (mc.getColor(RequestFieldsWriter.LoadingViewBackgroundColor).hasColor())
		{
			// These static colors are what getConfiguration reads back on its next call.
			LoadingUiConfig.backgroundColor = mc.getColor(RequestFieldsWriter.LoadingViewBackgroundColor).colorValue();
		}

		if (mc.getColor(RequestFieldsWriter.LoadingViewBubbleColor).hasColor())
		{
			LoadingUiConfig.bubbleColor = mc.getColor(RequestFieldsWriter.LoadingViewBubbleColor).colorValue();
		}

		WebViewController webView = module.webViewController;
		// Copied unconditionally, so every initialize call overwrites this value.
		webView.u = mc.downloadsEnabled;

		// set camera controller
		CameraController activityConfig = new CameraController();

		if (mc.getColor(RequestFieldsWriter.FileChooserBackgroundColor).hasColor())
		{
			activityConfig.backgroundColor = mc.getColor(RequestFieldsWriter.FileChooserBackgroundColor).colorValue();
		}
		if (mc.getColor(RequestFieldsWriter.FileChooserButtonBackgroundColor).hasColor())
		{
			activityConfig.buttonColor = mc.getColor(RequestFieldsWriter.FileChooserButtonBackgroundColor).colorValue();
		}
		if (mc.getColor(RequestFieldsWriter.FileChooserButtonForegroundColor).hasColor())
		{
			activityConfig.contentColor = mc.getColor(RequestFieldsWriter.FileChooserButtonForegroundColor).colorValue();
		}
		if (mc.getColor(RequestFieldsWriter.FileChooserButtonBorderColor).hasColor())
		{
			activityConfig.strokeColor = mc.getColor(RequestFieldsWriter.FileChooserButtonBorderColor).colorValue();
		}
		if (mc.fileChooserButtonBorderWidth != null)
		{
			Resources resources = module.application.getResources();
			DisplayMetrics metrics = resources.getDisplayMetrics();
			// The width is divided by display density, e.g. 6 with density 3.0 gives 2.0.
			activityConfig.strokeWidth = mc.fileChooserButtonBorderWidth / metrics.density;
		}
		if (mc.getColor(RequestFieldsWriter.FileChooserTitleTextColor).hasColor())
		{
			activityConfig.titleColor = mc.getColor(RequestFieldsWriter.FileChooserTitleTextColor).colorValue();
		}
		if (mc.getColor(RequestFieldsWriter.CameraActivityButtonBackgroundColor).hasColor())
		{
			activityConfig.cameraButtonColor = mc.getColor(RequestFieldsWriter.CameraActivityButtonBackgroundColor).colorValue();
		}
		if (mc.getColor(RequestFieldsWriter.CameraActivityButtonBorderColor).hasColor())
		{
			activityConfig.cameraBorderColor = mc.getColor(RequestFieldsWriter.CameraActivityButtonBorderColor).colorValue();
		}
		if (mc.getColor(RequestFieldsWriter.CameraActivityButtonIconColor).hasColor())
		{
			activityConfig.cameraIconColor = mc.getColor(RequestFieldsWriter.CameraActivityButtonIconColor).colorValue();
		}
		if (mc.getColor(RequestFieldsWriter.CameraActivityCaptureButtonColor).hasColor())
		{
			activityConfig.captureButtonColor = mc.getColor(RequestFieldsWriter.CameraActivityCaptureButtonColor).colorValue();
		}

		// setLocalizedTexts later reads its labels object from the controller assigned here.
		webView.cameraController = activityConfig;

		//Write the ui to Shared config.
		Gson gson = new Gson();
		// callUi is serialized with Gson and stored even when it is null, in which case Gson
		// writes the text null.
		module.client.resourceLoader.putSharedPreference("incomingCallUiConfiguration", gson.toJson(mc.callUi));

		// floating indicator config
		FloatingIndicatorConfig floatingIndicator = mc.floatingIndicator;
		if (floatingIndicator != null)
		{
			// The client settings and the static RuntimeConfig are updated only when the page sent
			// this section.
			module.client.settings.apply(floatingIndicator);
			RuntimeConfig.settings = floatingIndicator.indicatorSettings.build();
		}

		for (CapturingModule cur : module.modules)
		{
			TileCapturer core = cur.getModule();

			IntPair resolution = mc.maxResolution;
			// Both sides must be positive; each is capped by the cached screenSize, e.g. a request
			// of 4000 by 1000 against 1080 by 2340 gives 1080 by 1000.
			if (resolution.first > 0 && resolution.second > 0)
			{
				// the capture size never exceeds the screen size
				if (core.screenSize == null)
				{
					core.screenSize = s_2.A(core.context);
				}
				int width = Math.min(core.screenSize.width, resolution.first);
				int height = Math.min(core.screenSize.height, resolution.second);
				Size captureSize = core.captureSize;
				if (captureSize == null)
				{
					core.captureSize = new Size(width, height);
				}
				else
				{
					// An existing Size object is changed in place, so any holder of that same
					// object sees the new values.
					captureSize.width = width;
					captureSize.height = height;
				}
			}

			FloatRange compression = mc.compressionQuality;
			// Accepted only when both bounds are non-negative and ordered; the clamps keep
			// minScale in 0..1 and jpegQuality between minScale and 1, e.g. 0.3..1.5 becomes
			// 0.3..1.0.
			if ((compression.min >= 0f) && (compression.max >= 0f) && (compression.min <= compression.max))
			{
				core.minScale = Math.min(Math.max(compression.min, 0f), 1f);
				core.jpegQuality = Math.min(Math.max(compression.max, core.minScale), 1f);
			}

			if (mc.maxFpsRate > 0)
			{
				// A positive rate is raised to at least 0.1, e.g. 0.05 becomes 0.1; zero or
				// negative keeps the old value.
				core.maxFps = Math.max(0.1, mc.maxFpsRate);
			}

			// Written unconditionally, unlike the guarded fields around it.
			core.tilingEnabled = mc.doCreateTiles;

			if (mc.maxPixelPerTileSide > 0)
			{
				// Positive tile sides below 10 are raised to 10, e.g. 4 becomes 10.
				core.tileSize = Math.max(mc.maxPixelPerTileSide, 10);
			}

			IndicatorStyle overlay = mc.getColor(RequestFieldsWriter.SecureFieldBackground);
			IndicatorStyle border = mc.getColor(RequestFieldsWriter.SecureFieldBorderColor);
			// The two secure-field colors are applied only as a pair; sending just one changes
			// neither.
			if (overlay.hasColor() && border.hasColor())
			{
				OverlayContainer overlayContainer = core.overlayContainer;
				overlayContainer.maskColor = overlay.colorValue();
				overlayContainer.borderColor = border.colorValue();
			}

			CoBrowsingIndicatorConfig indicatorConfig = mc.mobileCoBrowsingIndicator;
			// Only the first initialize call sets the indicator config; later calls keep the
			// existing object.
			if (cur.l == null)
			{
				cur.l = indicatorConfig;
			}

			// The permissions, by contrast, are replaced on every call.
			cur.m = new MobileCoBrowsingConfig(mc.mobileCoBrowsingPermissions.firstFlag, mc.mobileCoBrowsingPermissions.secondFlag);
		}

		// success!
		module.completeCall(callId);
	}

	@JavascriptInterface
	public void sendEvent(String callId, String args)
	{
		CoreModule module = this.module;

		// parse json
		String moduleName;
		String eventName;
		Object data;
		try
		{
			JSONObject flatEvent = new JSONObject(args);
			moduleName = flatEvent.getString("module");
			eventName = flatEvent.getString("name");
			// data is null both when the key is absent and when it holds JSON null, while a
			// missing module or name fails the call.
			data = flatEvent.isNull("data") ? null : flatEvent.get("data");
		}
		catch (JSONException exc)
		{
			module.reportError(callId, new JsException("Invalid event received. Details: " + exc.getMessage(), exc));
			return;
		}

		// handle incoming event
		WebViewController webView = (WebViewController) module.webViewController.getLayoutHelper().getPayload();
		BaseJsModule ralderelModule = (BaseJsModule) webView.getModules().get(moduleName);
		PageMessenger viewFactory = webView.p;
		if (ralderelModule == null)
		{
			// This answers through p.fail directly, so reportError's log entry is not written for
			// a missing module.
			viewFactory.fail(callId, new JsException("Could not find module to handle event. " + "Module: " + moduleName + "; " + "EventName: " + eventName + "; " + "Data: " + data));

			return;
		}

		try
		{
			ralderelModule.handleEvent(data, eventName);
		}
		catch (JsException ex)
		{
			viewFactory.fail(callId, ex);
			return;
		}

		String logTag = LogTags.TAG;
		// Success is answered as completeCall does, with an empty payload and true.
		viewFactory.respond(callId, "", true);
	}

	@JavascriptInterface
	public void setLocalizedTexts(String callId, String args)
	{
		CoreModule module = this.module;

		JSONObject json;
		try
		{
			json = new JSONObject(args);
		}
		catch (JSONException e)
		{
			module.reportError(callId, new JsException(e));
			return;
		}

		// Unlike the guarded fields below, these two take whatever optString returns, even for a
		// missing key.
		LoadingUiConfig.title = JsonUtils.optString(json, "deviceLoadingUiTitle");
		LoadingUiConfig.message = JsonUtils.optString(json, "deviceLoadingUiMessage");

		WebViewController webView = module.webViewController;
		String blockedLinkTitle = JsonUtils.optString(json, "blockedLinkAlertTitle");
		// From here on, a missing or null key keeps the earlier value.
		if (blockedLinkTitle != null)
		{
			webView.w = blockedLinkTitle;
		}

		String blockedLinkMessage = JsonUtils.optString(json, "blockedLinkAlertMessage");
		if (blockedLinkMessage != null)
		{
			webView.x = blockedLinkMessage;
		}

		String tmp = JsonUtils.optString(json, "blockedLinkAlertActionTitle");
		if (tmp != null)
		{
			webView.y = tmp;
		}

		CameraLabels labels = webView.cameraController.labels;

		String audioButton = JsonUtils.optString(json, "audioButton");
		if (audioButton != null)
		{
			labels.audio = audioButton;
		}

		String videoButton = JsonUtils.optString(json, "videoButton");
		if (videoButton != null)
		{
			labels.video = videoButton;
		}

		String photoButton = JsonUtils.optString(json, "photoButton");
		if (photoButton != null)
		{
			labels.picture = photoButton;
		}

		String docButton = JsonUtils.optString(json, "docButton");
		if (docButton != null)
		{
			labels.file = docButton;
		}

		String retryButton = JsonUtils.optString(json, "retryButton");
		if (retryButton != null)
		{
			labels.retry = retryButton;
		}

		String sendButton = JsonUtils.optString(json, "sendButton");
		if (sendButton != null)
		{
			labels.send = sendButton;
		}

		String titleText = JsonUtils.optString(json, "titleText");
		if (titleText != null)
		{
			labels.title = titleText;
		}

		String closeConversationLabel = JsonUtils.optString(json, "closeConversationLabel");
		if (closeConversationLabel != null)
		{
			com.ralderel.sdk.core.internal.conversation.ui.SupportSessionOverlay.endSessionText = closeConversationLabel;
		}

		String endCallLabel = JsonUtils.optString(json, "endCallLabel");

		for (CapturingModule cur : module.modules)
		{
			TileCapturer core = cur.getModule();
			// The overlay text is assigned on every module without a null check.
			String coBrowsingOverlay = JsonUtils.optString(json, "deviceCobrowsingOverlayText");
			core.overlayContainer.overlayText = coBrowsingOverlay;

			String actionStop = JsonUtils.optString(json, "mobileCoBrowsingButtonDialogActionStop");
			String actionConfirm = JsonUtils.optString(json, "mobileCoBrowsingButtonDialogActionConfirm");
			String actionCancel = JsonUtils.optString(json, "mobileCoBrowsingButtonDialogActionCancel");
			String actionReturnToConversation = JsonUtils.optString(json, "mobileCoBrowsingButtonDialogActionReturnToConversation");
			String dialogTitle = JsonUtils.optString(json, "mobileCoBrowsingDialogTitle");

			CoBrowsingIndicatorConfig indicatorConfig = cur.l;
			// Missing keys fall back to the fixed English defaults on each call rather than
			// keeping text set earlier.
			indicatorConfig.actionStop = actionStop == null ? "Stop co-browsing" : actionStop;
			indicatorConfig.actionConfirm = actionConfirm == null ? "Confirm" : actionConfirm;
			indicatorConfig.actionCancel = actionCancel == null ? "Cancel" : actionCancel;
			indicatorConfig.actionReturnToConversation = actionReturnToConversation == null ? "Return to Conversation" : actionReturnToConversation;
			indicatorConfig.dialogTitle = dialogTitle == null ? "Co-Browsing Session" : dialogTitle;
		}

		// success!
		module.completeCall(callId);
	}

	@JavascriptInterface
	public void updateRalderelApiState(String callId, String state)
	{
		CoreModule module = this.module;

		try
		{
			// An IllegalArgumentException from parsing or applying the state answers the call as a
			// validation error naming the method, the parameter and its value; completeCall runs
			// only when both succeed.
			int status = CommonUtils.parseClientState(state);

			// apply new mode and go
			module.webViewController.i(status);
			module.completeCall(callId);
		}
		catch (IllegalArgumentException ex)
		{
			module.reportError(callId, new JsValidationException("updateRalderelApiState", "state", state));
		}
	}
}
