/*
 * Static pass-throughs to platform builders: one creates a PrecomputedText.Params.Builder from a
 * paint, two set JobInfo.Builder options, and buildParams calls build and drops the result.
 */
package compat;

import android.app.job.JobInfo;
import android.net.NetworkRequest;
import android.text.PrecomputedText;
import android.text.TextPaint;

public abstract class PlatformHelper {
   public static PrecomputedText.Params.Builder newParamsBuilder(TextPaint paint) {
      return new PrecomputedText.Params.Builder(paint);
   }

   public static void markImportantWhileForeground(JobInfo.Builder builder) {
      builder.setImportantWhileForeground(true);
   }

   public static void applyRequiredNetwork(JobInfo.Builder builder, NetworkRequest request) {
      builder.setRequiredNetwork(request);
   }

   public static void buildParams(PrecomputedText.Params.Builder builder) {
      builder.build();
   }
}
