/*
 * Binds the notification_max_battery layout, whose root is a LinearLayout. bind requires children
 * with the IDs battery_title and setup_button, checked in that order, and throws
 * NullPointerException naming the first one absent; the root itself is passed as usageBackup. The
 * binding exposes the root through rootView and getRoot.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmelix.maxclean.master.R;

public final class NotificationMaxBatteryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public NotificationMaxBatteryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView batteryTitle, @NonNull Button setupButton,
      @NonNull LinearLayout usageBackup) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMaxBatteryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMaxBatteryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_max_battery, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMaxBatteryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If battery_title is missing, the exception names it and setup_button is never checked.
      id = R.id.battery_title;
      TextView batteryTitle = ViewBindings.findChildViewById(rootView, id);
      if (batteryTitle == null) {
        break missingId;
      }

      id = R.id.setup_button;
      Button setupButton = ViewBindings.findChildViewById(rootView, id);
      if (setupButton == null) {
        break missingId;
      }

      // No lookup for usageBackup: it is the root cast to LinearLayout, so it cannot be missing,
      // but any other root type throws ClassCastException.
      LinearLayout usageBackup = (LinearLayout) rootView;

      return new NotificationMaxBatteryBinding((LinearLayout) rootView, batteryTitle, setupButton,
          usageBackup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
