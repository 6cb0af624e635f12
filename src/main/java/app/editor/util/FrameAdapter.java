/*
 * Generic RecyclerView adapter that holds no view logic itself. The item count comes from the list
 * it was given, and creating and binding rows are delegated to itemBinder. onCreateViewHolder
 * casts the binder's Object result, so the binder must return a RecyclerView.ViewHolder. Binding
 * always passes an empty payload list.
 */
package app.editor.util;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

// The list adapter of the frames grid and the editors' panels: its ViewHolderBinder makes and fills each item.
public class FrameAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept as given, so the row count follows later changes to it once the
     * adapter is notified.
     */
    public final List<T> items;
    public final int layoutRes;
    /**
     * Must be set before the RecyclerView asks for rows; while it is null, creating or binding a
     * row throws NullPointerException.
     */
    public ViewHolderBinder itemBinder;

    public interface ViewHolderBinder {
        Object createViewHolder(ViewGroup parent, int viewType, int layoutRes);

        void bindViewHolder(Object holder, int position, Object item, List<Object> payloads);
    }

    public FrameAdapter(List<T> items, int layoutRes) {
        this.items = items;
        this.layoutRes = layoutRes;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return (RecyclerView.ViewHolder) itemBinder.createViewHolder(parent, viewType, layoutRes);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Receives the item already looked up by position, and an immutable empty list in place of
        // payloads.
        itemBinder.bindViewHolder(holder, position, items.get(position), Collections.emptyList());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
