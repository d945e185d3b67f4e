/*
 * Pairs a discard reason with a category so the pair can serve as a hash key, comparing both
 * strings null-tolerantly and hashing them in the same order.
 */
package io.sentry.clientreport;

import app.context.AppUtils;

import java.util.Arrays;

public final class DiscardKey {
  public final String category;
  public final String reason;

  /**
   * Arguments come reason first, then category, which is the reverse of the field declaration
   * order.
   */
  public DiscardKey(String reason, String category) {
    this.reason = reason;
    this.category = category;
  }

  @Override // java.lang.Object
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof DiscardKey)) {
      return false;
    }
    DiscardKey discardKey = (DiscardKey) obj;
    return AppUtils.equalsSafe(this.reason, discardKey.reason)
        && AppUtils.equalsSafe(this.category, discardKey.category);
  }

  @Override // java.lang.Object
  public final int hashCode() {
    return Arrays.hashCode(new Object[] {this.reason, this.category});
  }
}
