/*
 * Binds a result list card: a CardView root with name and sub-name texts, an icon, an inner
 * LinearLayout with id ttr, and a size text with id tv_result_size. inflate always goes through
 * bind. bind resolves the five children in order and stops at the first missing one with a
 * NullPointerException that names it.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmelix.maxclean.master.R;

public final class RecyclerMaxResultItemBinding implements ViewBinding {
  @NonNull
  public final CardView rootView;

  public RecyclerMaxResultItemBinding(@NonNull CardView rootView, @NonNull CardView root,
      @NonNull TextView tvName, @NonNull TextView tvSubName, @NonNull ImageView imIcon,
      @NonNull LinearLayout ttr, @NonNull TextView tvSize) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerMaxResultItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerMaxResultItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.recycler_max_result_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerMaxResultItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      CardView root = (CardView) rootView;

      id = R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvSubName;
      TextView tvSubName = ViewBindings.findChildViewById(rootView, id);
      if (tvSubName == null) {
        break missingId;
      }

      id = R.id.im_icon;
      ImageView imIcon = ViewBindings.findChildViewById(rootView, id);
      if (imIcon == null) {
        break missingId;
      }

      // Here ttr is a child looked up by id, not the root as in the LinearLayout-rooted rows. This
      // layout must therefore contain a LinearLayout with that id under the card.
      id = R.id.ttr;
      LinearLayout ttr = ViewBindings.findChildViewById(rootView, id);
      if (ttr == null) {
        break missingId;
      }

      // The size text resolves from tv_result_size, not from the tv_size id used by the boost and
      // clean rows.
      id = R.id.tv_result_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new RecyclerMaxResultItemBinding(root, root, tvName, tvSubName, imIcon,
          ttr, tvSize);
    }
    // If tvName and tvSubName resolve but im_icon does not, id is R.id.im_icon at the break, and
    // the exception message ends with its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
