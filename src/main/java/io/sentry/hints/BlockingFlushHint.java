/*
 * Base for hints that let a caller block until a flush finishes or a timeout passes. The latch
 * starts at one, so waitFlush returns true only if something counts it down within timeoutMillis.
 * Otherwise it returns false.
 */
package io.sentry.hints;

import io.sentry.ILogger;
import io.sentry.SentryLevel;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class BlockingFlushHint implements Flushable {
  public final CountDownLatch flushLatch;
  public final ILogger logger;
  public final long timeoutMillis;

  public BlockingFlushHint(long timeoutMillis, ILogger logger) {
    this.timeoutMillis = timeoutMillis;
    this.flushLatch = new CountDownLatch(1);
    this.logger = logger;
  }

  @Override // io.sentry.hints.Flushable
  public final boolean waitFlush() {
    try {
      return this.flushLatch.await(this.timeoutMillis, TimeUnit.MILLISECONDS);
    } catch (InterruptedException e) {
      // Restores the interrupt flag so code further up the stack still sees the interruption; the
      // wait is then reported as not flushed.
      Thread.currentThread().interrupt();
      this.logger.log(
          SentryLevel.ERROR, "Exception while awaiting for flush in BlockingFlushHint", e);
      return false;
    }
  }
}
