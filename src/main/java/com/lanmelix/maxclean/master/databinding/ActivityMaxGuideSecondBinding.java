/*
 * Binds the second guide screen to typed fields: a RelativeLayout root holding one AppCompatButton
 * and three text views. inflate() loads the layout and hands its root to bind(). bind() searches
 * the root's descendants for each id in order and builds the binding only when all four are
 * present. The three title fields map to ids max_f_title1 through max_f_title3.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmelix.maxclean.master.R;

public final class ActivityMaxGuideSecondBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton maxFSunbmit;

  @NonNull
  public final TextView maxFTitle1;

  @NonNull
  public final TextView maxFTitle2;

  @NonNull
  public final TextView maxFTitle3;

  public ActivityMaxGuideSecondBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton maxFSunbmit, @NonNull TextView maxFTitle1,
      @NonNull TextView maxFTitle2, @NonNull TextView maxFTitle3) {
    this.rootView = rootView;
    this.maxFSunbmit = maxFSunbmit;
    this.maxFTitle1 = maxFTitle1;
    this.maxFTitle2 = maxFTitle2;
    this.maxFTitle3 = maxFTitle3;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxGuideSecondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxGuideSecondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_max_guide_second, parent, false);
    // The root is added here rather than by the inflater, so bind() runs on a root that is already
    // in the parent. A null parent with attachToParent true throws before bind() is reached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxGuideSecondBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The button field is filled from the main_clean id, so a layout edit must keep that id on
      // the button or bind() fails at this first step.
      id = R.id.main_clean;
      AppCompatButton maxFSunbmit = ViewBindings.findChildViewById(rootView, id);
      if (maxFSunbmit == null) {
        break missingId;
      }

      id = R.id.max_f_title1;
      TextView maxFTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (maxFTitle1 == null) {
        break missingId;
      }

      id = R.id.max_f_title2;
      TextView maxFTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (maxFTitle2 == null) {
        break missingId;
      }

      id = R.id.max_f_title3;
      TextView maxFTitle3 = ViewBindings.findChildViewById(rootView, id);
      if (maxFTitle3 == null) {
        break missingId;
      }

      return new ActivityMaxGuideSecondBinding((RelativeLayout) rootView, maxFSunbmit,
          maxFTitle1, maxFTitle2, maxFTitle3);
    }
    // getResourceName gives the full package:type/entry form of the failing id, and that text
    // becomes the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
