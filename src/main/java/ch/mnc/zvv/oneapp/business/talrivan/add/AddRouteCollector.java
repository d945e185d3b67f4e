/*
 * Handles flow values emitted for AddTalriVanActivity, with type choosing the handler. Type 0
 * takes an optional message, type 1 takes a loading flag, and any other type takes a finished
 * CommuterRoute that becomes the activity's result. A value of the wrong type makes its cast throw
 * ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add;

import android.app.Activity;
import android.content.Intent;

import ch.mnc.zvv.oneapp.business.BaseActivity;
import ch.mnc.zvv.oneapp.models.CommuterRoute;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class AddRouteCollector implements FlowCollector {
    public final int type;
    public final AddTalriVanActivity activity;

    public AddRouteCollector(AddTalriVanActivity addTalriVanActivity, int type) {
        this.type = type;
        this.activity = addTalriVanActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.type) {
            case 0:
                String str = (String) obj;
                // The dialog is dismissed before the null check, so a null message still ends the
                // loading state but shows no toast.
                this.activity.dismissLoadingDialog();
                if (str != null) {
                    utils.ContextUtils.showToast(str);
                    break;
                }
                break;
            case 1:
                boolean booleanValue = ((Boolean) obj).booleanValue();
                BaseActivity baseActivity = this.activity;
                // True shows the loading dialog and false dismisses it; the same activity is used
                // here through its BaseActivity type.
                if (booleanValue) {
                    baseActivity.showLoadingDialog();
                    break;
                } else {
                    baseActivity.dismissLoadingDialog();
                    break;
                }
            default:
                CommuterRoute commuterRoute = (CommuterRoute) obj;
                Intent intent = new Intent();
                // Callers read the route back under the key "commuter_route_result".
                intent.putExtra("commuter_route_result", commuterRoute);
                AddTalriVanActivity addTalriVanActivity = this.activity;
                // The caller sees the route as saved before the
                // activity closes.
                addTalriVanActivity.setResult(Activity.RESULT_OK, intent);
                addTalriVanActivity.finish();
                break;
        }
        return kotlin.Unit.INSTANCE;
    }
}
