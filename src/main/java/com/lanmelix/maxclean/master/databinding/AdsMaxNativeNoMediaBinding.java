/*
 * Turns the ads_max_native__no_media layout into typed view references for a native ad that has no
 * media view. inflate builds the tree and passes its root to bind, which finds the headline,
 * call-to-action button, body and icon by id in that order and throws on the first one that is
 * absent. The root must be a NativeAdView, stored both as rootView and as nativeAdView.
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

import com.google.android.gms.ads.nativead.NativeAdView;
import com.lanmelix.maxclean.master.R;

public final class AdsMaxNativeNoMediaBinding implements ViewBinding {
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
     * Holds the very object in rootView; both come from the same cast of the root.
     */
    @NonNull
    public final NativeAdView nativeAdView;

    public AdsMaxNativeNoMediaBinding(@NonNull NativeAdView rootView, @NonNull TextView headline,
            @NonNull AppCompatButton callToAction, @NonNull TextView body, @NonNull ImageView icon,
            @NonNull NativeAdView nativeAdView) {
        this.rootView = rootView;
        this.headline = headline;
        this.callToAction = callToAction;
        this.body = body;
        this.icon = icon;
        this.nativeAdView = nativeAdView;
    }

    @Override
    @NonNull
    public NativeAdView getRoot() {
        return rootView;
    }

    @NonNull
    public static AdsMaxNativeNoMediaBinding inflate(@NonNull LayoutInflater inflater) {
        // Leaves the root unattached, with no layout params taken from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static AdsMaxNativeNoMediaBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag keeps the return value the layout root, not the parent, while parent
        // still shapes its layout params; attaching happens below and needs a non-null parent.
        View root = inflater.inflate(R.layout.ads_max_native__no_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdsMaxNativeNoMediaBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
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

            // A root that is not a NativeAdView fails here with ClassCastException, after all four
            // id lookups have passed.
            NativeAdView nativeAdView = (NativeAdView) rootView;

            return new AdsMaxNativeNoMediaBinding((NativeAdView) rootView, headline, callToAction,
                    body, icon, nativeAdView);
        }
        // If headline exists but call_to_action does not, id still holds the call_to_action id and
        // the message ends in com.lanmelix.maxclean.master:id/call_to_action.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
