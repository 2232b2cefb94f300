/*
 * Binds the dialog__max__vpn layout, whose root is a CardView, once its first_iv and second_iv
 * images and btn_sl button are found. inflate creates the tree and bind checks the ids in that
 * order, throwing with the name of the first missing one.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmelix.maxclean.master.R;

public final class DialogMaxVpnBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    public DialogMaxVpnBinding(@NonNull CardView rootView, @NonNull ImageView firstImage,
            @NonNull ImageView secondImage, @NonNull AppCompatButton button) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMaxVpnBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a detached root with no container layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMaxVpnBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The false flag makes inflate return the layout root, not the parent, for bind; attaching
        // follows and needs a non-null parent.
        View root = inflater.inflate(R.layout.dialog__max__vpn, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMaxVpnBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // Images are checked before the button, so a layout lacking both second_iv and btn_sl
            // reports second_iv.
            id = R.id.first_iv;
            ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
            if (firstImage == null) {
                break missingId;
            }

            id = R.id.second_iv;
            ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
            if (secondImage == null) {
                break missingId;
            }

            id = R.id.btn_sl;
            AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a CardView.
            return new DialogMaxVpnBinding((CardView) rootView, firstImage, secondImage, button);
        }
        // A missing first_iv, for example, gives com.lanmelix.maxclean.master:id/first_iv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
