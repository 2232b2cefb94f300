/*
 * Caches child views of one RecyclerView row by id, so repeated findViewById calls during binding
 * skip the view tree search after the first lookup.
 */
package com.lanmelix.maxclean.master.base;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class MaxAdapterHelper extends RecyclerView.ViewHolder {

    public SparseArray<View> views = new SparseArray<>();

    public MaxAdapterHelper(@NonNull View itemView) {
        super(itemView);
    }

    public<T extends View> T findViewById(@IdRes int id) {
        View view = views.get(id);

        if (view == null) {
            view = itemView.findViewById(id);

            views.put(id, view);
        }

        // The cast is unchecked, so asking for the wrong T fails with ClassCastException at the
        // caller, not here.
        return ((T) view);
    }
}
