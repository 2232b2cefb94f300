/*
 * Turns the ads_max_native__tb layout into typed view references for a native ad with headline,
 * call-to-action button, body, icon and media view. bind checks those ids in that order and throws
 * on the first failure, casting the root to NativeAdView between the icon and media view lookups.
 * The inflate overloads create the tree and delegate to bind. rootView and nativeAdView refer to
 * one and the same root object.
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

public final class AdsMaxNativeTbBinding implements ViewBinding {
    @NonNull
    public final NativeAdView rootView;

    @NonNull
    public final TextView headline;

    @NonNull
    public final AppCompatButton callToAction;

    @NonNull
    public final TextView body;

    @NonNull
    public final ImageView icon;

    /**
     * Both this field and rootView are set from the same cast root, so they are never different
     * objects.
     */
    @NonNull
    public final NativeAdView nativeAdView;

    @NonNull
    public final MediaView mediaView;

    public AdsMaxNativeTbBinding(@NonNull NativeAdView rootView, @NonNull TextView headline,
            @NonNull AppCompatButton callToAction, @NonNull TextView body, @NonNull ImageView icon,
            @NonNull NativeAdView nativeAdView, @NonNull MediaView mediaView) {
        this.rootView = rootView;
        this.headline = headline;
        this.callToAction = callToAction;
        this.body = body;
        this.icon = icon;
        this.nativeAdView = nativeAdView;
        this.mediaView = mediaView;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdsMaxNativeTbBinding inflate(@NonNull LayoutInflater inflater) {
        // Creates a detached tree with no parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdsMaxNativeTbBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // inflate is told not to attach so it returns the layout root, which bind requires; the
        // parent, when given, still supplies the layout params for that root.
        View root = inflater.inflate(R.layout.ads_max_native__tb, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdsMaxNativeTbBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Any failed lookup breaks out of this block with id still set to the view it was seeking;
        // only a full pass returns.
        missingId: {
            id = R.id.headline;
            TextView headline = ViewBindings.findChildViewById(rootView, id);
            if (headline == null) {
                break missingId;
            }

            id = R.id.call_to_action;
            AppCompatButton callToAction = ViewBindings.findChildViewById(rootView, id);
            if (callToAction == null) {
                break missingId;
            }

            id = R.id.body;
            TextView body = ViewBindings.findChildViewById(rootView, id);
            if (body == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            // Throws ClassCastException unless the layout root is a NativeAdView.
            NativeAdView nativeAdView = (NativeAdView) rootView;

            id = R.id.mediaView;
            MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
            if (mediaView == null) {
                break missingId;
            }

            // All five views were found; the cast root is passed both as rootView and as
            // nativeAdView.
            return new AdsMaxNativeTbBinding((NativeAdView) rootView, headline, callToAction, body,
                    icon, nativeAdView, mediaView);
        }
        // The name comes from the id of the first failed lookup, for example
        // "com.lanmelix.maxclean.master:id/mediaView".
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
