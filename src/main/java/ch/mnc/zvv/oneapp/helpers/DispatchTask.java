/*
 * Runs one of nine branches picked by kind. Each branch casts the first, second and third slots to
 * the types it needs, so the slot layout differs per kind and a mismatch fails with
 * ClassCastException. Kinds 0 to 2 pass a response and a follow-up action to the login manager's
 * handleLoginError. Kinds 3 and 4 update fields of h3 objects, and 5 fills an f3.k_2 from h3.s_2
 * fields before calling B. Kind 6 forwards constraint-proxy flags from a broadcast intent, and 7
 * runs a queued job and routes its result. Every other kind runs a Producer and posts the outcome
 * to a Handler.
 */
package ch.mnc.zvv.oneapp.helpers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CaptureRequest;
import android.os.Handler;

import androidx.work.impl.background.systemalarm.ConstraintProxy;
import androidx.work.impl.background.systemalarm.ConstraintProxyUpdateReceiver;

import B5.LoginResultAction;
import L6.CompletionRunnable;

import com.google.android.gms.tasks.Task;

import q0.Producer;
import q0.ResultCallback;
import q0.ResultPoster;

import java.io.File;
import java.util.HashMap;

/**
 * Runnable whose work is chosen by {@link #kind}; the three slots hold the arguments of that work.
 */
public final class DispatchTask implements Runnable {
    /**
     * Set once in a constructor; 0 to 7 select a case in run, and any other value, including the 8
     * from the no-argument constructor, takes the default branch.
     */
    public final int kind;
    /**
     * The slots are public and mutable, so a task from the no-argument constructor starts with all
     * three null and they must be filled before run.
     */
    public Object first;
    public Object second;
    public Object third;

    public DispatchTask() {
        this.kind = 8;
    }

    public DispatchTask(Object first, Object second, Object third, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Same fields as the four-argument constructor, but the values arrive in the order third,
     * first, second; the boolean only tells the overloads apart and is not stored.
     */
    public DispatchTask(Object third, Object first, Object second, int kind, boolean unused) {
        this.kind = kind;
        this.third = third;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        Object value = null;
        switch (this.kind) {
            case 0:
                {
                    // Kinds 0 to 2 share one layout: first is the manager, second the response,
                    // third the continuation.
                    SwissPassLoginManager manager = (SwissPassLoginManager) this.first;
                    kotlinx.coroutines.j_2 continuation = (kotlinx.coroutines.j_2) this.third;
                    LaunchAction action = new LaunchAction(manager, continuation, 0);
                    SwissPassLoginManager.handleLoginError(manager, (ch.sbb.swisspass.mobile.ApiErrorResponse) this.second, action);
                    return;
                }
            case 1:
                {
                    ch.sbb.spc.b_2 response = (ch.sbb.spc.b_2) this.second;
                    SwissPassLoginManager manager = (SwissPassLoginManager) this.first;
                    kotlinx.coroutines.j_2 continuation = (kotlinx.coroutines.j_2) this.third;
                    // Unlike kind 0, the follow-up action also receives the response; kinds 1 and
                    // 2 differ only in response type and in the action's last argument, 14 or 15.
                    SwissPassLoginManager.handleLoginError(manager, response,
                            new LoginResultAction(response, manager, continuation, 14));
                    return;
                }
            case 2:
                {
                    ch.sbb.swisspass.mobile.UserInfoResponse response = (ch.sbb.swisspass.mobile.UserInfoResponse) this.second;
                    SwissPassLoginManager manager = (SwissPassLoginManager) this.first;
                    kotlinx.coroutines.j_2 continuation = (kotlinx.coroutines.j_2) this.third;
                    SwissPassLoginManager.handleLoginError(manager, response,
                            new LoginResultAction(response, manager, continuation, 15));
                    return;
                }
            case 3:
                {
                    h3.p_2 engine = (h3.p_2) this.third;
                    CaptureRequest.Builder builder = engine.a0;
                    g3.f_2 flash = (g3.f_2) this.first;
                    // The boolean from this first a0 call matters only outside PREVIEW, where d0
                    // runs just when it is true.
                    boolean changed = engine.a0(builder, flash);
                    if (engine.d.e == p3.b_2.PREVIEW) {
                        // While previewing, apply OFF in a single capture before applying the new value.
                        engine.n = g3.f_2.OFF;
                        engine.a0(engine.a0, flash);
                        try {
                            engine.Z.capture(engine.a0.build(), null, null);
                        } catch (CameraAccessException e) {
                            // If capture fails, the converted exception leaves n at OFF and skips
                            // the second a0 call and d0.
                            throw h3.p_2.h0(e);
                        }
                        // Both a0 calls pass the flash object from the first slot, while n's final
                        // value comes from the second slot.
                        engine.n = (g3.f_2) this.second;
                        engine.a0(engine.a0, flash);
                        engine.d0();
                    } else if (changed) {
                        engine.d0();
                    }
                    return;
                }
            case 4:
                {
                    g3.e_2 setting = (g3.e_2) this.first;
                    h3.s_2 engine = (h3.s_2) this.third;
                    // The second slot is stored in G only when e returns false; when it returns
                    // true, D runs and G is left as it was.
                    if (engine.e(setting)) {
                        engine.D();
                    } else {
                        engine.G = (g3.e_2) this.second;
                    }
                    return;
                }
            case 5:
                {
                    f3.c_2 logger = h3.s_2.U;
                    Object[] args = new Object[3];
                    args[0] = "takeVideoSnapshot:";
                    args[1] = "running. isTakingVideo:";
                    h3.s_2 engine = (h3.s_2) this.third;
                    args[2] = engine.r();
                    logger.b(1, args);
                    File file = (File) this.second;
                    f3.k_2 stub = (f3.k_2) this.first;
                    // d gets the target file, a is set true, and e through l copy the engine's
                    // current values; all of this happens before the stub is handed to B.
                    stub.d = file;
                    stub.a = true;
                    stub.e = engine.p;
                    stub.f = engine.q;
                    stub.j = engine.L;
                    stub.l = engine.M;
                    stub.g = engine.I;
                    stub.h = engine.J;
                    stub.i = engine.K;
                    y3.b_2 size = engine.m(4);
                    HashMap cache = y3.a_2.c;
                    engine.B(stub, y3.a_2.a(size.a, size.b));
                    return;
                }
            case 6:
                {
                    BroadcastReceiver.PendingResult pendingResult = (BroadcastReceiver.PendingResult) this.third;
                    Context context = (Context) this.second;
                    Intent intent = (Intent) this.first;
                    try {
                        // A missing extra reads as false, so an intent without these keys sends
                        // false for all four proxies.
                        boolean batteryNotLow = intent.getBooleanExtra("KEY_BATTERY_NOT_LOW_PROXY_ENABLED", false);
                        boolean batteryCharging = intent.getBooleanExtra("KEY_BATTERY_CHARGING_PROXY_ENABLED", false);
                        boolean storageNotLow = intent.getBooleanExtra("KEY_STORAGE_NOT_LOW_PROXY_ENABLED", false);
                        boolean networkState = intent.getBooleanExtra("KEY_NETWORK_STATE_PROXY_ENABLED", false);
                        String message = "Updating proxies: (BatteryNotLowProxy (" + batteryNotLow
                                + "), BatteryChargingProxy (" + batteryCharging + "), StorageNotLowProxy ("
                                + storageNotLow + "), NetworkStateProxy (" + networkState + "), ";
                        androidx.work.w_2.e().a(ConstraintProxyUpdateReceiver.a, message);
                        androidx.work.impl.utils.i.a(context, ConstraintProxy.BatteryNotLowProxy.class, batteryNotLow);
                        androidx.work.impl.utils.i.a(context, ConstraintProxy.BatteryChargingProxy.class, batteryCharging);
                        androidx.work.impl.utils.i.a(context, ConstraintProxy.StorageNotLowProxy.class, storageNotLow);
                        androidx.work.impl.utils.i.a(context, ConstraintProxy.NetworkStateProxy.class, networkState);
                    } finally {
                        // finish runs in finally so the pending broadcast result is always
                        // released, even when logging or an update throws; otherwise the
                        // receiver's asynchronous work would stay open.
                        pendingResult.finish();
                    }
                    return;
                }
            case 7:
                try {
                    // first is a p3.a_2: a labels the log lines, c produces the Task, b takes the
                    // error on failure, and d decides whether h3.s_2.d is also called.
                    p3.e_2.h.b(1, ((p3.a_2) this.first).a.toUpperCase(), "- Executing.");
                    Task task = (Task) ((p3.a_2) this.first).c.call();
                    com.otaliastudios.cameraview.internal.p_2 handler = (com.otaliastudios.cameraview.internal.p_2) this.second;
                    io.sentry.android.core.internal.util.c_2 listener = new io.sentry.android.core.internal.util.c_2(this, 13);
                    // A task that is already complete is wrapped with the listener in a
                    // CompletionRunnable and passed to handler.d; otherwise the listener is
                    // attached with handler.d as its executor.
                    if (task.isComplete()) {
                        handler.d(new CompletionRunnable(28, listener, task, false));
                    } else {
                        task.addOnCompleteListener(handler.d, listener);
                    }
                } catch (Exception e) {
                    Object[] args = new Object[3];
                    f3.c_2 logger = p3.e_2.h;
                    args[0] = ((p3.a_2) this.first).a.toUpperCase();
                    args[1] = "- Finished with ERROR.";
                    args[2] = e;
                    logger.b(1, args);
                    if (((p3.a_2) this.first).d) {
                        h3.s_2.d((h3.s_2) ((p3.e_2) this.third).a.b, e, false);
                    }
                    ((p3.a_2) this.first).b.trySetException(e);
                    synchronized (((p3.e_2) this.third).d) {
                        p3.e_2.a((p3.e_2) this.third, (p3.a_2) this.first);
                    }
                }
                return;
            default:
                {
                    try {
                        // Any exception from call is swallowed and leaves value null, so a
                        // ResultPoster is posted in every case, carrying null after a failure.
                        value = ((Producer) this.first).call();
                    } catch (Exception e) {}
                    ResultCallback callback = (ResultCallback) this.second;
                    ResultPoster poster = new ResultPoster(callback, value);
                    ((Handler) this.third).post(poster);
                    return;
                }
        }
    }
}
