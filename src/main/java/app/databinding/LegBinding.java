/*
 * Abstract binding that holds references to the views of one trip leg row: time, stop and
 * destination texts, platform and track, several icons, two constraint groups, a divider and
 * spacer, and a LegLayout. It declares no variables and no observable fields; a subclass supplies
 * the views to the constructor, which stores each one in its matching final field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import ch.mnc.zvv.oneapp.business.timetable.LegLayout;

public abstract class LegBinding extends ViewDataBinding {
   public static final int mergedFlag;
   public final TextView departureTime;
   public final AppCompatImageView lineIcon;
   public final TextView destination;
   public final TextView platform;
   public final AppCompatImageView transportIcon;
   public final TextView delay;
   public final TextView stopName;
   public final LegLayout legLayout;
   public final TextView duration;
   public final ConstraintLayout legRoot;
   public final View divider;
   public final Group groupA;
   public final AppCompatImageView modeIcon;
   public final TextView operator;
   public final TextView info;
   public final Group groupB;
   public final TextView label;
   public final View spacer;
   public final TextView track;
   public final TextView trackText;
   public final ImageView arrowIcon;
   public final TextView time;
   public final AppCompatImageView iconEnd;
   public final AppCompatImageView iconStart;
   public final ConstraintLayout rowStart;
   public final ConstraintLayout rowEnd;
   public final TextView remark;
   public final TextView alert;

   static {
      mergedFlag = 0;
   }

   /**
    * Arguments are assigned to fields strictly by position, so a subclass must pass views in this
    * exact order; several share the TextView or AppCompatImageView type and would still compile if
    * swapped, only landing in the wrong field.
    */
   public LegBinding(DataBindingComponent bindingComponent, View root, TextView departureTime, AppCompatImageView lineIcon, TextView destination, TextView platform, AppCompatImageView transportIcon, TextView delay, TextView stopName, LegLayout legLayout, TextView duration, ConstraintLayout legRoot, View divider, Group groupA, AppCompatImageView modeIcon, TextView operator, TextView info, Group groupB, TextView label, View spacer, TextView track, TextView trackText, ImageView arrowIcon, TextView time, AppCompatImageView iconEnd, AppCompatImageView iconStart, ConstraintLayout rowStart, ConstraintLayout rowEnd, TextView remark, TextView alert) {
      // Zero local fields: no observable is registered, so nothing here reacts to model changes.
      super(bindingComponent, root, 0);
      this.departureTime = departureTime;
      this.lineIcon = lineIcon;
      this.destination = destination;
      this.platform = platform;
      this.transportIcon = transportIcon;
      this.delay = delay;
      this.stopName = stopName;
      this.legLayout = legLayout;
      this.duration = duration;
      this.legRoot = legRoot;
      this.divider = divider;
      this.groupA = groupA;
      this.modeIcon = modeIcon;
      this.operator = operator;
      this.info = info;
      this.groupB = groupB;
      this.label = label;
      this.spacer = spacer;
      this.track = track;
      this.trackText = trackText;
      this.arrowIcon = arrowIcon;
      this.time = time;
      this.iconEnd = iconEnd;
      this.iconStart = iconStart;
      this.rowStart = rowStart;
      this.rowEnd = rowEnd;
      this.remark = remark;
      this.alert = alert;
   }
}
