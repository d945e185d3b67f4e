/*
 * Drives a countdown for CicoCountdownViewModel, pushing a progress value and an mm:ss label into
 * it about every 200 ms and running the callback when time runs out.
 */
package ch.mnc.zvv.oneapp.business.cico;

import java.util.Arrays;

public final class CountdownTimer
        extends android.os.CountDownTimer {
    public final CicoCountdownViewModel viewModel;
    public final float initialMillis;
    public final kotlin.jvm.functions.Function0 onFinished;

    public CountdownTimer(
            CicoCountdownViewModel viewModel,
            kotlin.jvm.functions.Function0 onFinished,
            long millisInFuture) {
        super(millisInFuture, 200L);
        this.viewModel = viewModel;
        this.onFinished = onFinished;
        // The scale base is the view model's remainingMillis at construction, not millisInFuture,
        // so progress starts at the full range only when the two are equal. Example: base 60000,
        // tickIntervalMillis 100 and 30000 ms left give 50.
        this.initialMillis = viewModel.remainingMillis;
    }

    @Override
    public final void onFinish() {
        onFinished.invoke();
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        CicoCountdownViewModel viewModel = this.viewModel;
        // Scales the remaining time onto the view model's progress range.
        float interval = millisUntilFinished / initialMillis *
                viewModel.tickIntervalMillis;
        viewModel.remainingSeconds.set((int) interval);
        // Example: 125000 ms left is 2 minutes and 5 seconds, shown as 02:05; %02d pads to two
        // digits but does not cut longer minute counts.
        Object[] args = new Object[]{
                Long.valueOf(millisUntilFinished / 1000L / 60L),
                Long.valueOf(millisUntilFinished / 1000L % 60L)
        };
        viewModel.remainingLabel.set(java.lang.String.format("%02d:%02d", Arrays.copyOf(args, 2)));
    }
}
