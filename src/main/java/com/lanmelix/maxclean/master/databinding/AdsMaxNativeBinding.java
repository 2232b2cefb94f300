/*
 * Binds the ads_max_native layout, whose root is a Google Mobile Ads NativeAdView, and exposes the
 * headline, body, icon, call-to-action button and MediaView found under it. bind finds five
 * children by id in order and throws NullPointerException naming the first one that is missing.
 * The root is exposed twice, as rootView and as adView, and both are the same object.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lanmelix.maxclean.master.R;

public final class AdsMaxNativeBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final AppCompatButton adCallToAction;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final ImageView adIcon;

  /**
   * Same object as rootView, because bind casts the root once for each.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final MediaView mediaView;

  public AdsMaxNativeBinding(@NonNull NativeAdView rootView, @NonNull TextView adHeadline,
      @NonNull AppCompatButton adCallToAction, @NonNull TextView adBody,
      @NonNull ImageView adIcon, @NonNull NativeAdView adView, @NonNull MediaView mediaView) {
    this.rootView = rootView;
    this.adHeadline = adHeadline;
    this.adCallToAction = adCallToAction;
    this.adBody = adBody;
    this.adIcon = adIcon;
    this.adView = adView;
    this.mediaView = mediaView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdsMaxNativeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdsMaxNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so root is the NativeAdView itself; attaching needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.ads_max_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdsMaxNativeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // The ids use underscores while the fields use camel case, so ad_headline fills adHeadline.
      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      // Must be an AppCompatButton; a view of another class at this id throws ClassCastException.
      AppCompatButton adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      // The cast sits between the ad_icon and media_view lookups. A root that is not a
      // NativeAdView therefore throws ClassCastException only after the first four children are
      // found, and before media_view is checked.
      NativeAdView adView = (NativeAdView) rootView;

      id = R.id.media_view;
      // If this view is absent, id is R.id.media_view at the break, and the message names
      // media_view.
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // All five lookups passed; the root is cast once more for the rootView parameter.
      return new AdsMaxNativeBinding((NativeAdView) rootView, adHeadline, adCallToAction, adBody,
          adIcon, adView, mediaView);
    }
    // The resource name of the failing id goes into the message, so it reads as package:id/entry
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
