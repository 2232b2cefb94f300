/*
 * Holds typed references to the views of the activity_max_result layout so callers reach them
 * without looking each one up again. Callers get an instance from inflate, which builds the view
 * tree and hands it to bind, or by calling bind on a tree that is already inflated. bind looks up
 * each required child by id in a fixed order. It stops at the first child it cannot find and
 * throws with that id's resource name, so the constructor runs only when every lookup succeeds.
 * rootView and mainContentResult end up as the same CoordinatorLayout object.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmelix.maxclean.master.R;
import com.lanmelix.maxclean.master.ui.components.MaxRoundLayout;

public final class ActivityMaxResultBinding implements ViewBinding {
  @NonNull
  public final CoordinatorLayout rootView;

  @NonNull
  public final MaxRoundLayout maxAdContainer;

  /**
   * This is the same object as rootView, because bind passes the root for both, so a change made
   * through either reference affects one view.
   */
  @NonNull
  public final CoordinatorLayout mainContentResult;

  @NonNull
  public final CardView backBtnCard;

  @NonNull
  public final LinearLayout sizeLayout;

  @NonNull
  public final NestedScrollView nestedScrollView;

  @NonNull
  public final RelativeLayout statusCard;

  @NonNull
  public final TextView tvResult;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvPackageSize;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivResultIcon;

  @NonNull
  public final LinearLayout bottomLayout;

  /**
   * bind requires bgTextResult to exist in the layout, even though no field here exposes it;
   * stateLayout is held as maxAdContainer, where the native ad is shown.
   */
  public ActivityMaxResultBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView bgTextResult, @NonNull CoordinatorLayout mainContentResult,
      @NonNull CardView backBtnCard, @NonNull LinearLayout sizeLayout,
      @NonNull NestedScrollView nestedScrollView, @NonNull MaxRoundLayout stateLayout,
      @NonNull RelativeLayout statusCard, @NonNull TextView tvResult,
      @NonNull RecyclerView recyclerView, @NonNull TextView tvPackageSize,
      @NonNull ImageButton btnBack, @NonNull TextView tvTitle,
      @NonNull ImageView ivResultIcon, @NonNull LinearLayout bottomLayout) {
    this.rootView = rootView;
    this.maxAdContainer = stateLayout;
    this.mainContentResult = mainContentResult;
    this.backBtnCard = backBtnCard;
    this.sizeLayout = sizeLayout;
    this.nestedScrollView = nestedScrollView;
    this.statusCard = statusCard;
    this.tvResult = tvResult;
    this.recyclerView = recyclerView;
    this.tvPackageSize = tvPackageSize;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.ivResultIcon = ivResultIcon;
    this.bottomLayout = bottomLayout;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root element's layout attributes have no container to turn them into
    // LayoutParams, and the view stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This always passes false, so the returned View is the layout's own root rather than parent.
    // Attaching is done by hand below, which lets bind receive the root itself.
    View root = inflater.inflate(R.layout.activity_max_result, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step sets id before its lookup, so after any break id names the view that failed. For
    // example, if statusCard is absent, id holds R.id.statusCard, the message names it, and later
    // views are never searched.
    missingId: {
      id = R.id.bgTextResult;
      // The assignment fixes the result type, so a view that has this id but a different class
      // throws ClassCastException instead of reaching the null check.
      TextView bgTextResult = ViewBindings.findChildViewById(rootView, id);
      if (bgTextResult == null) {
        break missingId;
      }

      // The root doubles as mainContentResult. The cast throws ClassCastException if the root is
      // not a CoordinatorLayout, and it comes after the bgTextResult check, so a missing
      // bgTextResult is reported first.
      CoordinatorLayout mainContentResult = (CoordinatorLayout) rootView;

      id = R.id.backBtnCard;
      CardView backBtnCard = ViewBindings.findChildViewById(rootView, id);
      if (backBtnCard == null) {
        break missingId;
      }

      id = R.id.sizeLayout;
      LinearLayout sizeLayout = ViewBindings.findChildViewById(rootView, id);
      if (sizeLayout == null) {
        break missingId;
      }

      id = R.id.nestedScrollView;
      NestedScrollView nestedScrollView = ViewBindings.findChildViewById(rootView, id);
      if (nestedScrollView == null) {
        break missingId;
      }

      id = R.id.stateLayout;
      MaxRoundLayout stateLayout = ViewBindings.findChildViewById(rootView, id);
      if (stateLayout == null) {
        break missingId;
      }

      id = R.id.statusCard;
      RelativeLayout statusCard = ViewBindings.findChildViewById(rootView, id);
      if (statusCard == null) {
        break missingId;
      }

      id = R.id.tvResult;
      TextView tvResult = ViewBindings.findChildViewById(rootView, id);
      if (tvResult == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tvPackageSize;
      TextView tvPackageSize = ViewBindings.findChildViewById(rootView, id);
      if (tvPackageSize == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivResultIcon;
      ImageView ivResultIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivResultIcon == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // This is reached only when all thirteen child lookups succeed; the root is cast again for
      // the rootView parameter.
      return new ActivityMaxResultBinding((CoordinatorLayout) rootView, bgTextResult,
          mainContentResult, backBtnCard, sizeLayout, nestedScrollView, stateLayout, statusCard,
          tvResult, recyclerView, tvPackageSize, btnBack, tvTitle, ivResultIcon, bottomLayout);
    }
    // getResourceName turns the numeric id into its full package:id/entry name, for example one
    // ending in id/tvTitle, so the message says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout without a required view fails here, at bind time, instead of leaving a null in a
    // field marked NonNull.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
