/*
 * Binds the activity_max_splash layout: inflate creates the tree, and bind requires five child
 * views. bind stops at the first missing child and names it in a NullPointerException. Only three
 * of those children, plus the root RelativeLayout, are kept as fields. The views at imageView2 and
 * textView5 must exist, but they are passed to the constructor and then dropped.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmelix.maxclean.master.R;

public final class ActivityMaxSplashBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view class that has this id.
   */
  @NonNull
  public final View maxOpenAdPowered;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * imageView and textView are accepted but not stored, so no caller can reach them through this
   * object.
   */
  public ActivityMaxSplashBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
      @NonNull View maxOpenAdPowered, @NonNull TextView tvDescription, @NonNull ProgressBar progressBar,
      @NonNull TextView textView) {
    this.rootView = rootView;
    this.maxOpenAdPowered = maxOpenAdPowered;
    this.tvDescription = tvDescription;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxSplashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxSplashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the result is the layout's root and not parent. parent must
    // be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_max_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxSplashBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // id is set before each lookup, so a break leaves it naming the view that was not found. If
    // tvDescription is missing, the message names tvDescription, and progressBar and textView5 are
    // never searched.
    missingId: {
      id = R.id.imageView2;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.maxOpenAdPowered;
      // Found as a plain View, so no type mismatch can fail at this step; only absence can.
      View maxOpenAdPowered = ViewBindings.findChildViewById(rootView, id);
      if (maxOpenAdPowered == null) {
        break missingId;
      }

      id = R.id.tvDescription;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView5;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only after all five lookups pass, so a root of another
      // class throws ClassCastException here.
      return new ActivityMaxSplashBinding((RelativeLayout) rootView, imageView, maxOpenAdPowered,
          tvDescription, progressBar, textView);
    }
    // The message carries the resource name rather than the numeric id, so it is readable which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
