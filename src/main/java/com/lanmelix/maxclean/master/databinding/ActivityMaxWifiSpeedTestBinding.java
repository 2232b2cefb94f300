/*
 * Binds the activity_max_wifi_speed_test layout, exposing the downloadValue, uploadValue,
 * pingValue and statusTxt text views, a Lottie speedGauge and a back button under a root
 * LinearLayout. inflate creates the tree and passes it to bind. bind resolves the six required
 * children in order and throws NullPointerException naming the first id it cannot find; otherwise
 * it stores every view it found.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.lanmelix.maxclean.master.R;

public final class ActivityMaxWifiSpeedTestBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView downloadValue;

  @NonNull
  public final TextView uploadValue;

  /**
   * Declared as LottieAnimationView, so bind throws ClassCastException if the view at the
   * speedGauge id has another class.
   */
  @NonNull
  public final LottieAnimationView speedGauge;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView pingValue;

  @NonNull
  public final TextView statusTxt;

  public ActivityMaxWifiSpeedTestBinding(@NonNull LinearLayout rootView,
      @NonNull TextView downloadValue, @NonNull TextView uploadValue,
      @NonNull LottieAnimationView speedGauge, @NonNull ImageButton btnBack, @NonNull TextView pingValue,
      @NonNull TextView statusTxt) {
    this.rootView = rootView;
    this.downloadValue = downloadValue;
    this.uploadValue = uploadValue;
    this.speedGauge = speedGauge;
    this.btnBack = btnBack;
    this.pingValue = pingValue;
    this.statusTxt = statusTxt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMaxWifiSpeedTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMaxWifiSpeedTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so root is the layout's own root and not parent;
    // attaching happens separately below.
    View root = inflater.inflate(R.layout.activity_max_wifi_speed_test, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMaxWifiSpeedTestBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // The lookup order is downloadValue, uploadValue, speedGauge, btnBack, pingValue, statusTxt,
    // and errors are reported in that order. With both speedGauge and statusTxt missing, only
    // speedGauge is named.
    missingId: {
      id = R.id.downloadValue;
      TextView downloadValue = ViewBindings.findChildViewById(rootView, id);
      if (downloadValue == null) {
        break missingId;
      }

      id = R.id.uploadValue;
      TextView uploadValue = ViewBindings.findChildViewById(rootView, id);
      if (uploadValue == null) {
        break missingId;
      }

      id = R.id.speedGauge;
      LottieAnimationView speedGauge = ViewBindings.findChildViewById(rootView, id);
      if (speedGauge == null) {
        break missingId;
      }

      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.pingValue;
      TextView pingValue = ViewBindings.findChildViewById(rootView, id);
      if (pingValue == null) {
        break missingId;
      }

      id = R.id.statusTxt;
      TextView statusTxt = ViewBindings.findChildViewById(rootView, id);
      if (statusTxt == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all six children are found, so a missing child
      // is always reported before a wrong root type.
      return new ActivityMaxWifiSpeedTestBinding((LinearLayout) rootView, downloadValue,
          uploadValue, speedGauge, btnBack, pingValue, statusTxt);
    }
    // getResourceName maps the failing id to its full name, for example one ending in
    // id/statusTxt, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
