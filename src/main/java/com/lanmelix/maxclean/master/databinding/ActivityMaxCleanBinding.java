/*
 * Binds the clean screen layout to nine typed fields: the LinearLayout root plus eight children,
 * including the clean button, the recycler view and text views for file count, selected size and
 * total size. inflate builds the tree from the layout resource and hands it to bind, which
 * requires every child and throws naming the first one absent.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmelix.maxclean.master.R;

public final class ActivityMaxCleanBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LinearLayout cleanLayout;

  @NonNull
  public final AppCompatButton cleanButton;

  @NonNull
  public final TextView headerTitle;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final TextView fileCount;

  @NonNull
  public final TextView selectedSize;

  @NonNull
  public final TextView totalSize;

  /**
   * Stores each view as given; bind passes views it has already checked for null.
   */
  public ActivityMaxCleanBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cleanLayout, @NonNull AppCompatButton cleanButton,
      @NonNull TextView headerTitle, @NonNull RecyclerView recyclerView,
      @NonNull ImageButton backButton, @NonNull TextView fileCount,
      @NonNull TextView selectedSize, @NonNull TextView totalSize) {
    this.rootView = rootView;
    this.cleanLayout = cleanLayout;
    this.cleanButton = cleanButton;
    this.headerTitle = headerTitle;
    this.recyclerView = recyclerView;
    this.backButton = backButton;
    this.fileCount = fileCount;
    this.selectedSize = selectedSize;
    this.totalSize = totalSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root, typed more narrowly than the View of the ViewBinding
    // interface.
    return rootView;
  }

  @NonNull
  public static ActivityMaxCleanBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxCleanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here leaves attaching to the addView call below, which throws if parent is
    // null.
    View root = inflater.inflate(R.layout.activity_max_clean, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxCleanBinding bind(@NonNull View rootView) {
    int id;
    // Eight lookups run in a fixed order, from cleanLayout to totalSize; each sets id first, so a
    // break carries the id of the first child not found.
    missingId: {
      id = R.id.cleanLayout;
      LinearLayout cleanLayout = ViewBindings.findChildViewById(rootView, id);
      if (cleanLayout == null) {
        break missingId;
      }

      id = R.id.cleanButton;
      AppCompatButton cleanButton = ViewBindings.findChildViewById(rootView, id);
      if (cleanButton == null) {
        break missingId;
      }

      id = R.id.headerTitle;
      TextView headerTitle = ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.fileCount;
      TextView fileCount = ViewBindings.findChildViewById(rootView, id);
      if (fileCount == null) {
        break missingId;
      }

      id = R.id.selectedSize;
      TextView selectedSize = ViewBindings.findChildViewById(rootView, id);
      if (selectedSize == null) {
        break missingId;
      }

      id = R.id.totalSize;
      TextView totalSize = ViewBindings.findChildViewById(rootView, id);
      if (totalSize == null) {
        break missingId;
      }

      // Reached only when all eight children exist; a root that is not a LinearLayout fails this
      // cast.
      return new ActivityMaxCleanBinding((LinearLayout) rootView, cleanLayout, cleanButton,
          headerTitle, recyclerView, backButton, fileCount, selectedSize, totalSize);
    }
    // id still holds the failed lookup and is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
