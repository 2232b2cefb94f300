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

/**
 * Keeps only the CardView root. bind still throws unless a button, a text view, two image views
 * and a LinearLayout are all present.
 */
public final class ActivityMaxRemindBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public ActivityMaxRemindBinding(@NonNull CardView rootView, @NonNull Button max_remid_btn,
      @NonNull TextView max_remid_tv, @NonNull ImageView max_rlimg, @NonNull ImageView max_rridht,
      @NonNull LinearLayout max_rlla) {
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
    // The inflater is given false, and the optional attach is done below.
    View root = inflater.inflate(R.layout.activity_max_remind, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxRemindBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The button is checked first and the LinearLayout last. The first one not found becomes the
      // id in the exception.
      id = R.id.fun_button;
      Button max_remid_btn = ViewBindings.findChildViewById(rootView, id);
      if (max_remid_btn == null) {
        break missingId;
      }

      id = R.id.in_content;
      TextView max_remid_tv = ViewBindings.findChildViewById(rootView, id);
      if (max_remid_tv == null) {
        break missingId;
      }

      id = R.id.mini_cat;
      ImageView max_rlimg = ViewBindings.findChildViewById(rootView, id);
      if (max_rlimg == null) {
        break missingId;
      }

      id = R.id.mini_cbt;
      ImageView max_rridht = ViewBindings.findChildViewById(rootView, id);
      if (max_rridht == null) {
        break missingId;
      }

      id = R.id.max_install_view;
      LinearLayout max_rlla = ViewBindings.findChildViewById(rootView, id);
      if (max_rlla == null) {
        break missingId;
      }

      // ClassCastException if the root is not a CardView, raised only after all five lookups
      // succeed.
      return new ActivityMaxRemindBinding((CardView) rootView, max_remid_btn, max_remid_tv,
          max_rlimg, max_rridht, max_rlla);
    }
    // An id unknown to these resources makes getResourceName throw Resources.NotFoundException
    // before the message is built.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
