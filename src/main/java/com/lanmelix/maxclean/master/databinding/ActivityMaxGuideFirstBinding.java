/*
 * Binds the first guide screen's layout to typed fields: a RelativeLayout with a title text, a
 * ProgressBar and a Lottie animation. inflate() loads the layout resource and passes the root to
 * bind(). bind() finds each child by id in a fixed order: title, progress bar, then animation. The
 * constructor runs only once all three are found, so a binding from bind() has no null field.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmelix.maxclean.master.R;

public final class ActivityMaxGuideFirstBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView maxFTitle;

  @NonNull
  public final ProgressBar maxFProgress;

  @NonNull
  public final LottieAnimationView maxFLoading;

  public ActivityMaxGuideFirstBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView maxFTitle, @NonNull ProgressBar maxFProgress,
      @NonNull LottieAnimationView maxFLoading) {
    this.rootView = rootView;
    this.maxFTitle = maxFTitle;
    this.maxFProgress = maxFProgress;
    this.maxFLoading = maxFLoading;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxGuideFirstBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxGuideFirstBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_max_guide_first, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxGuideFirstBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before the lookup, so when a lookup returns null the break leaves id
    // holding that view's id. For example, a layout without max_f_progress fails with that name,
    // even though max_title was found.
    missingId: {
      id = R.id.max_title;
      TextView maxFTitle = ViewBindings.findChildViewById(rootView, id);
      if (maxFTitle == null) {
        break missingId;
      }

      id = R.id.max_f_progress;
      ProgressBar maxFProgress = ViewBindings.findChildViewById(rootView, id);
      if (maxFProgress == null) {
        break missingId;
      }

      id = R.id.max_f_loading;
      LottieAnimationView maxFLoading = ViewBindings.findChildViewById(rootView, id);
      if (maxFLoading == null) {
        break missingId;
      }

      // The root is cast, not looked up. A root that is not a RelativeLayout throws
      // ClassCastException here, after all the children were found.
      return new ActivityMaxGuideFirstBinding((RelativeLayout) rootView, maxFTitle, maxFProgress,
          maxFLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
