/*
 * Wraps the boost screen layout in typed fields, with bind locating the text, animation, title and
 * back button by id. The boosting layout is not looked up: it is the root view itself, so rootView
 * and boostingLayout refer to one object.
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
import com.lanmelix.maxclean.master.R;

public final class ActivityMaxBoostBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout boostingLayout;

  @NonNull
  public final TextView boostingText;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final ImageButton backButton;

  public ActivityMaxBoostBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout boostingLayout, @NonNull TextView boostingText,
      @NonNull LottieAnimationView lottieView, @NonNull TextView headerTitle,
      @NonNull ImageButton backButton) {
    this.rootView = rootView;
    this.boostingLayout = boostingLayout;
    this.boostingText = boostingText;
    this.lottieView = lottieView;
    this.headerTitle = headerTitle;
    this.backButton = backButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxBoostBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxBoostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params; attaching is manual and requires a parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_max_boost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxBoostBinding bind(@NonNull View rootView) {
    // Casts before any lookup, so a root that is not a LinearLayout throws ClassCastException
    // before a missing child could be reported.
    LinearLayout boostingLayout = (LinearLayout) rootView;

    int id;
    // Four children are required; id tracks the current one, so a break names the first missing.
    missingId: {
      id = R.id.boostingText;
      TextView boostingText = ViewBindings.findChildViewById(rootView, id);
      if (boostingText == null) {
        break missingId;
      }

      id = R.id.lottieView;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // Passes the same root twice, as rootView and as boostingLayout.
      return new ActivityMaxBoostBinding((LinearLayout) rootView, boostingLayout, boostingText,
          lottieView, headerTitle, backButton);
    }
    // The numeric id becomes its resource name in the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
