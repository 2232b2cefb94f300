/*
 * Binds the rate-us screen, a LinearLayout root, to typed fields for a title, a button, a close
 * ImageButton and a text view named maxLater. bind() requires six children, including a star image
 * and a tips text that no field exposes. It passes all six to the constructor, which stores four
 * of them. A layout missing any of the six still fails with a NullPointerException that names it.
 */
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

public final class ActivityMaxRateUsBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Filled from the view found at max_appeal_tip; no view is looked up under a max_later id.
   */
  @NonNull
  public final TextView maxLater;

  @NonNull
  public final TextView maxRateusTitle;

  @NonNull
  public final AppCompatButton maxRateusBtn;

  /**
   * Found under the max_main_back id, the same id the network security binding uses for its back
   * button.
   */
  @NonNull
  public final ImageButton maxRateusClose;

  public ActivityMaxRateUsBinding(@NonNull LinearLayout rootView, @NonNull ImageView maxStar,
      @NonNull TextView maxRateusTitle, @NonNull AppCompatButton maxRateusBtn,
      @NonNull ImageButton maxRateusClose, @NonNull TextView maxRateTips,
      @NonNull TextView maxAppealTip) {
    this.rootView = rootView;
    this.maxLater = maxAppealTip;
    this.maxRateusTitle = maxRateusTitle;
    this.maxRateusBtn = maxRateusBtn;
    this.maxRateusClose = maxRateusClose;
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
    View root = inflater.inflate(R.layout.activity_max_rate_us, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxRateUsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The star image is the first required view, so a layout without max_star fails here before
      // any other child is checked.
      id = R.id.max_star;
      ImageView maxStar = ViewBindings.findChildViewById(rootView, id);
      if (maxStar == null) {
        break missingId;
      }

      id = R.id.max_rateus_title;
      TextView maxRateusTitle = ViewBindings.findChildViewById(rootView, id);
      if (maxRateusTitle == null) {
        break missingId;
      }

      id = R.id.max_rateus_btn;
      AppCompatButton maxRateusBtn = ViewBindings.findChildViewById(rootView, id);
      if (maxRateusBtn == null) {
        break missingId;
      }

      id = R.id.max_main_back;
      ImageButton maxRateusClose = ViewBindings.findChildViewById(rootView, id);
      if (maxRateusClose == null) {
        break missingId;
      }

      id = R.id.max_rate_tips;
      TextView maxRateTips = ViewBindings.findChildViewById(rootView, id);
      if (maxRateTips == null) {
        break missingId;
      }

      id = R.id.max_appeal_tip;
      TextView maxAppealTip = ViewBindings.findChildViewById(rootView, id);
      if (maxAppealTip == null) {
        break missingId;
      }

      // Arguments go in the order star, title, button, close, tips, appeal tip; the constructor
      // maps the last one, the appeal tip, to maxLater.
      return new ActivityMaxRateUsBinding((LinearLayout) rootView, maxStar, maxRateusTitle,
          maxRateusBtn, maxRateusClose, maxRateTips, maxAppealTip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
