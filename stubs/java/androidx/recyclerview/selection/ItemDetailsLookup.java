// Stand-in for androidx.recyclerview.selection.ItemDetailsLookup (recyclerview-selection), written
// from this project's callers: a lookup maps a touch to the details of the item under it.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemDetailsLookup<K> {

    @Nullable
    public abstract ItemDetails<K> getItemDetails(@NonNull MotionEvent e);

    boolean overItem(@NonNull MotionEvent e) {
        ItemDetails<K> item = getItemDetails(e);
        return item != null && item.getPosition() != RecyclerView.NO_POSITION;
    }

    boolean overItemWithSelectionKey(@NonNull MotionEvent e) {
        return overItem(e) && getItemDetails(e).hasSelectionKey();
    }

    /** The position and selection key of one item. */
    public abstract static class ItemDetails<K> {

        public abstract int getPosition();

        @Nullable
        public abstract K getSelectionKey();

        public boolean hasSelectionKey() {
            return getSelectionKey() != null;
        }
    }
}
