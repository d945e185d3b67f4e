/*
 * Runs one of many small deferred actions chosen by the integer type, with owner and value
 * carrying that action's target and argument. The branches cover a worker loop for a limited
 * coroutine dispatcher, camera result and frame delivery to listeners, camera parameter updates
 * and error handling, view layout tweaks, a reflective activity stop, and hand-offs to reactive
 * streams, work scheduling and a font callback. Each branch casts owner and value to the types it
 * expects, so the constructor and argument order used must match the type, or run() fails with a
 * ClassCastException. Only case 0 changes the task's own state, replacing value with each newly
 * polled task.
 */
package app.concurrency;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.compose.ui.node.b0_2;
import androidx.fragment.app.y0;

import app.util.AppHelpers;
import app.compose.utils.WorkSpec;
import app.offer.OfferUtils;
import app.support.CameraException;
import app.support.CameraLog;
import app.support.MultiHelper;
import app.support.RecordedVideo;
import app.ui.DeferredTask;
import app.ui.wrapper.TaggedHolder;

import binding.LabelBinding;

import ch.mnc.zvv.oneapp.business.timetable.HafasTripView;
import ch.mnc.zvv.oneapp.business.traffic.CallbackAdapter;
import ch.mnc.zvv.oneapp.helpers.SwissPassLoginManager;

import com.google.android.gms.tasks.Task;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.frame.FrameProcessor;
import com.ralderel.sdk.core.internal.camera.CameraActivity;

import controls.FlashMode;
import controls.HdrMode;
import controls.PictureFormat;
import controls.WhiteBalanceMode;

import coroutines.EmptyContext;

import delay.DelayedWorkRunner;

import engine.CameraEngine;
import engine.LegacyCameraEngine;
import engine.ModernCameraEngine;

import fonts.FontCallback;

import com.otaliastudios.cameraview.frame.Frame;

import gestures.Gesture;

import holder.ResultHolder;

import io.reactivex.rxjava3.internal.operators.observable.D_2;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Y;

import logging.LogHelper;

import markers.MarkerOverlay;

import math.PendingItem;
import math.PendingList;
import math.Registry;
import math.RegistryHandle;

import orientation.OrientationLock;

import picture.CapturedPicture;

import recreation.ActivityRecreator;
import recreation.RecreationCallbacks;

import rx.BaseObservable;
import rx.Source;

import java.io.File;
import java.lang.reflect.Method;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Runnable shared by many call sites; {@link #type} selects the action to run.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(). Cases 0 to 28 are listed explicitly, and every other value,
     * negatives included, falls through to the font callback in default.
     */
    public final int type;
    /**
     * Target of the action. Its expected type differs per branch, for example the limited
     * dispatcher in case 0 or a camera engine in cases 16 to 21.
     */
    public final Object owner;
    /**
     * Argument of the action. It is left non-final because case 0 overwrites it with each polled
     * task, so a re-dispatched worker resumes with the right one.
     */
    public Object value;

    /**
     * Stores owner and value in the roles run() reads them for the given type.
     */
    public DispatchTask(int type, Object owner, Object value) {
        this.type = type;
        this.owner = owner;
        this.value = value;
    }

    /**
     * Sets the same fields as the three-argument constructor, but value comes before owner.
     * Callers of this overload must keep that swapped order or run() casts the wrong object.
     */
    public DispatchTask(int type, Object value, Object owner, boolean valueFirst) {
        this.type = type;
        this.value = value;
        this.owner = owner;
    }

    /**
     * Fixes type 3. The trip view is the value to update, and measuredView supplies the width.
     */
    public DispatchTask(View view, HafasTripView hafasTripView, View measuredView) {
        this.type = 3;
        this.value = hafasTripView;
        this.owner = measuredView;
    }

    /**
     * Fixes type 12. The point is where the marker gets centred, and multiHelper gives access to
     * the camera view and its listeners.
     */
    public DispatchTask(MultiHelper multiHelper, PointF pointF, Gesture gesture) {
        this.type = 12;
        this.owner = multiHelper;
        this.value = pointF;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                // Runs queued tasks; after 16 in a row the thread is handed back if the dispatcher asks for it
                try {
                    // Counts the tasks run in this pass and is never reset. Tasks 1 to 15 run back
                    // to back, and from the 16th on every task checks whether a dispatch is
                    // needed.
                    int fairnessCounter = 0;
                    while (true) {
                        try {
                            ((Runnable) value).run();
                        } catch (Throwable throwable) {
                            // A failure in one task is handed to A_2.r with an empty context and
                            // does not end the loop, so later queued tasks still run.
                            kotlinx.coroutines.A_2.r(EmptyContext.INSTANCE, throwable);
                        }
                        // An empty queue ends the worker with a normal return, and the outer catch
                        // is not involved on this path.
                        Runnable next = ((LimitedDispatcher) owner).pollNextTask();
                        if (next == null) {
                            return;
                        }
                        // Stored before the fairness check, so that a re-dispatched run of this
                        // object starts with the polled task rather than rerunning the old one.
                        value = next;
                        if (++fairnessCounter >= 16) {
                            LimitedDispatcher limited = (LimitedDispatcher) owner;
                            if (DispatchHelpers.isDispatchNeeded(limited.dispatcher, limited)) {
                                // Re-posts this same object instead of running the next task here,
                                // then leaves, so the dispatcher's other work gets a turn.
                                DispatchHelpers.dispatch(limited.dispatcher, limited, this);
                                return;
                            }
                        }
                    }
                } catch (Throwable throwable) {
                    // Reached only when polling or re-dispatching throws, because task failures
                    // are caught inside. The running-worker count is lowered under workerLock
                    // before the error propagates.
                    LimitedDispatcher limited = (LimitedDispatcher) owner;
                    synchronized (limited.workerLock) {
                        LimitedDispatcher.runningWorkers.decrementAndGet(limited);
                    }
                    throw throwable;
                }
            case 10: {
                // One picture object wraps value and is shared by every listener rather than built
                // per listener.
                CapturedPicture picture = new CapturedPicture((b0_2) value);
                // A copy-on-write list is iterated over a snapshot, so listeners added or removed
                // during delivery do not affect this pass.
                for (com.ralderel.sdk.core.internal.camera.b_2 listener : (CopyOnWriteArrayList<com.ralderel.sdk.core.internal.camera.b_2>) ((CameraView) ((MultiHelper) owner).cameraView).r) {
                    CameraActivity cameraActivity = listener.a;
                    cameraActivity.z = picture;
                    com.ralderel.sdk.core.internal.camera.h_2 previewFragment = cameraActivity.w;
                    if (previewFragment == null) {
                        // An unset preview fragment stops delivery with an exception, and later
                        // listeners in the list are not served.
                        Intrinsics.throwUninitializedPropertyAccessException("previewFragment");
                        throw null;
                    }
                    // The preview fragment is given a callback holding this activity before
                    // decoding starts.
                    ResultHolder callback = new ResultHolder(cameraActivity);
                    ImageView imageView = (ImageView) previewFragment.requireView().findViewById(2131362531);
                    previewFragment.f = callback;
                    try {
                        // The bitmap is sent to the image view through the adapter. A format that
                        // cannot become a bitmap throws UnsupportedOperationException, which is
                        // handled just below.
                        picture.toBitmap(new CallbackAdapter(imageView, 10));
                    } catch (UnsupportedOperationException unused) {
                        // An unsupported format gets a solid colour placeholder and a logged
                        // format name, and delivery carries on.
                        imageView.setImageDrawable(new ColorDrawable(-16711936));
                        com.ralderel.sdk.core.internal.utils.SdkLog.error("javaClass",
                                "Can't preview this format: " + (PictureFormat) picture.format);
                    }
                    View contentFrame = cameraActivity.B;
                    if (contentFrame == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("contentFrame");
                        throw null;
                    }
                    // The content frame is shown whether or not the preview decoded.
                    contentFrame.setVisibility(0);
                }
                return;
            }
            case 1: {
                // The finally makes the owner's a() run under its d lock even when the task
                // throws, so that call is never skipped.
                try {
                    ((Runnable) value).run();
                } finally {
                    synchronized (((androidx.appcompat.app.s_2) owner).d) {
                        ((androidx.appcompat.app.s_2) owner).a();
                    }
                }
                return;
            }
            case 2: {
                View view = (View) value;
                // Right edge of the view in parent coordinates, and getX includes translation.
                // Example: x 100 and width 50 give 150, so an end view at x 140 clears the label,
                // while one at x 160 leaves it.
                float right = view.getX() + view.getWidth();
                LabelBinding binding = (LabelBinding) owner;
                if (right >= binding.endView.getX()) {
                    binding.labelView.setText("");
                }
                return;
            }
            case 3: {
                // getMeasuredWidth is 0 until the view has been measured, so running this before
                // layout stores a zero start offset.
                Integer measuredWidth = ((View) owner).getMeasuredWidth();
                HafasTripView hafasTripView = (HafasTripView) value;
                hafasTripView.startOffset = measuredWidth;
                hafasTripView.applyLegMargins(true);
                return;
            }
            case 4: {
                // The progress dialog is dismissed before resumeWith(TRUE) is called on owner.
                OfferUtils.dismissDialog(((SwissPassLoginManager) value).activity.progressDialog);
                ((kotlinx.coroutines.j_2) owner).resumeWith(Boolean.TRUE);
                return;
            }
            case 5: {
                // The activity is reached through the deferred task's adapter target. A target
                // that is not a CameraActivity fails this cast.
                Activity cameraActivity = (CameraActivity) ((CallbackAdapter) ((DeferredTask) owner).adapter).target;
                Intent intent = new Intent();
                // The recorded file becomes the result's data URI, and traceAvailable is cleared
                // before the activity finishes.
                intent.setData(Uri.fromFile((File) value));
                cameraActivity.setResult(-1, intent);
                AppHelpers.traceAvailable = false;
                cameraActivity.finish();
                return;
            }
            case 6: {
                CallbackAdapter adapter = (CallbackAdapter) ((y0) owner).f;
                Bitmap bitmap = (Bitmap) value;
                // A null bitmap leaves the image view untouched.
                if (bitmap != null) {
                    int width = bitmap.getWidth();
                    int height = bitmap.getHeight();
                    ImageView imageView = (ImageView) adapter.target;
                    // The test is strictly greater. A 1920x1080 image therefore uses FIT_CENTER,
                    // while 1080x1080 and 1080x1920 use CENTER_CROP.
                    if (width > height) {
                        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    } else {
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    }
                    imageView.setImageBitmap(bitmap);
                }
                return;
            }
            case 7: {
                MultiHelper multiHelper = (MultiHelper) owner;
                CameraLog logger = (CameraLog) multiHelper.logger;
                Object[] message = new Object[3];
                message[0] = "dispatchFrame: executing. Passing";
                Frame frame = (Frame) value;
                // The frame time sits between the two strings, so the log entry reads as one
                // sentence around the timestamp.
                message[1] = frame.getTime();
                message[2] = "to processors.";
                logger.log(0, message);
                // Processors in cameraView.s are called in list order, all with the same frame
                // object.
                for (Object processor : ((CameraView) multiHelper.cameraView).s) {
                    try {
                        ((FrameProcessor) processor).process(frame);
                    } catch (Exception exception) {
                        Object[] error = {"Frame processor crashed:", exception};
                        ((CameraLog) multiHelper.logger).log(2, error);
                    }
                }
                // The frame is released once, after every processor has returned. No processor may
                // keep using it after its process call.
                frame.release();
                return;
            }
            case 8: {
                for (com.ralderel.sdk.core.internal.camera.b_2 listener : (CopyOnWriteArrayList<com.ralderel.sdk.core.internal.camera.b_2>) ((CameraView) ((MultiHelper) owner).cameraView).r) {
                    // Each listener logs under its own activity's tag v.
                    com.ralderel.sdk.core.internal.utils.SdkLog.error(listener.a.v, "Got CameraException");
                }
                return;
            }
            case 9: {
                for (com.ralderel.sdk.core.internal.camera.b_2 listener : (CopyOnWriteArrayList<com.ralderel.sdk.core.internal.camera.b_2>) ((CameraView) ((MultiHelper) owner).cameraView).r) {
                    // listeners take no action on this event
                }
                return;
            }
            case 11: {
                RecordedVideo video = (RecordedVideo) value;
                ResultHolder result = new ResultHolder();
                boolean snapshot = video.snapshot;
                // The holder carries the recorded file and is shared by every listener.
                result.value = video.file;
                for (com.ralderel.sdk.core.internal.camera.b_2 listener : (CopyOnWriteArrayList<com.ralderel.sdk.core.internal.camera.b_2>) ((CameraView) ((MultiHelper) owner).cameraView).r) {
                    CameraActivity cameraActivity = listener.a;
                    cameraActivity.A = result;
                    com.ralderel.sdk.core.internal.camera.h_2 previewFragment = cameraActivity.w;
                    if (previewFragment == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("previewFragment");
                        throw null;
                    }
                    TaggedHolder taggedHolder = new TaggedHolder(cameraActivity, 28);
                    Activity activity = previewFragment.getActivity();
                    // Orientation is locked only when the preview fragment is attached to an
                    // activity. The previous requested orientation is saved in OrientationLock
                    // before the new one is set.
                    if (activity != null) {
                        OrientationLock.previousOrientation = activity.getRequestedOrientation();
                        activity.setRequestedOrientation(5);
                        OrientationLock.locked = true;
                    }
                    previewFragment.f = taggedHolder;
                    VideoView videoView = previewFragment.a;
                    if (videoView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("videoView");
                        throw null;
                    }
                    File file = (File) result.value;
                    // A null file aborts delivery with an exception, for this listener and all
                    // later ones.
                    if (file == null) {
                        throw new RuntimeException("File is only available when takeVideo(File) is used.");
                    }
                    videoView.setVideoURI(Uri.fromFile(file));
                    VideoView preparedVideoView = previewFragment.a;
                    if (preparedVideoView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("videoView");
                        throw null;
                    }
                    preparedVideoView.setOnPreparedListener(new com.ralderel.sdk.core.internal.camera.f_2());
                }
                return;
            }
            case 12: {
                MultiHelper multiHelper = (MultiHelper) owner;
                MarkerOverlay markerOverlay = ((CameraView) multiHelper.cameraView).y;
                PointF[] points = {(PointF) value};
                // Only the overlay view stored under 1 is moved. When there is none, nothing is
                // repositioned, but the listeners are still iterated.
                View marker = (View) markerOverlay.views.get(1);
                if (marker != null) {
                    marker.clearAnimation();
                    PointF point = points[0];
                    // Centres the marker on the point by subtracting integer halves of its size
                    // and truncating toward zero. Example: point (300.7, 200) with a 41x20 marker
                    // gives 300.7 - 20 = 280.7, truncated to 280, and 200 - 10 = 190.
                    float translationX = (int) (point.x - marker.getWidth() / 2);
                    float translationY = (int) (point.y - marker.getHeight() / 2);
                    marker.setTranslationX(translationX);
                    marker.setTranslationY(translationY);
                }
                for (com.ralderel.sdk.core.internal.camera.b_2 listener : (CopyOnWriteArrayList<com.ralderel.sdk.core.internal.camera.b_2>) ((CameraView) multiHelper.cameraView).r) {
                    // listeners take no action on this event
                }
                return;
            }
            case 13: {
                ((RecreationCallbacks) value).recreatingToken = owner;
                return;
            }
            case 14: {
                ((Application) value).unregisterActivityLifecycleCallbacks((RecreationCallbacks) owner);
                return;
            }
            case 15: {
                try {
                    // The reflective variant that takes a reason string is preferred. The
                    // two-argument variant is used only when it is null.
                    Method performStop = ActivityRecreator.performStopActivityWithReason;
                    if (performStop != null) {
                        performStop.invoke(value, owner, Boolean.FALSE, "AppCompat recreation");
                        return;
                    }
                    ActivityRecreator.performStopActivity.invoke(value, owner, Boolean.FALSE);
                } catch (RuntimeException runtimeException) {
                    // Only the platform's own stop failure is passed on
                    if (runtimeException.getClass() == RuntimeException.class && runtimeException.getMessage() != null
                            && runtimeException.getMessage().startsWith("Unable to stop")) {
                        throw runtimeException;
                    }
                } catch (Throwable throwable) {
                    LogHelper.warn("ActivityRecreator", "Exception while invoking performStopActivity", throwable);
                }
                return;
            }
            case 16: {
                LegacyCameraEngine engine = (LegacyCameraEngine) owner;
                Camera.Parameters parameters = engine.camera.getParameters();
                // Camera parameter changes take effect only through setParameters, and the write
                // happens only when applyFlash returns true.
                if (engine.applyFlash(parameters, (FlashMode) value)) {
                    engine.camera.setParameters(parameters);
                }
                return;
            }
            case 17: {
                LegacyCameraEngine engine = (LegacyCameraEngine) owner;
                Camera.Parameters parameters = engine.camera.getParameters();
                // Same read, apply and write-back pattern for white balance, where a false result
                // skips the write.
                if (engine.applyWhiteBalance(parameters, (WhiteBalanceMode) value)) {
                    engine.camera.setParameters(parameters);
                }
                return;
            }
            case 18: {
                LegacyCameraEngine engine = (LegacyCameraEngine) owner;
                Camera.Parameters parameters = engine.camera.getParameters();
                // Same pattern for HDR, where a false result skips the write.
                if (engine.applyHdr(parameters, (HdrMode) value)) {
                    engine.camera.setParameters(parameters);
                }
                return;
            }
            case 19: {
                ModernCameraEngine engine = (ModernCameraEngine) owner;
                // The builder is changed in place, and the repeating request is re-issued only
                // when applyWhiteBalance returns true. A false result leaves the running request
                // as it was.
                if (engine.applyWhiteBalance(engine.requestBuilder, (WhiteBalanceMode) value)) {
                    engine.applyRepeatingRequest();
                }
                return;
            }
            case 20: {
                ModernCameraEngine engine = (ModernCameraEngine) owner;
                // Same pattern for HDR on the request builder.
                if (engine.applyHdr(engine.requestBuilder, (HdrMode) value)) {
                    engine.applyRepeatingRequest();
                }
                return;
            }
            case 21: {
                Throwable error = (Throwable) value;
                boolean isCameraException = error instanceof CameraException;
                CameraEngine engine = (CameraEngine) owner;
                if (isCameraException) {
                    CameraException cameraException = (CameraException) error;
                    // Unrecoverable camera errors destroy the engine with false before they are
                    // reported. Recoverable ones skip the destroy, so both kinds reach
                    // dispatchError.
                    if (cameraException.isUnrecoverable()) {
                        CameraEngine.LOG.log(3, "EXCEPTION:",
                                "Got CameraException. Since it is unrecoverable, executing destroy(false).");
                        engine.destroy(0, false);
                    }
                    CameraEngine.LOG.log(3, "EXCEPTION:", "Got CameraException. Dispatching to callback.");
                    engine.callbacks.dispatchError(cameraException);
                    return;
                }
                CameraLog logger = CameraEngine.LOG;
                logger.log(3, "EXCEPTION:", "Unexpected error! Executing destroy(true).");
                // Any other throwable destroys the engine with true before it is rethrown.
                engine.destroy(0, true);
                logger.log(3, "EXCEPTION:", "Unexpected error! Throwing.");
                // Runtime exceptions are rethrown unchanged. Checked exceptions and errors are
                // wrapped in a RuntimeException, because run() cannot declare them.
                if (error instanceof RuntimeException) {
                    throw (RuntimeException) error;
                }
                throw new RuntimeException(error);
            }
            case 22: {
                io.reactivex.rxjava3.internal.operators.observable.h_2 observer = (io.reactivex.rxjava3.internal.operators.observable.h_2) owner;
                try {
                    // The finally disposes d even when the call on a throws.
                    observer.a.c((Throwable) value);
                } finally {
                    observer.d.dispose();
                }
                return;
            }
            case 23: {
                ((io.reactivex.rxjava3.internal.operators.observable.h_2) owner).a.d(value);
                return;
            }
            case 24: {
                // Subscribes the value to the source a held by the owner.
                Source source = ((io.reactivex.rxjava3.internal.operators.observable.n_2) owner).a;
                D_2 parent = (D_2) value;
                ((BaseObservable) source).subscribe(parent);
                return;
            }
            case 25: {
                ((kotlinx.coroutines.k_2) owner).C((Y) value);
                return;
            }
            case 26: {
                androidx.work.w_2 logger = androidx.work.w_2.e();
                String tag = DelayedWorkRunner.TAG;
                WorkSpec workSpec = (WorkSpec) value;
                // Logs the work id before handing the spec to the owner's scheduler.
                logger.a(tag, "Scheduling work " + workSpec.id);
                ((DelayedWorkRunner) owner).scheduler.schedule(workSpec);
                return;
            }
            case 27: {
                Registry registry = ((RegistryHandle) owner).registry;
                // The pending list is created lazily, so registry.pending stays null until the
                // first item is queued.
                if (registry.pending == null) {
                    registry.pending = new PendingList();
                }
                registry.pending.add((PendingItem) value);
                return;
            }
            case 28: {
                ((io.sentry.android.core.internal.util.c_2) value).onComplete((Task) owner);
                return;
            }
            default: {
                // Reached for every type not listed above. When the holder's b is null, the
                // typeface is dropped.
                FontCallback fontCallback = (FontCallback) ((io.sentry.android.core.internal.util.c_2) value).b;
                if (fontCallback != null) {
                    fontCallback.onFontRetrieved((Typeface) owner);
                }
                return;
            }
        }
    }
}
