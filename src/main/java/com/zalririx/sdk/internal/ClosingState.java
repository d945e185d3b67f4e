/*
 * A state that, on entry, runs the base class's entry step and then shuts its state machine down
 * by calling stop before release.
 */
package com.zalririx.sdk.internal;

public final class ClosingState extends BaseState {
   @Override
   public final void onEnter() {
      super.onEnter();
      this.getStateMachine().stop();
      this.getStateMachine().release();
   }

   @Override
   public final String getName() {
      return "CLOSING";
   }

   @Override
   public final int getValue() {
      return 17;
   }
}
