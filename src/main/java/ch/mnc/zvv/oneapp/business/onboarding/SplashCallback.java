/*
 * Handles three SplashActivity callbacks chosen by a fixed index, each reading the argument
 * differently: index 0 takes Settings, index 1 a Boolean, and any other index ignores it. Every
 * call returns Unit.INSTANCE.
 */
package ch.mnc.zvv.oneapp.business.onboarding;

import androidx.lifecycle.ViewModelKt;

import app.offer.OfferUtils;
import ch.mnc.zvv.oneapp.business.common.CommonHelper;
import ch.mnc.zvv.oneapp.business.common.StopRequestType;
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers;
import ch.mnc.zvv.oneapp.models.Settings;
import kotlin.Unit;
import functions.Callback;

public final class SplashCallback implements Callback {
    public final int index;
    public final SplashActivity activity;

    public SplashCallback(SplashActivity splashActivity, int i) {
        this.index = i;
        this.activity = splashActivity;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.index;
        SplashActivity splashActivity = this.activity;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // The cast throws ClassCastException if index 0 is given anything but Settings.
                Settings settings = (Settings) obj;
                // launch returns at once, so splashBonusSetup runs on the main context after
                // invoke has returned, inside the activity's lifecycle scope, which cancels it
                // when the activity is destroyed.
                kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(splashActivity), CoroutineHelpers.getMainContext(), kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> SplashBonusSetupKt.splashBonusSetup(splashActivity, settings, continuation));
                break;
            case 1:
                // A null or non-Boolean argument fails here; false shows nothing.
                if (((Boolean) obj).booleanValue()) {
                    OfferUtils.showMessageDialogWithResource(splashActivity, 2131953309, null, new SplashNavigationAction(splashActivity, 1), null, null, null, null);
                }
                break;
            default:
                // The flag is set before launchRequest runs, so it is already true once the
                // search is launched.
                splashActivity.stopSearchStarted = true;
                CommonHelper.launchRequest(splashActivity.searchStopLauncher, StopRequestType.ZVV_ORIGIN_REQUEST, null);
                break;
        }
        return unit;
    }
}
