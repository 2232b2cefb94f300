/*
 * Checks that the low-battery layout holds all seven required children and wraps its CardView
 * root. Only the root is kept: the constructor receives the seven child views but stores none of
 * them, so this binding exposes nothing beyond the root.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmelix.maxclean.master.R;

public final class ActivityMaxBatteryLowBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  /**
   * Every parameter besides rootView is accepted and dropped.
   */
  public ActivityMaxBatteryLowBinding(@NonNull CardView rootView,
      @NonNull TextView batteryIcon, @NonNull TextView batteryPercent,
      @NonNull TextView batteryStatus, @NonNull LottieAnimationView lottieView,
      @NonNull LinearLayout chargingLayout, @NonNull RelativeLayout layoutLoading,
      @NonNull ProgressBar spinLoading) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxBatteryLowBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so no parent layout params; the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxBatteryLowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.activity_max_battery_low, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxBatteryLowBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each of the seven lookups, so breaking out leaves it on the first view not
    // found, in order from batteryIcon to spinLoading.
    missingId: {
      id = R.id.batteryIcon;
      TextView batteryIcon = ViewBindings.findChildViewById(rootView, id);
      if (batteryIcon == null) {
        break missingId;
      }

      id = R.id.batteryPercent;
      TextView batteryPercent = ViewBindings.findChildViewById(rootView, id);
      if (batteryPercent == null) {
        break missingId;
      }

      id = R.id.batteryStatus;
      TextView batteryStatus = ViewBindings.findChildViewById(rootView, id);
      if (batteryStatus == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.chargingLayout;
      LinearLayout chargingLayout = ViewBindings.findChildViewById(rootView, id);
      if (chargingLayout == null) {
        break missingId;
      }

      id = R.id.layoutLoading;
      RelativeLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.spinLoading;
      ProgressBar spinLoading = ViewBindings.findChildViewById(rootView, id);
      if (spinLoading == null) {
        break missingId;
      }

      // The root must be a CardView; otherwise this cast throws ClassCastException even though
      // every child was found.
      return new ActivityMaxBatteryLowBinding((CardView) rootView, batteryIcon, batteryPercent,
          batteryStatus, lottieView, chargingLayout, layoutLoading, spinLoading);
    }
    // Converts the missing id to its resource name and throws NullPointerException with it, so a
    // layout lacking any of the seven children fails at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
