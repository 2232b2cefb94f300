package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmelix.maxclean.master.ui.components.MaxSecurityRecyclerview;
import com.lanmelix.maxclean.master.R;

/**
 * Binding for a LinearLayout root with a title, loading animation, back button and
 * MaxSecurityRecyclerview list. All four are required.
 */
public final class ActivityMaxNetworkSecurityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView maxMainTitle;

  @NonNull
  public final LottieAnimationView maxNetworkLoading;

  @NonNull
  public final LottieAnimationView animation;

  @NonNull
  public final ImageButton maxMainBack;

  @NonNull
  public final MaxSecurityRecyclerview maxSecurityList;

  @NonNull
  public final MaxSecurityRecyclerview securityList;

  public ActivityMaxNetworkSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView max_main_title, @NonNull LottieAnimationView max_network_loading,
      @NonNull ImageButton max_main_back, @NonNull MaxSecurityRecyclerview max_security_list) {
    this.rootView = rootView;
    this.maxMainTitle = max_main_title;
    this.maxNetworkLoading = max_network_loading;
    this.animation = max_network_loading;
    this.maxMainBack = max_main_back;
    this.maxSecurityList = max_security_list;
    this.securityList = max_security_list;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxNetworkSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxNetworkSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, and the attach is done below only when asked.
    View root = inflater.inflate(R.layout.activity_max_network_security, parent, false);
    if (attachToParent) {
      // This needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxNetworkSecurityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Each lookup searches below the root and stops the block at the first null, so the title is
      // checked before the others.
      id = R.id.max_main_title;
      TextView max_main_title = ViewBindings.findChildViewById(rootView, id);
      if (max_main_title == null) {
        break missingId;
      }

      id = R.id.max_network_loading;
      LottieAnimationView max_network_loading = ViewBindings.findChildViewById(rootView, id);
      if (max_network_loading == null) {
        break missingId;
      }

      id = R.id.max_main_back;
      ImageButton max_main_back = ViewBindings.findChildViewById(rootView, id);
      if (max_main_back == null) {
        break missingId;
      }

      id = R.id.max_security_list;
      // The result is typed by assignment, so a view with this id that is not a
      // MaxSecurityRecyclerview fails with ClassCastException here.
      MaxSecurityRecyclerview max_security_list = ViewBindings.findChildViewById(rootView, id);
      if (max_security_list == null) {
        break missingId;
      }

      return new ActivityMaxNetworkSecurityBinding((LinearLayout) rootView, max_main_title,
          max_network_loading, max_main_back, max_security_list);
    }
    // The name of the first absent view goes into the exception, and views after it are never
    // checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
