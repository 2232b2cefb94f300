/*
 * Binds notification_max_fun_small, a LinearLayout root with a button, a text view and one image
 * view. bind casts the root, then looks up fun_button, in_content and mini_cbt in order, and
 * throws NullPointerException with the resource name of the first absent ID. The root is reachable
 * through rootView and getRoot.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmelix.maxclean.master.R;

public final class NotificationMaxFunSmallBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public NotificationMaxFunSmallBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull Button funButton, @NonNull TextView funTitle,
      @NonNull ImageView miniCat) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMaxFunSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMaxFunSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_max_fun_small, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMaxFunSmallBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Cast before the lookups, so a root of another type fails with ClassCastException before
      // any missing ID could be reported.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.fun_button;
      Button funButton = ViewBindings.findChildViewById(rootView, id);
      if (funButton == null) {
        break missingId;
      }

      id = R.id.in_content;
      TextView funTitle = ViewBindings.findChildViewById(rootView, id);
      if (funTitle == null) {
        break missingId;
      }

      // The image looked up here uses the ID mini_cbt and is held in the local miniCat; this
      // layout is never searched for mini_cat.
      id = R.id.mini_cbt;
      ImageView miniCat = ViewBindings.findChildViewById(rootView, id);
      if (miniCat == null) {
        break missingId;
      }

      return new NotificationMaxFunSmallBinding(linearLayout, linearLayout, funButton,
          funTitle, miniCat);
    }
    // Expands the failing ID into a readable name for the message; for example, if fun_button is
    // found but the text view is not, the name ends in id/in_content.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
