/*
 * Base RecyclerView adapter that keeps rows in a list, inflates each view type from a registered
 * layout and leaves binding to subclasses through resolveItemType, bindItem and bindPayload.
 * Single-row changes travel as String payloads from changeItem to bindPayload, while full binds go
 * to bindItem. The removal methods walk a copy of the list on a worker thread and post each
 * removal to the main looper, where the list is changed and the adapter notified together. They
 * then post onFinished last, so it runs after every posted removal.
 */
package com.lanmelix.maxclean.master.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;

import unnamed.ItemFilter;
import unnamed.PayloadMapper;

public abstract class MaxBaseAdapter<A> extends RecyclerView.Adapter<MaxAdapterHelper> {
    public final Context context;

    /**
     * Maps each view type returned by resolveItemType to the layout inflated for it; filled by
     * registerLayout.
     */
    public final Map<Integer, Integer> layoutIds = new HashMap<>();

    public List<A> items = new ArrayList<>();

    public MaxBaseAdapter(@NonNull Context context) {
        this.context = context;
    }

    public abstract void bindPayload(@NonNull MaxAdapterHelper helper, int position, @NonNull A item, @NonNull String payload);

    public abstract void bindItem(@NonNull MaxAdapterHelper helper, int position, @NonNull A item); // anzeigen Objekte

    public abstract int resolveItemType(int position, @NonNull A item);

    public void addItem(@NonNull A item) {
        insertItem(item, items.size());
    }
    public void addItems(@NonNull List<A> items) {
        for (A item : items) {
            insertItem(item, this.items.size());
        }
    }

    /**
     * Out-of-range positions are ignored. For 3 items and position 1, rows 1 to 3 get a range
     * change of 4 - 1 = 3, so the shifted rows rebind with their new positions.
     */
    public void insertItem(@NonNull A item, int position) {
        if (position >= 0 && position <= items.size()) {
            items.add(position, item);

            notifyItemInserted(position);
            notifyItemRangeChanged(position, getItemCount() - position);
        }
    }

    public void registerLayout(int itemType, @LayoutRes int layoutId) {
        layoutIds.put(itemType, layoutId);
    }

    public Context getContext() {
        return context;
    }

    /**
     * Returns the live list, so edits made through it bypass the adapter notifications.
     */
    public List<A> getListData() {
        return items;
    }

    /**
     * The payload reaches the payload overload of onBindViewHolder and from there bindPayload; a
     * position outside 0 to getItemCount() - 1 is ignored.
     */
    public void changeItem(int position, @NonNull String payload) {
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position, payload);
        }
    }
    public void removeData(ItemFilter<A> filter) {
        for (ListIterator<A> i = items.listIterator(); i.hasNext();) {
            A item = i.next();

            if (filter.matches(item)) {
                // After next(), nextIndex() is one past the returned item; for [a, b, c] with b
                // matching this gives 2 - 1 = 1.
                int position = i.nextIndex() - 1;

                i.remove();

                notifyItemRemoved(position);
                notifyItemRangeChanged(position, getItemCount() - position);
            }
        }
    }

    /**
     * Each match goes through changeItem with the payload built by remap, so only bindPayload runs
     * for those rows.
     */
    public void refreshMatching(ItemFilter<A> matching, PayloadMapper<A> remap) {
        for (int i = 0; i < items.size(); i++) {
            if (matching.matches(items.get(i))) {
                changeItem(i, remap.toPayload(items.get(i)));
            }
        }
    }

    /**
     * An empty list calls onFinished at once on the caller's thread. Otherwise a new thread has
     * every item removed on the main thread, one per 500 ms.
     */
    public void removeAndWait(RemoveCallback<A> callback) {
        if (items.size() == 0) {
            callback.onFinished();
            return;
        }

        Thread deletingThread = new Thread(() -> {
            // Iterates a snapshot, so the worker thread never walks the list that the main thread
            // is shrinking.
            for (ListIterator<A> i = new ArrayList<>(items).listIterator(); i.hasNext();) {
                A item = i.next();

                // The removal and the adapter notifications run together on the main thread,
                // where the RecyclerView reads the list.
                new Handler(Looper.getMainLooper()).post(() -> notifyRemovedAt(callback, item, items.indexOf(item)));

                try {
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }

            new Handler(Looper.getMainLooper()).post(() -> callback.onFinished());
        });

        deletingThread.start();
    }
    private void notifyRemovedAt(RemoveCallback<A> callback, A item, int position) {
        items.remove(position);
        callback.onItemRemoved(item);

        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }


    /**
     * Same empty-list rule as removeAndWait; otherwise a worker posts every matching removal at
     * once, without pauses.
     */
    public void removeMatchingAsync(ItemFilter<A> filter, RemoveCallback<A> callback) {
        if (items.size() == 0) {
            callback.onFinished();
            return;
        }

        Thread removingThread = new Thread(() -> removeMatchingQuick(filter, callback));

        removingThread.start();
    }

    /**
     * Like removeMatchingAsync, but pauses 500 ms after each matching item, so removals reach the
     * screen one at a time.
     */
    public void removeMatchingAsyncDelayed(ItemFilter<A> filter, RemoveCallback<A> callback) {
        if (items.size() == 0) {
            callback.onFinished();
            return;
        }

        Thread removingThread = new Thread(() -> removeMatchingSlowly(filter, callback));

        removingThread.start();
    }

    private void removeMatchingSlowly(ItemFilter<A> filter, RemoveCallback<A> callback) {
        synchronized (items) {
            for (ListIterator<A> i = new ArrayList<>(items).listIterator(); i.hasNext();) {
                A item = i.next();

                if (filter.matches(item)) {
                    // Index after earlier removals, taken on the main thread as the posted
                    // notices reach the RecyclerView.
                    new Handler(Looper.getMainLooper()).post(() -> notifyRemovedAtDelayed(callback, item, items.indexOf(item)));

                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            new Handler(Looper.getMainLooper()).post(callback::onFinished);
        }
    }


    private void removeMatchingQuick(ItemFilter<A> filter, RemoveCallback<A> callback) {
        synchronized (items) {
            for (ListIterator<A> i = new ArrayList<>(items).listIterator(); i.hasNext();) {
                A item = i.next();

                if (filter.matches(item)) {
                    // indexOf runs when the post executes, after earlier posted removals, so it
                    // yields the item's current index; among equal items it finds the first.
                    new Handler(Looper.getMainLooper()).post(() -> notifyRemovedAtLater(callback, item, items.indexOf(item)));
                }
            }

            new Handler(Looper.getMainLooper()).post(callback::onFinished);
        }
    }
    /**
     * Runs on the main thread: removes, tells the callback, then notifies. For 4 items and
     * position 1, rows 1 to 2 get a range change of 3 - 1 = 2.
     */
    private void notifyRemovedAtLater(RemoveCallback<A> callback, A item, int position) {
        items.remove(position);
        callback.onItemRemoved(item);

        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    private void notifyRemovedAtDelayed(RemoveCallback<A> callback, A item, int position) {
        items.remove(position);
        callback.onItemRemoved(item);

        notifyItemRemoved(position);
        notifyItemRangeChanged(position, getItemCount() - position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type returned here must have been registered with registerLayout beforehand, or
        // onCreateViewHolder fails.
        return resolveItemType(position, items.get(position));
    }
    @Override
    public void onBindViewHolder(@NonNull MaxAdapterHelper helper, int position) {
        A item = items.get(position);
        bindItem(helper, position, item);
    }

    @Override
    public void onBindViewHolder(@NonNull MaxAdapterHelper holder, int position, @NonNull List<Object> payloads) {
        // Empty payloads mean a full bind; the base class routes that to the two-argument
        // onBindViewHolder and so to bindItem.
        if (payloads.size() == 0) {
            super.onBindViewHolder(holder, position, payloads);
        }
        else {
            // Every payload must be a String, as changeItem sends; any other type throws
            // ClassCastException in this loop.
            for (String payload : (List<String>) (List<?>) payloads) {
                bindPayload(holder, position, items.get(position), payload);
            }
        }
    }

    @NonNull
    @Override
    public MaxAdapterHelper onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // An unregistered view type yields null here, and unboxing it to int throws
        // NullPointerException.
        int layout = layoutIds.get(viewType);

        return new MaxAdapterHelper(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    /**
     * Stores the given list itself, not a copy, and rebinds every row.
     */
    public void setItems(@NonNull List<A> items) {
        this.items = items;

        notifyDataSetChanged();
    }

    /**
     * In a non-empty run, onItemRemoved is called on the main thread after each removal and before
     * its notifications, and onFinished is called once at the end.
     */
    public interface RemoveCallback<A> {
        void onFinished();

        void onItemRemoved(A item);
    }
}
