/*
 * Inflates or wraps one app manager list row whose root is a LinearLayout, and checks that the
 * icon image, the name text and the quick image are all present under it. Both inflate overloads
 * lead into bind. bind looks the children up in a fixed order and either builds the binding or
 * throws, naming the first id it could not find. getRoot then hands back the root to use as the
 * row view.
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

public final class RecyclerMaxAppmanagerItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public RecyclerMaxAppmanagerItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout rootView1, @NonNull ImageView imApp, @NonNull TextView tvNameApp,
      @NonNull ImageView ibQuick) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerMaxAppmanagerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerMaxAppmanagerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can give the row layout params from it. Attaching
    // happens by hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_max_appmanager_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerMaxAppmanagerItemBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id last tried, so a null lookup breaks out of the block with that id
    // ready for the message. For example, if im_icon resolves but tv_name does not, id is
    // R.id.tv_name and getResourceName yields its full package:id/tv_name name.
    missingId: {
      LinearLayout rootView1 = (LinearLayout) rootView;

      id = R.id.im_icon;
      ImageView imApp = ViewBindings.findChildViewById(rootView, id);
      if (imApp == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvNameApp = ViewBindings.findChildViewById(rootView, id);
      if (tvNameApp == null) {
        break missingId;
      }

      id = R.id.tv_quick;
      ImageView ibQuick = ViewBindings.findChildViewById(rootView, id);
      if (ibQuick == null) {
        break missingId;
      }

      // The same LinearLayout fills both of the first two parameters because the root itself is
      // that layout.
      return new RecyclerMaxAppmanagerItemBinding(rootView1, rootView1, imApp, tvNameApp,
          ibQuick);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
