/*
 * Handles taps on list rows for two screens, and the constructor used decides which. On the report
 * screen the tapped string becomes the second selection. On the settings screen it becomes the
 * language override, the app context is rewrapped for it, and the home screen opens. items must
 * hold Strings in the same order as the adapter's rows, because the tapped position indexes it
 * directly.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.view.View;
import android.widget.AdapterView;

import ch.mnc.zvv.oneapp.business.BaseActivity2;
import ch.mnc.zvv.oneapp.business.home.HomeActivity;
import ch.mnc.zvv.oneapp.business.profile.SettingsActivity;
import ch.mnc.zvv.oneapp.models.GlobalKt;

import java.util.List;

public final class CicoItemClickListener implements AdapterView.OnItemClickListener {
    public final int variant;
    public final BaseActivity2 activity;
    public final List items;

    /**
     * Variant 0 handles the report screen, where only the view model's second selection field
     * changes.
     */
    public CicoItemClickListener(CicoReportActivity cicoReportActivity, List list) {
        this.variant = 0;
        this.activity = cicoReportActivity;
        this.items = list;
    }

    /**
     * Variant 1 handles the settings screen. The reversed argument order keeps the two constructor
     * signatures distinct.
     */
    public CicoItemClickListener(List list, SettingsActivity settingsActivity) {
        this.variant = 1;
        this.items = list;
        this.activity = settingsActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        BaseActivity2 activity = this.activity;
        List items = this.items;
        switch (this.variant) {
            case 0:
                {
                    ((CicoReportActivity) activity).getViewModel().getSecondSelectionField().set((String) items.get(i));
                    return;
                }
            default:
                {
                    SettingsActivity settingsActivity = (SettingsActivity) activity;
                    // The value is read back through getOverridenLanguage before it is saved, so
                    // the saved value is whatever the global holder now reports.
                    GlobalKt.setOverridenLanguage((String) items.get(i));
                    String overridenLanguage = GlobalKt.getOverridenLanguage();
                    settingsActivity.setSavedOverridenLanguage(overridenLanguage);
                    // The context is rewrapped through LocaleHelper before HomeActivity is opened,
                    // so the navigation happens after the locale change.
                    appcontext.AppContext.setContext(locale.LocaleHelper.wrap(appcontext.AppContext.getContext()));
                    HomeActivity.Companion.navigate(settingsActivity, null, false, null, false, false, null);
                    return;
                }
        }
    }
}
