/*
 * Builds the Intent for the accessibility contact option held in mode: one mapped case dials a
 * phone number from string resources, and another views the URI stored in the loaded Settings. The
 * constructor starts AccessibilityStateCollector with this view model in viewModelScope, so that
 * coroutine is cancelled when the view model is cleared. buildAccessibilityIntent reads mode and
 * settings at call time, so its result depends on what they hold then.
 */
package ch.mnc.zvv.oneapp.business.timetable.accessibility;

import android.content.Intent;
import android.net.Uri;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelKt;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.models.Settings;
import ch.mnc.zvv.oneapp.repository.SettingsRepository;

import kotlinx.coroutines.BuildersKt;

public final class AccessibilityViewModel extends ViewModel {

    /**
     * Koin resolves the repository only when getValue is first called on this Lazy.
     */
    public final kotlin.Lazy<SettingsRepository> repository;
    public final MutableLiveData<Settings> settings;
    public final MutableLiveData<AccessibilityContactMenuItem> mode;

    public AccessibilityViewModel() {
        this.repository = org.koin.java.KoinJavaComponent.inject(SettingsRepository.class);

        this.settings = new MutableLiveData<>();
        this.mode = new MutableLiveData<>(null);

        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new AccessibilityStateCollector(this, null));
    }

    public final Intent buildAccessibilityIntent() {
        // 1 dials the hotline, 2 opens the page from the settings; no selection maps to -1
        final AccessibilityContactMenuItem currentMode = mode.getValue();
        final int index = currentMode == null ? -1
                : AccessibilityModeMapping.$SwitchMap$ch$mnc$zvv$oneapp$business$timetable$accessibility$AccessibilityContactMenuItem[currentMode.ordinal()];
        // The action is DIAL for 1, VIEW for 2 and null for any other value; in that last case the
        // Intent is still returned, with no data.
        final Intent intent = new Intent(index != 1 ? index != 2 ? null : "android.intent.action.VIEW" : "android.intent.action.DIAL");

        String dataUri = null;
        int lastIndex = -1;
        final AccessibilityContactMenuItem lastMode = mode.getValue();
        if (lastMode != null) {
            lastIndex = AccessibilityModeMapping.$SwitchMap$ch$mnc$zvv$oneapp$business$timetable$accessibility$AccessibilityContactMenuItem[lastMode.ordinal()];
        }

        if (lastIndex != 1) {
            if (lastIndex == 2) {
                Settings lastValue = settings.getValue();
                // With no Settings loaded yet, the VIEW intent is returned without data.
                if (lastValue != null) {
                    dataUri = lastValue.getSpHandicap();
                }
            }
        } else {
            dataUri = kotlin.jvm.internal.Intrinsics.stringPlus(
                    "tel:",
                    app.context.AppUtils.getAppContext().getString(R.string.mnd_regional_phone)
            );
        }

        if (dataUri != null) {
            intent.setData(Uri.parse(dataUri));
        }

        return intent;

    }
}
