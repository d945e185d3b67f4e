package ch.mnc.zvv.oneapp.business.profile;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.TextView;

import A1.c_2;
import ch.mnc.zvv.oneapp.business.BaseActivity2;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int kind;
    public final BaseActivity2 activity;

    public EditorActionListener(BaseActivity2 baseActivity2, int i) {
        this.kind = i;
        this.activity = baseActivity2;
    }

    /**
     * Kind 0 expects a KukoActivity, and any other kind a SettingsActivity. A mismatched activity
     * throws ClassCastException. The handler's result is returned as the consumed flag.
     */
    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        switch (this.kind) {
            case 0:
                KukoActivity kukoActivity = (KukoActivity) this.activity;
                return kukoActivity.onEditorAction((EditText) c_2.a(textView, "onEditorAction", "onEditorAction", EditText.class), i);
            default:
                return ((SettingsActivity) this.activity).onDone((EditText) c_2.a(textView, "onEditorAction", "onDone", EditText.class), i);
        }
    }
}
