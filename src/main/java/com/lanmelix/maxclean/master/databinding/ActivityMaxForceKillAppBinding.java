/*
 * Wraps the force-kill screen's inflated layout as typed fields: a RelativeLayout holding a title
 * text, a Lottie animation and a timer text. Callers either inflate the layout resource through
 * inflate(), which then calls bind(), or pass an already inflated root straight to bind(). bind()
 * checks every required child before it builds the object, so a binding made by bind() never holds
 * a null view. A missing child ends in a NullPointerException that names that view's resource.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmelix.maxclean.master.R;

public final class ActivityMaxForceKillAppBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Same object as rootView: bind() casts the root itself instead of looking up a child, so this
   * is never a separate view.
   */
  @NonNull
  public final RelativeLayout maxKillRllo;

  @NonNull
  public final TextView maxKillTitle;

  @NonNull
  public final LottieAnimationView maxKillLoding;

  @NonNull
  public final TextView maxKillTimer;

  public ActivityMaxForceKillAppBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout maxKillRllo, @NonNull TextView maxKillTitle,
      @NonNull LottieAnimationView maxKillLoding,
      @NonNull TextView maxKillTimer) {
    this.rootView = rootView;
    this.maxKillRllo = maxKillRllo;
    this.maxKillTitle = maxKillTitle;
    this.maxKillLoding = maxKillLoding;
    this.maxKillTimer = maxKillTimer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxForceKillAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root's layout_* attributes have no parent to build LayoutParams
    // from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxForceKillAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching is wanted, then adds the root by hand
    // below; parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_max_force_kill_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxForceKillAppBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      RelativeLayout maxKillRllo = (RelativeLayout) rootView;

      id = R.id.max_title;
      TextView maxKillTitle = ViewBindings.findChildViewById(rootView, id);
      if (maxKillTitle == null) {
        break missingId;
      }

      id = R.id.max_kill_loding;
      LottieAnimationView maxKillLoding = ViewBindings.findChildViewById(rootView, id);
      if (maxKillLoding == null) {
        break missingId;
      }

      id = R.id.max_kill_timer;
      TextView maxKillTimer = ViewBindings.findChildViewById(rootView, id);
      if (maxKillTimer == null) {
        break missingId;
      }

      // The root object is passed twice, once as rootView and once as maxKillRllo.
      return new ActivityMaxForceKillAppBinding((RelativeLayout) rootView, maxKillRllo,
          maxKillTitle, maxKillLoding, maxKillTimer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
