/*
 * Wraps a DeferredProvider with an isActive flag that is true from construction until the garbage
 * collector finalizes the holder.
 */
package ch.mnc.zvv.oneapp.helpers;

import ch.mnc.zvv.oneapp.business.profile.DeferredProvider;

public final class ProfileHolder {

    public final DeferredProvider profile;

    public boolean isActive;

    @Override
    public final void finalize() {
        this.isActive = false;
    }

    public ProfileHolder(DeferredProvider profile) {
        this.profile = profile;
        this.isActive = true;
    }
}
