/*
 * Binds one boost list row: a LinearLayout root holding an icon, a name text, a quick image, a
 * size text and a title text. inflate always inflates without attaching, optionally adds the row
 * to its parent, and then calls bind. bind resolves five children by id in order and throws on the
 * first missing one, reporting its resource name.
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

public final class RecyclerMaxBoostItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public RecyclerMaxBoostItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imS1,
      @NonNull TextView tvName, @NonNull ImageView tvQuick, @NonNull LinearLayout ttr,
      @NonNull TextView tvBoost, @NonNull TextView tvTitle) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerMaxBoostItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerMaxBoostItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_max_boost_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerMaxBoostItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.im_icon;
      ImageView imS1 = ViewBindings.findChildViewById(rootView, id);
      if (imS1 == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_quick;
      ImageView tvQuick = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick == null) {
        break missingId;
      }

      // Unlike the sibling bindings, the root is cast only after three lookups. A root that is not
      // a LinearLayout therefore fails with ClassCastException only once im_icon, tv_name and
      // tv_quick have been found, and a missing one of those is still reported first.
      LinearLayout ttr = (LinearLayout) rootView;

      // The id tv_size fills the parameter called tvBoost, so when changing the layout, search by
      // the id rather than the parameter name.
      id = R.id.tv_size;
      TextView tvBoost = ViewBindings.findChildViewById(rootView, id);
      if (tvBoost == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // ttr is passed twice, as the root and as the layout parameter, because the root is that
      // layout.
      return new RecyclerMaxBoostItemBinding(ttr, imS1, tvName, tvQuick, ttr,
          tvBoost, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
