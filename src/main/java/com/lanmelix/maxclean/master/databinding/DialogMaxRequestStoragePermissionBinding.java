/*
 * Binds the dialog__max__request_storage_permission layout, whose root is a CardView, after
 * confirming that btn_first, btn_second_tv and third_tv are present in that order. inflate creates
 * the tree and bind checks it, throwing with the resource name of the first missing id.
 */
package com.lanmelix.maxclean.master.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanmelix.maxclean.master.R;

public final class DialogMaxRequestStoragePermissionBinding implements ViewBinding {
    @NonNull
    public final CardView rootView;

    public DialogMaxRequestStoragePermissionBinding(@NonNull CardView rootView,
            @NonNull AppCompatButton firstButton, @NonNull TextView secondButton,
            @NonNull AppCompatButton thirdTv) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogMaxRequestStoragePermissionBinding inflate(@NonNull LayoutInflater inflater) {
        // The root comes back detached and without a parent's layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMaxRequestStoragePermissionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout root itself; the parent, if any, only
        // shapes its layout params, and attaching below needs it non-null.
        View root = inflater.inflate(R.layout.dialog__max__request_storage_permission, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogMaxRequestStoragePermissionBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.btn_first;
            AppCompatButton firstButton = ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.btn_second_tv;
            // btn_second_tv only has to be some TextView, so a Button subclass at that id would
            // also pass.
            TextView secondButton = ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.third_tv;
            // The lookup checks presence only; a view at third_tv that is not an AppCompatButton
            // makes this assignment throw ClassCastException.
            AppCompatButton thirdTv = ViewBindings.findChildViewById(rootView, id);
            if (thirdTv == null) {
                break missingId;
            }

            // Also throws ClassCastException when the root is not a CardView.
            return new DialogMaxRequestStoragePermissionBinding((CardView) rootView, firstButton,
                    secondButton, thirdTv);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
