/*
 * Binds the notification_max_fun layout, a LinearLayout root with a button, a text view and two
 * image views. bind casts the root first, then looks up fun_button, in_content, mini_cat and
 * mini_cbt in that order. It stops at the first absent ID with a NullPointerException that names
 * it. The resulting binding exposes the root through rootView and getRoot.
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

public final class NotificationMaxFunBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public NotificationMaxFunBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout, @NonNull Button funButton, @NonNull TextView funTitle,
      @NonNull ImageView miniCat, @NonNull ImageView miniCbt) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationMaxFunBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationMaxFunBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_max_fun, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null, and the root is added to it before bind
      // checks any child.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationMaxFunBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException even when every child is present.
      LinearLayout linearLayout = (LinearLayout) rootView;

      id = R.id.fun_button;
      Button funButton = ViewBindings.findChildViewById(rootView, id);
      if (funButton == null) {
        break missingId;
      }

      // The text view held as funTitle is looked up under the ID in_content.
      id = R.id.in_content;
      TextView funTitle = ViewBindings.findChildViewById(rootView, id);
      if (funTitle == null) {
        break missingId;
      }

      id = R.id.mini_cat;
      ImageView miniCat = ViewBindings.findChildViewById(rootView, id);
      if (miniCat == null) {
        break missingId;
      }

      id = R.id.mini_cbt;
      ImageView miniCbt = ViewBindings.findChildViewById(rootView, id);
      if (miniCbt == null) {
        break missingId;
      }

      // The same root object fills both the rootView and the linearLayout arguments.
      return new NotificationMaxFunBinding(linearLayout, linearLayout, funButton,
          funTitle, miniCat, miniCbt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
