/*
 * Base for the bridge module that a web page's JavaScript talks to. The constructor builds the
 * capability list and stores the shared application, preferences and capturing modules. It also
 * registers the instance with the activity tracker and device state monitor held in CoreState, and
 * release removes it from both lists again. Application state changes become named events logged
 * through the web view controller, while reportError and completeCall are how JsBridge answers
 * each page call by its id.
 */
package app.jsbridge;

import app.callbacks3.RalderelClient;

import android.app.Application;

import com.ralderel.sdk.core.internal.utils.ActivityTracker;
import com.ralderel.sdk.core.internal.utils.ApplicationStateListener;
import com.ralderel.sdk.core.internal.utils.DeviceStateMonitor;
import com.ralderel.sdk.core.internal.webview.WebViewController;
import com.ralderel.sdk.module.mobilecobrowsing.internal.CapturingModule;

import app.support.MultiHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;

public abstract class CoreModule extends BaseJsModule implements ApplicationStateListener
{
	/**
	 * Zero marks a value not yet set; JsBridge.initialize replaces the versions only when the page
	 * sends a major version above zero.
	 */
	public static final int UNSET = 0;

	/**
	 * Built once in the constructor and returned as text by JsBridge.getCapabilities.
	 */
	public final JSONArray capabilities;
	public final MultiHelper preferences;
	public final Application application;
	/**
	 * JsBridge reads and writes capture settings on each of these in array order; an empty array
	 * makes those loops do nothing.
	 */
	public final CapturingModule[] modules;

	// internal status variables
	public int apiMajorVersion = UNSET;
	public int apiMinorVersion = UNSET;
	public int pendingRequests = UNSET;


	public CoreModule(RalderelClient client, WebViewController webView, Application application, MultiHelper preferences, CapturingModule[] modules, String[] nativeCapCollection)
	{
		super(webView);
		this.client = client;
		this.application = application;
		this.preferences = preferences;
		this.modules = modules;

		// Copied into an ArrayList because the list from Arrays.asList is fixed-size and would
		// reject addAll; for example {"A"} becomes ["A","NativeNotifications"].
		List<String> capabilityCollection = new ArrayList<>(Arrays.asList(nativeCapCollection));
		capabilityCollection.addAll(Arrays.asList(new String[]{"NativeNotifications"}));
		capabilities = new JSONArray(capabilityCollection);

		// listen to application and device state changes
		ActivityTracker applicationStateProvider = com.ralderel.sdk.core.internal.utils.CoreState.activityTracker;
		// Each list is changed while holding its owner's monitor, and release locks the same
		// objects, so an add here and a removal there do not interleave.
		synchronized (applicationStateProvider)
		{
			applicationStateProvider.listeners.add(this);
		}
		DeviceStateMonitor deviceStateMonitor = com.ralderel.sdk.core.internal.utils.CoreState.deviceStateMonitor;
		synchronized (deviceStateMonitor)
		{
			deviceStateMonitor.modules.add(this);
		}
	}

	/** Removed from the controller, the module leaves the listener lists the constructor joined. */
	@Override
	public void release()
	{
		ActivityTracker applicationStateProvider = com.ralderel.sdk.core.internal.utils.CoreState.activityTracker;
		synchronized (applicationStateProvider)
		{
			applicationStateProvider.listeners.remove(this);
		}
		DeviceStateMonitor deviceStateMonitor = com.ralderel.sdk.core.internal.utils.CoreState.deviceStateMonitor;
		synchronized (deviceStateMonitor)
		{
			deviceStateMonitor.modules.remove(this);
		}
	}

	@Override
	public final String moduleName()
	{
		return "RalderelCoreModule";
	}

	@Override
	public final void onApplicationStateChanged(int state)
	{
		String stateName;
		// Maps the numeric states 1 to 5 to the names sent with the event; any other value throws
		// instead of logging.
		switch (state)
		{
			case 1:
				stateName = "WILL_GO_FOREGROUND";
				break;
			case 2:
				stateName = "FOREGROUND";
				break;
			case 3:
				stateName = "WILL_GO_BACKGROUND";
				break;
			case 4:
				stateName = "BACKGROUND";
				break;
			case 5:
				stateName = "WILL_TERMINATE";
				break;
			default:
				throw null;
		}

		webViewController.p.logEvent("RalderelCoreModule", "applicationStateChanged", stateName);
	}

	/** Answers the page's call callId with the failure error. */
	public void reportError(String callId, Exception error)
	{
		// Logs first, then forwards the failure; callId may be null, as callResponse passes when
		// the page sent none, and then shows as "null" in the log text.
		com.ralderel.sdk.core.internal.utils.Logger.INSTANCE.log(app.logging.LogLevel.ERROR, "RalderelCoreModule", "JS call " + callId + " failed: " + error.getMessage());
		webViewController.p.fail(callId, error);
	}

	/** Answers the page's call callId as done. */
	public void completeCall(String callId)
	{
		// Answers with an empty payload and the success flag set to true.
		webViewController.p.respond(callId, "", true);
	}

}
