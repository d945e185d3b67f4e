/*
 * Gathers unrelated callbacks and static helpers in one class. An instance serves as an RxJava
 * Consumer and Function, a CameraView pool factory, a ProfileInstaller diagnostics callback,
 * conversation-error callbacks and a menu presenter callback. The int type fixed at construction
 * switches accept, create, toString and the ProfileInstaller callbacks between a no-op and their
 * working branch. The static helpers use no instance state: piecewise-linear interpolation,
 * packing width and height bounds into one long, and deleting emoji spans around a cursor in an
 * Editable.
 */
package io.sentry.hints;

import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.text.Editable;
import android.text.Selection;
import android.util.Log;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuPresenter;
import androidx.compose.ui.graphics.BlendModeColorFilter;
import androidx.emoji2.text.EmojiSpan;

import app.compose.screens.ScreenRoute;
import app.compose.screens.Screens;

import app.sdkcallbacks.ConversationErrorCallback;
import app.sdkcallbacks.ErrorCallback;

import chat.ChatLog;

import com.otaliastudios.cameraview.internal.Pool;
import com.otaliastudios.cameraview.video.encoding.InputBuffer;
import com.ralderel.sdk.core.internal.utils.SdkLog;


import errors.OpenError;
import errors.ConversationOverviewError;

import io.reactivex.rxjava3.exceptions.OnErrorNotImplementedException;

import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;

import android.view.inputmethod.InputConnection;


import navigation.Navigator;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;

import androidx.profileinstaller.ProfileInstaller;

import androidx.core.text.PrecomputedTextCompat;

import java.io.Serializable;
import java.util.Arrays;

/** Shared implementation of several small callbacks; {@code type} selects the behaviour. */
public class MultiHandler
    implements Pool.Factory,
        ProfileInstaller.DiagnosticsCallback,
        Consumer,
        Function,
        ConversationErrorCallback,
        ErrorCallback,
        MenuPresenter.Callback {
  /**
   * Static shared instance; this class never assigns it.
   */
  public static MultiHandler instance;

  /**
   * Type 17 makes accept a no-op and toString return EmptyConsumer. Type 18 names the instance
   * IdentityFunction, 13 silences both ProfileInstaller callbacks, and 5 lets create return an
   * InputBuffer. Any other value takes the default branches.
   */
  public final int type;

  public MultiHandler(int type) {
    this.type = type;
  }

  private final void ignoreValue(Object o) {}

  /**
   * Maps xa through a piecewise-linear curve given by ascending xs and matching ys, treating the
   * curve as odd-symmetric: lookup uses |xa| and the result takes xa's sign. binarySearch needs xs
   * sorted. Example: xs {1,2}, ys {10,20}, xa -1.5 gives insertion point 1, the segment from
   * (1,10) to (2,20), alpha 0.5, and the result -15.
   */
  public static final float interpolate(float xa, float[] xs, float[] ys) {
  float absXa = Math.abs(xa);
  float sign = Math.signum(xa);
  int i = Arrays.binarySearch(xs, absXa);
  if (i >= 0) {
    return ys[i] * sign;
  } else {
    // Turns binarySearch's -(insertion point) - 1 back into the insertion point, the index of the
    // first x above |xa|.
    i = -(i + 1);
    // Beyond the last x, the value is extrapolated along the line through the origin and the last
    // point, and xa itself carries the sign. Example: xs {1,2}, ys {10,20}, xa 4 gives 40. An
    // empty xs reaches xs[-1] here and throws.
    if ((i - 1) >= xs.length - 1) {
      // Extrapolate it linearly
      float maxX = xs[xs.length - 1];
      float maxY = ys[xs.length - 1];
      // A last x of 0 would divide by zero, so 0 is returned.
      if (maxX == 0) {
        return 0;
      } else {
        return (maxY / maxX) * xa;
      }
    } else {
      float lastX;
      float lastY;
      float nextX;
      float nextY;
      // Below the first x, the segment starts at the origin (0,0).
      if ((i - 1) == -1) {
        lastX = 0;
        lastY = 0;
        nextX = xs[0];
        nextY = ys[0];
      } else {
        lastX = xs[i - 1];
        lastY = ys[i - 1];
        nextX = xs[i];
        nextY = ys[i];
      }
      // Interpolate
      float alpha = lastX == nextX
          ? 0.0f
          : (absXa - lastX) / (nextX - lastX);
      // Equal neighbouring xs give alpha 0 instead of a division by zero, and the clamp keeps
      // alpha in [0,1].
      alpha = Math.max(0.0f, Math.min(1.0f, alpha));
      return (lastY + (alpha * (nextY - lastY))) * sign;
    }
  }
  }

  /**
   * Picks the smallest field size among 13, 15, 16 and 18 bits whose limit 2^n - 1 is strictly
   * above maxSize. Example: 1000 gives 13 and 9000 gives 15. Sizes of 262143 or more are rejected.
   */
  public static
  int bits(int maxSize) {
            if (maxSize < (1L << 13) - 1) return 13;
            else if (maxSize < (1L << 15) - 1) return 15;
            else if (maxSize < (1L << 16) - 1) return 16;
            else if (maxSize < (1L << 18) - 1) return 18;
            else throw new IllegalArgumentException("Can't represent a size of " + maxSize +
                        " in Constraints");
        }
  /**
   * Packs min and max width and height into one long, with 0 in a max slot standing for
   * Integer.MAX_VALUE.
   */
  public static
  long createConstraints(
                        int minWidth,
                        int maxWidth,
                        int minHeight,
                        int maxHeight
                ) {
            // An unbounded max will be stored as 0, so its field is sized by the min instead.
            int heightValue = maxHeight == Integer.MAX_VALUE ? minHeight : maxHeight;
            int bitsUsedForHeight = bits(heightValue);
            int widthValue = maxWidth == Integer.MAX_VALUE ? minWidth : maxWidth;
            int bitsUsedForWidth = bits(widthValue);
            // Width and height fields share 31 bits. A 13-bit width with an 18-bit height totals
            // 31 and fits; two 16-bit fields total 32 and throw.
            if (bitsUsedForHeight + bitsUsedForWidth > 31) {
                throw new IllegalArgumentException("Can't represent a width of " + widthValue
                        + " and height of " + heightValue + " in Constraints");
            }

            long typeMask;
            if (bitsUsedForWidth == 13) typeMask = 3L;
            else if (bitsUsedForWidth == 15) typeMask = 2L;
            else if (bitsUsedForWidth == 16) typeMask = 0L;
            else if (bitsUsedForWidth == 18) typeMask = 1L;
            else throw new IllegalStateException("Should only have the provided constants.");

            // Max values are stored plus one so that 0 can mean unbounded; maxWidth 100 stores
            // 101.
            int maxWidthValue = maxWidth == Integer.MAX_VALUE ? 0 : maxWidth + 1;
            int maxHeightValue = maxHeight != Integer.MAX_VALUE ? maxHeight + 1 : 0;
            // The min-height offset is the width field size plus 2. Tag 0 (16-bit width) gives 18,
            // tag 1 (18) gives 20, tag 2 (15) gives 17 and tag 3 (13) gives 15.
            int minHeightOffset = new int[] {18, 20, 17, 15}[(int) typeMask];
            // Layout: tag in bits 0–1, minWidth from bit 2, minHeight at the offset, maxHeight+1
            // at offset+31, and maxWidth+1 from bit 33.
            return (long) maxWidthValue << 33
                | (typeMask | (long) minWidth << 2)
                | (long) minHeight << minHeightOffset
                | (long) maxHeightValue << minHeightOffset + 31;
                }

  /**
   * Builds exact constraints where min equals max on both axes; negative sizes are rejected before
   * packing.
   */
  public static long Constraints(
      int maxWidth,
      int maxHeight
      ) {
         if (maxWidth < 0 || maxHeight < 0) {
             throw new IllegalArgumentException(
                 "width(" + maxWidth + ") and height(" + maxHeight +
                         ") must be >= 0"
             );
         }
         return createConstraints(
             maxWidth,
             maxWidth,
             maxHeight,
             maxHeight
         );
      }

  /**
   * Deletes the text around a collapsed cursor when that range touches at least one EmojiSpan,
   * widening the deletion to cover each such span whole. It returns false and leaves the text
   * untouched otherwise. With deleteWholeSpans false, the counts are chars clamped to the text.
   * With true, they are walked as code points, so a surrogate pair counts as one.
   */
  public static boolean deleteSpanAroundSelection(InputConnection conn, Editable editable, int beforeGraphemeClusters,
      int afterGraphemeClusters,
      boolean deleteWholeSpans) {
  // Null text or negative counts are refused.
  if ((editable == null) || (beforeGraphemeClusters < 0) || (afterGraphemeClusters < 0)) {
    return false;
  }
  int selectionStart = Selection.getSelectionStart(editable);
  int selectionEnd = Selection.getSelectionEnd(editable);
  // -1 means the Editable carries no selection.
  if (selectionStart == -1 || selectionEnd == -1) {
    return false;
  }
  // Only a collapsed cursor is handled; a real selection returns false.
  selectionStart = selectionStart == selectionEnd ? selectionStart : -1;
  if (selectionStart == -1) {
    return false;
  }
  int beginRangeStart;
  int endRangeEnd;
  if (!deleteWholeSpans) {
    // Example: cursor at 5 in 6-char text, before 2 and after 3, gives the range [3,6).
    beginRangeStart = Math.max(selectionStart - beforeGraphemeClusters, 0);
    endRangeEnd = Math.min(selectionEnd + afterGraphemeClusters, editable.length());
  } else {
    // Walk back over the requested code points; a broken surrogate pair invalidates the range.
    int remaining = Math.max(beforeGraphemeClusters, 0);
    int length = editable.length();
    beginRangeStart = selectionStart;
    // Breaking out of invalid, or failing the bounds check, falls through to set beginRangeStart
    // to -1; break findStart keeps the position reached.
    findStart:
    {
      if (beginRangeStart >= 0 && length >= beginRangeStart && remaining >= 0) {
        invalid:
        while (true) {
          boolean surrogate = false;
          while (true) {
            if (remaining == 0) {
              break findStart;
            }
            // Reaching the text start stops at 0, unless a low surrogate is still waiting for its
            // high half.
            if (--beginRangeStart < 0) {
              if (surrogate) {
                break invalid;
              }
              beginRangeStart = 0;
              break findStart;
            }
            char char1 = editable.charAt(beginRangeStart);
            // After a low surrogate, the preceding char must be its high half; the pair counts
            // once and the outer loop resets the flag.
            if (surrogate) {
              if (!Character.isHighSurrogate(char1)) {
                break invalid;
              }
              remaining--;
              break;
            }
            if (!Character.isSurrogate(char1)) {
              remaining--;
              continue;
            }
            // A high surrogate met first has no low half after it, so the range is invalid.
            if (Character.isHighSurrogate(char1)) {
              break invalid;
            }
            surrogate = true;
          }
        }
      }
      beginRangeStart = -1;
    }
    // Walk forward over the requested code points in the same way.
    remaining = Math.max(afterGraphemeClusters, 0);
    length = editable.length();
    endRangeEnd = selectionEnd;
    findEnd:
    {
      if (endRangeEnd >= 0 && length >= endRangeEnd && remaining >= 0) {
        invalid:
        while (true) {
          boolean surrogate = false;
          while (true) {
            if (remaining == 0) {
              break findEnd;
            }
            // Reaching the end stops at length, unless a high surrogate still needs its low half.
            if (endRangeEnd >= length) {
              if (surrogate) {
                break invalid;
              }
              endRangeEnd = length;
              break findEnd;
            }
            char char1 = editable.charAt(endRangeEnd);
            if (surrogate) {
              if (!Character.isLowSurrogate(char1)) {
                break invalid;
              }
              remaining--;
              endRangeEnd++;
              break;
            }
            if (!Character.isSurrogate(char1)) {
              remaining--;
              endRangeEnd++;
              continue;
            }
            // A low surrogate met first is unpaired, so the range is invalid.
            if (Character.isLowSurrogate(char1)) {
              break invalid;
            }
            endRangeEnd++;
            surrogate = true;
          }
        }
      }
      endRangeEnd = -1;
    }
    // An unpaired surrogate on either side aborts without deleting.
    if (beginRangeStart == -1 || endRangeEnd == -1) {
      return false;
    }
  }
  // The bounds of the spans found here widen the range, so each span is removed whole.
  EmojiSpan[] deletableSpans =
            editable.getSpans(beginRangeStart, endRangeEnd, EmojiSpan.class);
  if ((deletableSpans == null) || (deletableSpans.length <= 0)) {
    return false;
  }
  for (EmojiSpan span : deletableSpans) {
    int spanStart = editable.getSpanStart(span);
    int spanEnd = editable.getSpanEnd(span);
    beginRangeStart = Math.min(spanStart, beginRangeStart);
    endRangeEnd = Math.max(spanEnd, endRangeEnd);
  }
  // Clamps again in case span bounds fall outside the text.
  beginRangeStart = Math.max(beginRangeStart, 0);
  int end = Math.min(endRangeEnd, editable.length());
  // Wrapping the delete in a batch edit makes the InputConnection see it as one change.
  conn.beginBatchEdit();
  editable.delete(beginRangeStart, end);
  conn.endBatchEdit();
  return true;
  }

  private final void ignoreDiagnostic() {}

  private final void ignoreResult(int code, Serializable data) {}

  public static BlendModeColorFilter createColorFilter(long color) {
    throw new UnsupportedOperationException("Compose's BlendModeColorFilter(color, blendMode) takes inline-class values that Java cannot name; nothing in this program calls this");
}

  /**
   * Both conversation-open failures navigate to the FAILED screen and log at debug level; their
   * arguments are not used.
   */
  @Override
  public void onNotInitialized() {
    ScreenRoute route = Screens.FAILED;
    Navigator.INSTANCE.navigate(route);
    SdkLog.debug(ChatLog.TAG, "Failed to open conversation because not initialized.");
  }

  @Override
  public void onConversationFailed(OpenError listener, String message) {
    ScreenRoute route = Screens.FAILED;
    Navigator.INSTANCE.navigate(route);
    SdkLog.debug(ChatLog.TAG, "Failed to open conversation");
  }

  /**
   * Type 17 discards the value. Other types cast it to Throwable and report it to
   * RxJavaPlugins.onError wrapped in OnErrorNotImplementedException, using a NullPointerException
   * as cause when the value is null. A non-Throwable value fails the cast.
   */
  @Override
  public void accept(Object o) {
    switch (type) {
      case 17:
        break;
      default:
        {
          Throwable e = (Throwable) o;
          RxJavaPlugins.onError(
              new OnErrorNotImplementedException(
                  "The exception was not handled due to missing onError handler in the subscribe() method call. Further reading: https://github.com/ReactiveX/RxJava/wiki/Error-Handling"
                      + " | "
                      + e,
                  e == null ? new NullPointerException() : e));
          break;
        }
    }
  }

  /**
   * Returns its argument unchanged, whatever the type.
   */
  @Override
  public Object apply(Object o) {
    return o;
  }

  /**
   * Type 13 ignores results. Otherwise the code is mapped to its name and logged under the
   * ProfileInstaller tag. Codes 6 to 8 log at error level with data as the Throwable; others log
   * at debug level. Unlisted codes, such as 9, log an empty message.
   */
  @Override
  public void onResultReceived(int code, Object data) {
    switch (type) {
      case 13:
        break;
      default:
        {
          String message;
          switch (code) {
            case 1:
              message = "RESULT_INSTALL_SUCCESS";
              break;
            case 2:
              message = "RESULT_ALREADY_INSTALLED";
              break;
            case 3:
              message = "RESULT_UNSUPPORTED_ART_VERSION";
              break;
            case 4:
              message = "RESULT_NOT_WRITABLE";
              break;
            case 5:
              message = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
              break;
            case 6:
              message = "RESULT_BASELINE_PROFILE_NOT_FOUND";
              break;
            case 7:
              message = "RESULT_IO_EXCEPTION";
              break;
            case 8:
              message = "RESULT_PARSE_EXCEPTION";
              break;
            case 10:
              message = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
              break;
            case 11:
              message = "RESULT_DELETE_SKIP_FILE_SUCCESS";
              break;
            default:
              message = "";
              break;
          }
          if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message);
            break;
          }
          Log.e("ProfileInstaller", message, (Throwable) data);
          break;
        }
    }
  }

  /**
   * Type 5 supplies a fresh InputBuffer for the pool; every other type throws.
   */
  @Override
  public Object create() {
    switch (type) {
      case 5:
        return new InputBuffer();
      default:
        {
          throw new UnsupportedOperationException("CameraView's TextureMediaEncoder.Frame (float[16] transform) has a private constructor; only its encoder's pool makes one, and nothing here asks this factory for one");
        }
    }
  }

  /**
   * Same type-13 silencing as onResultReceived; other types log the diagnostic name at debug
   * level, or an empty string for unknown codes.
   */
  @Override
  public void onDiagnosticReceived(int code, Object data) {
    switch (type) {
      case 13:
        break;
      default:
        {
          String message;
          switch (code) {
            case ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_EXISTS:
              message = "DIAGNOSTIC_CURRENT_PROFILE_EXISTS";
              break;
            case ProfileInstaller.DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST:
              message = "DIAGNOSTIC_CURRENT_PROFILE_DOES_NOT_EXIST";
              break;
            case ProfileInstaller.DIAGNOSTIC_REF_PROFILE_EXISTS:
              message = "DIAGNOSTIC_REF_PROFILE_EXISTS";
              break;
            case ProfileInstaller.DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST:
              message = "DIAGNOSTIC_REF_PROFILE_DOES_NOT_EXIST";
              break;
            case ProfileInstaller.DIAGNOSTIC_PROFILE_IS_COMPRESSED:
              message = "DIAGNOSTIC_PROFILE_IS_COMPRESSED";
              break;
            default:
              message = "";
              break;
          }
          Log.d("ProfileInstaller", message);
          break;
        }
    }
  }

  /**
   * Flag 64 is PackageManager.GET_SIGNATURES, so the returned PackageInfo carries the signatures
   * array; an unknown package throws NameNotFoundException.
   */
  public Signature[] getSignatures(PackageManager manager, String packageName)
      throws PackageManager.NameNotFoundException {
    return manager.getPackageInfo(packageName, 64).signatures;
  }

  public boolean isFixedSpan(CharSequence sequence) {
    return sequence instanceof PrecomputedTextCompat;
  }

  /**
   * Menu callbacks do nothing; returning false from onOpenSubMenu reports the submenu as not
   * handled here.
   */
  @Override
  public void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing) {}

  @Override
  public boolean onOpenSubMenu(MenuBuilder menu) {
    return false;
  }

  @Override
  public String toString() {
    switch (type) {
      case 17:
        return "EmptyConsumer";
      case 18:
        return "IdentityFunction";
      default:
        return super.toString();
    }
  }

  /**
   * Overview failures only log at error level, with no navigation, unlike the conversation-open
   * callbacks.
   */
  @Override
  public void onError(ConversationOverviewError listener, String message) {
    SdkLog.error(ChatLog.TAG, "Failed to open conversation overview.");
  }
}
