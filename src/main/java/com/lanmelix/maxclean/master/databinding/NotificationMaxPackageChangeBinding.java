/*
 * Binds notification_max_package_change, a LinearLayout root with three text views. bind casts the
 * root first, then looks up the IDs max_install_cancel, max_install_submit and max_install_icon in
 * that order, and throws NullPointerException naming the first one absent. The root is reachable
 * through rootView and getRoot, and inflate can attach it to a parent before bind runs.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmelix.maxclean.master.R;

public final class NotificationMaxPackageChangeBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public NotificationMaxPackageChangeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull TextView changeButton,
      @NonNull TextView changeContent, @NonNull TextView changeTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMaxPackageChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMaxPackageChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_max_package_change, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMaxPackageChangeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root cast runs before any lookup, so a non-LinearLayout root fails with
      // ClassCastException first.
      LinearLayout linearLayout = (LinearLayout) rootView;

      // Each local is filled from the ID on its own line, so the button, content and title text
      // views come from max_install_cancel, max_install_submit and max_install_icon respectively.
      id = R.id.max_install_cancel;
      TextView changeButton = ViewBindings.findChildViewById(rootView, id);
      if (changeButton == null) {
        break missingId;
      }

      id = R.id.max_install_submit;
      TextView changeContent = ViewBindings.findChildViewById(rootView, id);
      if (changeContent == null) {
        break missingId;
      }

      id = R.id.max_install_icon;
      TextView changeTitle = ViewBindings.findChildViewById(rootView, id);
      if (changeTitle == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as linearLayout.
      return new NotificationMaxPackageChangeBinding(linearLayout, linearLayout,
          changeButton, changeContent, changeTitle);
    }
    // Reached only through a break, so id holds the first lookup that returned null; for example,
    // max_install_submit when the cancel text view was found but the submit one was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
