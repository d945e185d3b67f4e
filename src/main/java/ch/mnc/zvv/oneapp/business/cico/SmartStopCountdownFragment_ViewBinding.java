/*
 * Wires the smart stop countdown fragment's two views to SmartStopClickListener, using index 0 for
 * ending the journey and index 1 for continuing it, as their description strings name them. unbind
 * clears both listeners and references and may be called only once.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.view.View;

import butterknife.Unbinder;

public final class SmartStopCountdownFragment_ViewBinding implements Unbinder {
    public SmartStopCountdownFragment target;
    public View endJourneyView;
    public View continueJourneyView;

    public SmartStopCountdownFragment_ViewBinding(SmartStopCountdownFragment smartStopCountdownFragment, View view) {
        this.target = smartStopCountdownFragment;
        View findRequiredView = butterknife.internal.Utils.findRequiredView(view, 2131362380, "method 'onEndJourney'");
        this.endJourneyView = findRequiredView;
        // Index 0 pairs with onEndJourney. Swapping indices would swap what the two views do.
        findRequiredView.setOnClickListener(new SmartStopClickListener(smartStopCountdownFragment, 0));
        View findRequiredView2 = butterknife.internal.Utils.findRequiredView(view, 2131362226, "method 'onContinueJourney'");
        this.continueJourneyView = findRequiredView2;
        // Index 1 pairs with onContinueJourney.
        findRequiredView2.setOnClickListener(new SmartStopClickListener(smartStopCountdownFragment, 1));
    }

    @Override
    public final void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Both listeners are detached so neither view keeps the fragment reachable after unbind.
        this.endJourneyView.setOnClickListener(null);
        this.endJourneyView = null;
        this.continueJourneyView.setOnClickListener(null);
        this.continueJourneyView = null;
    }
}
