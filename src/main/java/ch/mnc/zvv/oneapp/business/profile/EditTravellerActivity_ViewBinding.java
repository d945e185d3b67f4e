/*
 * Binds three buttons of EditTravellerActivity's layout to click listeners and releases them in
 * unbind. Each button gets its own EditTravellerClickListener, built with the activity and a
 * distinct number: 0, 1 or 2. The found views are kept in fields so that unbind can clear their
 * listeners and drop the references.
 */
package ch.mnc.zvv.oneapp.business.profile;

import android.view.View;

import butterknife.internal.Utils;
import butterknife.Unbinder;

public final class EditTravellerActivity_ViewBinding implements Unbinder {
    public EditTravellerActivity target;
    public View deleteButton;
    public View addSwisspassButton;
    public View saveButton;

    public EditTravellerActivity_ViewBinding(EditTravellerActivity editTravellerActivity, View view) {
        this.target = editTravellerActivity;
        // Throws if the id is missing under the root, and the remaining buttons are then never
        // wired.
        View found = Utils.findRequiredView(view, 2131362285, "method 'onClickDelete'");
        this.deleteButton = found;
        found.setOnClickListener(new EditTravellerClickListener(editTravellerActivity, 0));
        found = Utils.findRequiredView(view, 2131361893, "method 'onClickAddSwisspass'");
        this.addSwisspassButton = found;
        found.setOnClickListener(new EditTravellerClickListener(editTravellerActivity, 1));
        found = Utils.findRequiredView(view, 2131363037, "method 'onClickSave'");
        this.saveButton = found;
        found.setOnClickListener(new EditTravellerClickListener(editTravellerActivity, 2));
    }

    @Override
    public final void unbind() {
        // A null target marks a binding that has already been released, so a second unbind throws
        // instead of touching the nulled views.
        if (this.target != null) {
            this.target = null;
            this.deleteButton.setOnClickListener(null);
            this.deleteButton = null;
            this.addSwisspassButton.setOnClickListener(null);
            this.addSwisspassButton = null;
            this.saveButton.setOnClickListener(null);
            this.saveButton = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
