/*
 * Binds a security list row: a LinearLayout holding a name text, an image with id tv_image, and a
 * DotProgressBar from the app's own components. bind checks the three children in that order. When
 * all are found, it returns a binding whose getRoot is the row; otherwise it throws, naming the
 * first id not found.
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
import com.lanmelix.maxclean.master.ui.components.DotProgressBar;

public final class RecyclerMaxSecurityItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public RecyclerMaxSecurityItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llMain, @NonNull TextView tvName, @NonNull ImageView tvImage,
      @NonNull DotProgressBar progressBar) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerMaxSecurityItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerMaxSecurityItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_max_security_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerMaxSecurityItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // llMain is the root itself, cast from the view passed in, and it fills both root
      // parameters.
      LinearLayout llMain = (LinearLayout) rootView;

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_image;
      ImageView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      // The lookup is typed as DotProgressBar, so the view with id progressBar in this layout must
      // be of that class. Any other view type there fails the assignment with ClassCastException
      // rather than the missing-view exception.
      DotProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new RecyclerMaxSecurityItemBinding(llMain, llMain, tvName, tvImage,
          progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
