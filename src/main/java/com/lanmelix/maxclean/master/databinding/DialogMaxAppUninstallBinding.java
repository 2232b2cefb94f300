/*
 * Binds the dialog__max__app_uninstall layout, whose root is a CardView, checking that its btn_fl
 * and btn_sl buttons exist before exposing the root. inflate builds the tree and bind does the
 * lookups, throwing with the name of the first missing id.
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

public final class DialogMaxAppUninstallBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    public DialogMaxAppUninstallBinding(@NonNull CardView rootView,
            @NonNull AppCompatButton firstButton, @NonNull AppCompatButton secondButton) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMaxAppUninstallBinding inflate(@NonNull LayoutInflater inflater) {
        // Returns a root not yet added to any view group.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMaxAppUninstallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept unattached here so the layout root comes back rather than the parent; parent must
        // be non-null if attachToParent is true.
        View root = inflater.inflate(R.layout.dialog__max__app_uninstall, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMaxAppUninstallBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            // btn_fl is checked before btn_sl, so when both are absent the message names btn_fl.
            id = R.id.btn_fl;
            AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.btn_sl;
            AppCompatButton secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            // Throws ClassCastException if the layout root is not a CardView.
            return new DialogMaxAppUninstallBinding((CardView) rootView, firstButton, secondButton);
        }
        // For a missing btn_sl this yields com.lanmelix.maxclean.master:id/btn_sl.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
