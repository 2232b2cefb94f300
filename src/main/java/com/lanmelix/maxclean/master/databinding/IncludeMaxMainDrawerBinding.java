/*
 * Binds the include_max_main_drawer layout, whose root is a LinearLayout holding one RecyclerView.
 * The inflate methods inflate the layout and pass the root to bind, which finds the RecyclerView
 * under the ID drawer_list and throws NullPointerException naming that ID if it is absent.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmelix.maxclean.master.R;

public final class IncludeMaxMainDrawerBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Found under the ID drawer_list, so the field name and the layout ID differ; search the layout
   * for drawer_list when changing this view.
   */
  @NonNull
  public final RecyclerView recyclerView;

  public IncludeMaxMainDrawerBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeMaxMainDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeMaxMainDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.include_max_main_drawer, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, as addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeMaxMainDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.drawer_list;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a LinearLayout throws
      // ClassCastException here, after the RecyclerView was already found.
      return new IncludeMaxMainDrawerBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
