/*
 * Binds a VPN list row: a LinearLayout root holding a text with id textView and an image with id
 * im_quick. inflate creates the row from recycler_max_vpn_item and passes it to bind, which checks
 * both children and then returns a binding that holds the root.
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

import com.lanmelix.maxclean.master.R;

public final class RecyclerMaxVpnItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public RecyclerMaxVpnItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ttr,
      @NonNull TextView textView, @NonNull ImageView tvQuick) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerMaxVpnItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerMaxVpnItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so the row is added to parent only in the
    // explicit step below, when attachToParent is true.
    View root = inflater.inflate(R.layout.recycler_max_vpn_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerMaxVpnItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      LinearLayout ttr = (LinearLayout) rootView;

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The quick image here uses im_quick, while the boost, clean and app manager rows use
      // tv_quick for theirs.
      id = R.id.im_quick;
      ImageView tvQuick = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick == null) {
        break missingId;
      }

      return new RecyclerMaxVpnItemBinding(ttr, ttr, textView, tvQuick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
