package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmelix.maxclean.master.R;

/**
 * Exposes the title, button and close button. bind also requires the star image and two tip text
 * views, so all six must exist in the layout.
 */
public final class ActivityMaxRateUsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView maxLater;

  @NonNull
  public final TextView maxRateusTitle;

  @NonNull
  public final AppCompatButton maxRateusBtn;

  @NonNull
  public final ImageButton maxRateusClose;

  public ActivityMaxRateUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView max_star,
      @NonNull TextView max_rateus_title, @NonNull AppCompatButton max_rateus_btn,
      @NonNull ImageButton max_rateus_close, @NonNull TextView max_rate_tips,
      @NonNull TextView max_appeal_tip) {
    this.rootView = rootView;
    this.maxLater = max_appeal_tip;
    this.maxRateusTitle = max_rateus_title;
    this.maxRateusBtn = max_rateus_btn;
    this.maxRateusClose = max_rateus_close;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxRateUsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxRateUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root is added to parent at most once, below.
    View root = inflater.inflate(R.layout.activity_max_rate_us, parent, false);
    if (attachToParent) {
      // parent must be non-null here, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxRateUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The star is looked up first. When several views are absent, only its id or the earliest
      // absent one is named.
      id = R.id.max_star;
      ImageView max_star = ViewBindings.findChildViewById(rootView, id);
      if (max_star == null) {
        break missingId;
      }

      id = R.id.max_rateus_title;
      TextView max_rateus_title = ViewBindings.findChildViewById(rootView, id);
      if (max_rateus_title == null) {
        break missingId;
      }

      id = R.id.max_rateus_btn;
      AppCompatButton max_rateus_btn = ViewBindings.findChildViewById(rootView, id);
      if (max_rateus_btn == null) {
        break missingId;
      }

      id = R.id.max_main_back;
      ImageButton max_rateus_close = ViewBindings.findChildViewById(rootView, id);
      if (max_rateus_close == null) {
        break missingId;
      }

      id = R.id.max_rate_tips;
      TextView max_rate_tips = ViewBindings.findChildViewById(rootView, id);
      if (max_rate_tips == null) {
        break missingId;
      }

      id = R.id.max_appeal_tip;
      TextView max_appeal_tip = ViewBindings.findChildViewById(rootView, id);
      if (max_appeal_tip == null) {
        break missingId;
      }

      // The root cast follows all six lookups, so a root other than a LinearLayout fails with
      // ClassCastException only after they pass.
      return new ActivityMaxRateUsBinding((LinearLayout) rootView, max_star, max_rateus_title,
          max_rateus_btn, max_rateus_close, max_rate_tips, max_appeal_tip);
    }
    // Builds the message from the resource name of the single id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
