/*
 * Holds resume state for AccessibilityLegendsContent.process. invokeSuspend stores the result,
 * sets the top bit of label, and re-enters process with a null second argument and this frame.
 */
package app.coroutines;

import app.suspension.CoroutineFrame;

public final class SuspendContinuation extends CoroutineFrame {
    public AccessibilityLegendsContent delegate;
    public Object result;
    public int label;
    public final AccessibilityLegendsContent outer;

    public SuspendContinuation(AccessibilityLegendsContent outer, CoroutineFrame continuation) {
        super(continuation);
        this.outer = outer;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Only the top bit changes and the lower bits keep their value, so label 1 becomes
        // 0x80000001.
        this.label |= Integer.MIN_VALUE;
        return AccessibilityLegendsContent.process(this.outer, null, this);
    }
}
