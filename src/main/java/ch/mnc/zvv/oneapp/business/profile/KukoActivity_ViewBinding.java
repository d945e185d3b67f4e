/*
 * Attaches a save click handler and an editor action handler to KukoActivity's layout, and removes
 * both in unbind, which throws if it is called a second time.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;
import butterknife.Unbinder;
import ch.mnc.zvv.oneapp.business.cico.CicoClickListener;

public final class KukoActivity_ViewBinding implements Unbinder {
    public KukoActivity target;
    public View saveButton;
    public View editorField;

    public KukoActivity_ViewBinding(KukoActivity kukoActivity, View view) {
        this.target = kukoActivity;
        View found = Utils.findRequiredView(view, 2131363037, "method 'onClickSave'");
        this.saveButton = found;
        // The save button is served by CicoClickListener with kind 10, a listener from the cico
        // package.
        found.setOnClickListener(new CicoClickListener(kukoActivity, 10));
        found = Utils.findRequiredView(view, 2131362593, "method 'onEditorAction'");
        // The field must be a TextView, since it is cast to one both to register and later to
        // clear the editor action listener; kind 0 sends its actions to
        // KukoActivity.onEditorAction.
        this.editorField = found;
        ((TextView) found).setOnEditorActionListener(new EditorActionListener(kukoActivity, 0));
    }

    @Override
    public final void unbind() {
        if (this.target != null) {
            this.target = null;
            this.saveButton.setOnClickListener(null);
            this.saveButton = null;
            ((TextView) this.editorField).setOnEditorActionListener(null);
            this.editorField = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
