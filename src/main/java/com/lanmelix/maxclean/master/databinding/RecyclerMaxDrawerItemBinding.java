/*
 * Binds a drawer list item whose root is a CardView holding an icon image and a name text. bind
 * casts the root, looks up im_icon and then tv_name, and returns a binding that exposes the card
 * through getRoot. The first missing child ends the lookup with a NullPointerException naming it.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmelix.maxclean.master.R;

public final class RecyclerMaxDrawerItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public RecyclerMaxDrawerItemBinding(@NonNull CardView rootView, @NonNull CardView root,
      @NonNull ImageView imLeft, @NonNull TextView tvDrawer) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerMaxDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the card takes no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerMaxDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_max_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerMaxDrawerItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root must be a CardView; otherwise the cast throws ClassCastException before any child
      // is checked.
      CardView root = (CardView) rootView;

      id = R.id.im_icon;
      ImageView imLeft = ViewBindings.findChildViewById(rootView, id);
      if (imLeft == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvDrawer = ViewBindings.findChildViewById(rootView, id);
      if (tvDrawer == null) {
        break missingId;
      }

      // The same card fills both the rootView and root parameters.
      return new RecyclerMaxDrawerItemBinding(root, root, imLeft, tvDrawer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
