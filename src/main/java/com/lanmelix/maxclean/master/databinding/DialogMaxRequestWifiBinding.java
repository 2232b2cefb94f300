/*
 * Binds the dialog__max__request_wifi layout, whose root is a CardView, after checking that its
 * btn_sl button exists. inflate builds the tree and bind performs the single lookup, exposing only
 * the root.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmelix.maxclean.master.R;

public final class DialogMaxRequestWifiBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    public DialogMaxRequestWifiBinding(@NonNull CardView rootView,
            @NonNull AppCompatButton secondButton) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMaxRequestWifiBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields a root that is attached nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMaxRequestWifiBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation so the call returns the layout root instead of the parent;
        // a non-null parent is needed when attachToParent is true.
        View root = inflater.inflate(R.layout.dialog__max__request_wifi, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMaxRequestWifiBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_sl;
            // A view at btn_sl that is not an AppCompatButton throws ClassCastException on this
            // assignment.
            AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            // The root must be a CardView or this cast throws.
            return new DialogMaxRequestWifiBinding((CardView) rootView, secondButton);
        }
        // With one lookup the message is always com.lanmelix.maxclean.master:id/btn_sl.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
