/*
 * Binds the package-change card, whose root is a CardView holding cancel, submit and icon text
 * views and a LinearLayout. bind() checks that all four children exist before it builds the
 * binding. The object exposes only the root, so callers reach the children through getRoot().
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmelix.maxclean.master.R;

public final class ActivityMaxPackageChangeBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ActivityMaxPackageChangeBinding(@NonNull CardView rootView,
      @NonNull TextView maxInstallCancel, @NonNull TextView maxInstallSubmit,
      @NonNull LinearLayout maxInstallView, @NonNull TextView maxInstallIcon) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxPackageChangeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxPackageChangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout_* attributes take effect only when a parent is passed to build
    // LayoutParams; attaching is still done by hand below.
    View root = inflater.inflate(R.layout.activity_max_package_change, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxPackageChangeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run cancel, submit, install view, then icon. If both cancel and icon are absent,
      // the error names max_install_cancel, because the first failure ends the block.
      id = R.id.max_install_cancel;
      TextView maxInstallCancel = ViewBindings.findChildViewById(rootView, id);
      if (maxInstallCancel == null) {
        break missingId;
      }

      id = R.id.max_install_submit;
      TextView maxInstallSubmit = ViewBindings.findChildViewById(rootView, id);
      if (maxInstallSubmit == null) {
        break missingId;
      }

      id = R.id.max_install_view;
      LinearLayout maxInstallView = ViewBindings.findChildViewById(rootView, id);
      if (maxInstallView == null) {
        break missingId;
      }

      id = R.id.max_install_icon;
      TextView maxInstallIcon = ViewBindings.findChildViewById(rootView, id);
      if (maxInstallIcon == null) {
        break missingId;
      }

      // A root that is not a CardView throws ClassCastException here, after all four children were
      // found.
      return new ActivityMaxPackageChangeBinding((CardView) rootView, maxInstallCancel,
          maxInstallSubmit, maxInstallView, maxInstallIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
