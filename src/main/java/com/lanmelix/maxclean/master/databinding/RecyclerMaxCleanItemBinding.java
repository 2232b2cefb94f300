/*
 * Binds a clean list row: a LinearLayout containing an icon, a name text, a ProgressBar, a quick
 * image, a nested LinearLayout with id ll_isprogress and a size text. Callers either use inflate,
 * which inflates recycler_max_clean_item against an optional parent and passes the result to bind,
 * or call bind directly on a row that is already inflated. bind checks six children in order and
 * stops at the first missing one, throwing a NullPointerException that carries that child's
 * resource name.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmelix.maxclean.master.R;

public final class RecyclerMaxCleanItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  public RecyclerMaxCleanItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout ttr,
      @NonNull ImageView imIcon, @NonNull TextView tvName, @NonNull ProgressBar progressBar,
      @NonNull ImageView tvQuick, @NonNull LinearLayout llIsProgress,
      @NonNull TextView tvSize) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerMaxCleanItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerMaxCleanItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, parent supplies layout params for the inflated row. attachToParent true adds the
    // row to it afterwards, so that case needs a parent.
    View root = inflater.inflate(R.layout.recycler_max_clean_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerMaxCleanItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a wrong root type throws ClassCastException even when
      // every child exists.
      LinearLayout ttr = (LinearLayout) rootView;

      id = R.id.im_icon;
      ImageView imIcon = ViewBindings.findChildViewById(rootView, id);
      if (imIcon == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_quick;
      ImageView tvQuick = ViewBindings.findChildViewById(rootView, id);
      if (tvQuick == null) {
        break missingId;
      }

      id = R.id.ll_isprogress;
      LinearLayout llIsProgress = ViewBindings.findChildViewById(rootView, id);
      if (llIsProgress == null) {
        break missingId;
      }

      id = R.id.tv_size;
      TextView tvSize = ViewBindings.findChildViewById(rootView, id);
      if (tvSize == null) {
        break missingId;
      }

      return new RecyclerMaxCleanItemBinding(ttr, ttr, imIcon, tvName, progressBar, tvQuick,
          llIsProgress, tvSize);
    }
    // If the first four children resolve but ll_isprogress does not, id still holds
    // R.id.ll_isprogress when the block exits. The message then ends with that entry's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
