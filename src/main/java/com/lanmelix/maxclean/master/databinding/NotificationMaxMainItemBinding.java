/*
 * Binds notification_max_main_item, a LinearLayout root with four LinearLayout children. bind
 * looks them up in order by main_backup_layout, main_clean, main_cpu and main_toxic_layout, and
 * throws NullPointerException naming the first ID it cannot find. The binding exposes the root
 * through rootView and getRoot.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmelix.maxclean.master.R;

public final class NotificationMaxMainItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public NotificationMaxMainItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout mainBackupLayout, @NonNull LinearLayout mainLauncherLayout,
      @NonNull LinearLayout mainPowerLayout, @NonNull LinearLayout mainToxicLayout) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMaxMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMaxMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_max_main_item, parent, false);
    // Requires a non-null parent when attachToParent is true, as addView is called on it before
    // bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMaxMainItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.main_backup_layout;
      LinearLayout mainBackupLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainBackupLayout == null) {
        break missingId;
      }

      // The launcher layout is found under main_clean and the power layout below under main_cpu;
      // these ID names also appear in the main content layout, but each lookup searches only under
      // this binding's root.
      id = R.id.main_clean;
      LinearLayout mainLauncherLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainLauncherLayout == null) {
        break missingId;
      }

      id = R.id.main_cpu;
      LinearLayout mainPowerLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainPowerLayout == null) {
        break missingId;
      }

      id = R.id.main_toxic_layout;
      LinearLayout mainToxicLayout = ViewBindings.findChildViewById(rootView, id);
      if (mainToxicLayout == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed; the root cast throws ClassCastException if
      // the root is not a LinearLayout.
      return new NotificationMaxMainItemBinding((LinearLayout) rootView, mainBackupLayout,
          mainLauncherLayout, mainPowerLayout, mainToxicLayout);
    }
    // id still holds the last ID tried, which is the one that returned null, so the message names
    // exactly the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
