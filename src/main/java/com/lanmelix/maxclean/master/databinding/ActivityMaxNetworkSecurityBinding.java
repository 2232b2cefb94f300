/*
 * Binds the network security screen to typed fields: a LinearLayout root with a title, a Lottie
 * loading animation, a back ImageButton and a list of type MaxSecurityRecyclerview. inflate()
 * loads the layout resource and calls bind(). bind() resolves the four children in declaration
 * order and passes them to the constructor. The first absent child stops the search and raises a
 * NullPointerException that names it.
 */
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

public final class ActivityMaxNetworkSecurityBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView maxMainTitle;

  @NonNull
  public final LottieAnimationView maxNetworkLoading;

  @NonNull
  public final ImageButton maxMainBack;

  /**
   * Typed as MaxSecurityRecyclerview, so the view declared under max_security_list must be of that
   * class, or the generic assignment in bind() throws ClassCastException.
   */
  @NonNull
  public final MaxSecurityRecyclerview maxSecurityList;

  public ActivityMaxNetworkSecurityBinding(@NonNull LinearLayout rootView,
      @NonNull TextView maxMainTitle, @NonNull LottieAnimationView maxNetworkLoading,
      @NonNull ImageButton maxMainBack, @NonNull MaxSecurityRecyclerview maxSecurityList) {
    this.rootView = rootView;
    this.maxMainTitle = maxMainTitle;
    this.maxNetworkLoading = maxNetworkLoading;
    this.maxMainBack = maxMainBack;
    this.maxSecurityList = maxSecurityList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxNetworkSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxNetworkSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_max_network_security, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxNetworkSecurityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.max_main_title;
      TextView maxMainTitle = ViewBindings.findChildViewById(rootView, id);
      if (maxMainTitle == null) {
        break missingId;
      }

      id = R.id.max_network_loading;
      LottieAnimationView maxNetworkLoading = ViewBindings.findChildViewById(rootView, id);
      if (maxNetworkLoading == null) {
        break missingId;
      }

      // The back button uses the max_main_back id, which the rate-us binding also looks up for its
      // close button.
      id = R.id.max_main_back;
      ImageButton maxMainBack = ViewBindings.findChildViewById(rootView, id);
      if (maxMainBack == null) {
        break missingId;
      }

      id = R.id.max_security_list;
      MaxSecurityRecyclerview maxSecurityList = ViewBindings.findChildViewById(rootView, id);
      if (maxSecurityList == null) {
        break missingId;
      }

      // The cast to LinearLayout matches the root field's type; any other root class throws
      // ClassCastException.
      return new ActivityMaxNetworkSecurityBinding((LinearLayout) rootView, maxMainTitle,
          maxNetworkLoading, maxMainBack, maxSecurityList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
