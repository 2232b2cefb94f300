/*
 * Binds the app scan layout to typed fields, taking its LinearLayout root, an image, a count text
 * and a Lottie animation view; bind fails with the name of the first required child it cannot
 * find.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmelix.maxclean.master.R;

public final class ActivityMaxAppScanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView scanImage;

  @NonNull
  public final TextView countText;

  @NonNull
  public final LottieAnimationView scanningAnimation;

  public ActivityMaxAppScanBinding(@NonNull LinearLayout rootView, @NonNull ImageView scanImage,
      @NonNull TextView countText, @NonNull LottieAnimationView scanningAnimation) {
    this.rootView = rootView;
    this.scanImage = scanImage;
    this.countText = countText;
    this.scanningAnimation = scanningAnimation;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxAppScanBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxAppScanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent for layout params but not attached by the inflater; attaching goes
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_max_app_scan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxAppScanBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order and id always holds the one being searched, so a break
    // reports exactly that view.
    missingId: {
      id = R.id.scanImage;
      ImageView scanImage = ViewBindings.findChildViewById(rootView, id);
      if (scanImage == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.scanningAnimation;
      LottieAnimationView scanningAnimation = ViewBindings.findChildViewById(rootView, id);
      if (scanningAnimation == null) {
        break missingId;
      }

      // A root other than LinearLayout fails this cast with ClassCastException.
      return new ActivityMaxAppScanBinding((LinearLayout) rootView, scanImage, countText,
          scanningAnimation);
    }
    // Reached only through a break; the id is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
