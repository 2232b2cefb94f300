/*
 * Binds the reminder card, a CardView root with a button, a text view, two images and a
 * LinearLayout. bind() verifies the five children in order and then builds the binding, which
 * keeps only the root. Code that needs a child must look it up from getRoot().
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmelix.maxclean.master.R;

public final class ActivityMaxRemindBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ActivityMaxRemindBinding(@NonNull CardView rootView, @NonNull Button maxRemidBtn,
      @NonNull TextView maxRemidTv, @NonNull ImageView maxRlimg, @NonNull ImageView maxRridht,
      @NonNull LinearLayout maxRlla) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxRemindBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxRemindBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_max_remind, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxRemindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The button is looked up under fun_button. The text view after it uses in_content, the same
      // id the main screen binding uses for an include.
      id = R.id.fun_button;
      Button maxRemidBtn = ViewBindings.findChildViewById(rootView, id);
      if (maxRemidBtn == null) {
        break missingId;
      }

      id = R.id.in_content;
      TextView maxRemidTv = ViewBindings.findChildViewById(rootView, id);
      if (maxRemidTv == null) {
        break missingId;
      }

      // The two images come from mini_cat and then mini_cbt, so if both are absent the error names
      // mini_cat.
      id = R.id.mini_cat;
      ImageView maxRlimg = ViewBindings.findChildViewById(rootView, id);
      if (maxRlimg == null) {
        break missingId;
      }

      id = R.id.mini_cbt;
      ImageView maxRridht = ViewBindings.findChildViewById(rootView, id);
      if (maxRridht == null) {
        break missingId;
      }

      // The LinearLayout uses the same max_install_view id as the package-change binding's layout.
      id = R.id.max_install_view;
      LinearLayout maxRlla = ViewBindings.findChildViewById(rootView, id);
      if (maxRlla == null) {
        break missingId;
      }

      // Casting to CardView throws ClassCastException for any other root class, after all five
      // lookups pass.
      return new ActivityMaxRemindBinding((CardView) rootView, maxRemidBtn, maxRemidTv,
          maxRlimg, maxRridht, maxRlla);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
