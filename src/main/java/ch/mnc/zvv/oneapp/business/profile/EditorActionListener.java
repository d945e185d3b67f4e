/*
 * Routes an editor action from a text field to either KukoActivity or SettingsActivity, chosen by
 * the number given at construction.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Utils;
import ch.mnc.zvv.oneapp.business.BaseActivity2;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final BaseActivity2 activity;

    public EditorActionListener(BaseActivity2 baseActivity2, int i) {
        this.kind = i;
        this.activity = baseActivity2;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // Kind 0 goes to KukoActivity and every other value goes to SettingsActivity, so the
        // stored activity must have the matching type or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                KukoActivity kukoActivity = (KukoActivity) this.activity;
                // castParam turns the TextView into an EditText and fails for any other view type;
                // the activity's boolean is returned as whether the action was handled.
                return kukoActivity.onEditorAction(butterknife.internal.Utils.castParam(textView, "onEditorAction", 0, "onEditorAction", 0, EditText.class), i);
            default:
                return ((SettingsActivity) this.activity).onDone(butterknife.internal.Utils.castParam(textView, "onEditorAction", 0, "onDone", 0, EditText.class), i);
        }
    }
}
