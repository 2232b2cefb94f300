/*
 * Binds the main screen, whose root is a DrawerLayout with two included sub-layouts, one for
 * content and one for the drawer. bind() finds each include by id and wraps it in its own binding
 * class. Callers then reach the nested views through inContent and inDrawer, not through fields
 * declared here.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmelix.maxclean.master.R;

public final class ActivityMaxMainBinding implements ViewBinding {
  @NonNull
  public final DrawerLayout rootView;

  @NonNull
  public final IncludeMaxMainContentBinding inContent;

  @NonNull
  public final IncludeMaxMainDrawerBinding inDrawer;

  /**
   * Refers to the same DrawerLayout as rootView; bind() casts the root for both.
   */
  @NonNull
  public final DrawerLayout maxDrawerLayout;

  public ActivityMaxMainBinding(@NonNull DrawerLayout rootView,
      @NonNull IncludeMaxMainContentBinding inContent,
      @NonNull IncludeMaxMainDrawerBinding inDrawer, @NonNull DrawerLayout maxDrawerLayout) {
    this.rootView = rootView;
    this.inContent = inContent;
    this.inDrawer = inDrawer;
    this.maxDrawerLayout = maxDrawerLayout;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is created detached and the caller must set it as content or add it
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_max_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.in_content;
      View inContent = ViewBindings.findChildViewById(rootView, id);
      if (inContent == null) {
        break missingId;
      }
      // The content binding is built before in_drawer is looked up, so any exception thrown by
      // that nested bind() propagates ahead of the check for a missing drawer.
      IncludeMaxMainContentBinding binding_inContent = IncludeMaxMainContentBinding.bind(inContent);

      id = R.id.in_drawer;
      View inDrawer = ViewBindings.findChildViewById(rootView, id);
      if (inDrawer == null) {
        break missingId;
      }
      IncludeMaxMainDrawerBinding binding_inDrawer = IncludeMaxMainDrawerBinding.bind(inDrawer);

      // A root that is not a DrawerLayout throws ClassCastException here, and only after both
      // includes were bound.
      DrawerLayout maxDrawerLayout = (DrawerLayout) rootView;

      return new ActivityMaxMainBinding((DrawerLayout) rootView, binding_inContent, binding_inDrawer,
          maxDrawerLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
