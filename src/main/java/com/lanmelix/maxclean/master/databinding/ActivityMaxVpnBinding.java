/*
 * Gives typed access to the views of the activity_max_vpn layout: a back button and its card, an
 * app icon and name, a mainContent area, a MaxVpnView, a connect button and a RecyclerView.
 * inflate builds the tree and calls bind. bind finds the eight required children in a fixed order
 * and throws NullPointerException naming the first one that is missing. Every view it finds is
 * kept as a field, and the root LinearLayout is cast only at the end.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmelix.maxclean.master.R;
import com.lanmelix.maxclean.master.vpn.view.MaxVpnView;

public final class ActivityMaxVpnBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final CardView backBtnCard;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final ImageView ivAppIcon;

  @NonNull
  public final TextView tvAppName;

  /**
   * Looked up as a child by its own id, so it is a different view from rootView.
   */
  @NonNull
  public final LinearLayout mainContent;

  /**
   * bind checks only that a view with this id exists and is a MaxVpnView; it does not touch its
   * state.
   */
  @NonNull
  public final MaxVpnView vpnCore;

  @NonNull
  public final AppCompatButton btnConnectMain;

  @NonNull
  public final RecyclerView rvServers;

  public ActivityMaxVpnBinding(@NonNull LinearLayout rootView,
      @NonNull CardView backBtnCard, @NonNull ImageButton btnBack, @NonNull ImageView ivAppIcon,
      @NonNull TextView tvAppName, @NonNull LinearLayout mainContent, @NonNull MaxVpnView vpnCore,
      @NonNull AppCompatButton btnConnectMain, @NonNull RecyclerView rvServers) {
    this.rootView = rootView;
    this.backBtnCard = backBtnCard;
    this.btnBack = btnBack;
    this.ivAppIcon = ivAppIcon;
    this.tvAppName = tvAppName;
    this.mainContent = mainContent;
    this.vpnCore = vpnCore;
    this.btnConnectMain = btnConnectMain;
    this.rvServers = rvServers;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxVpnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxVpnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that root is the layout's root; if attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_max_vpn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxVpnBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // If backBtnCard is found but btnBack is not, id holds R.id.btnBack at the break, the message
    // names btnBack, and the remaining six views are never searched.
    missingId: {
      id = R.id.backBtnCard;
      // btnBack is looked up on its own rather than through backBtnCard, so both ids must be
      // present under the root.
      CardView backBtnCard = ViewBindings.findChildViewById(rootView, id);
      if (backBtnCard == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.ivAppIcon;
      ImageView ivAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivAppIcon == null) {
        break missingId;
      }

      id = R.id.tvAppName;
      TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.mainContent;
      LinearLayout mainContent = ViewBindings.findChildViewById(rootView, id);
      if (mainContent == null) {
        break missingId;
      }

      id = R.id.vpnCore;
      MaxVpnView vpnCore = ViewBindings.findChildViewById(rootView, id);
      if (vpnCore == null) {
        break missingId;
      }

      id = R.id.btnConnectMain;
      AppCompatButton btnConnectMain = ViewBindings.findChildViewById(rootView, id);
      if (btnConnectMain == null) {
        break missingId;
      }

      id = R.id.rvServers;
      RecyclerView rvServers = ViewBindings.findChildViewById(rootView, id);
      if (rvServers == null) {
        break missingId;
      }

      // All eight lookups succeeded. The root is cast here, and a root that is not a LinearLayout
      // throws ClassCastException.
      return new ActivityMaxVpnBinding((LinearLayout) rootView, backBtnCard, btnBack, ivAppIcon,
          tvAppName, mainContent, vpnCore, btnConnectMain, rvServers);
    }
    // The id left over from the failed step is turned into its package:id/entry name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
