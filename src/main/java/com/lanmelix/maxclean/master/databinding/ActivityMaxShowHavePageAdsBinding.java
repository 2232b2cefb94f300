/*
 * Wraps the activity_max_show_have_page_ads layout, whose root LinearLayout is the only view it
 * exposes. inflate builds the tree, and bind just checks the root for null and casts it.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lanmelix.maxclean.master.R;

public final class ActivityMaxShowHavePageAdsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public ActivityMaxShowHavePageAdsBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxShowHavePageAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxShowHavePageAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so root is the LinearLayout itself. When attachToParent
    // is true, the root is added to parent below, and parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_max_show_have_page_ads, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxShowHavePageAdsBinding bind(@NonNull View rootView) {
    // There are no child views to look up, so the only check is for a null root, which is reported
    // by parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the layout's root is not a LinearLayout.
    return new ActivityMaxShowHavePageAdsBinding((LinearLayout) rootView);
  }
}
