// Stand-in for androidx.recyclerview.selection.SelectionTracker (recyclerview-selection), written
// from this project's callers: the tracker API, its Builder, observer and predicate types.
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SelectionTracker<K> {

    public abstract void addObserver(@NonNull SelectionObserver<K> observer);

    public abstract boolean hasSelection();

    @NonNull
    public abstract Selection<K> getSelection();

    public abstract boolean isSelected(@Nullable K key);

    public abstract boolean clearSelection();

    public abstract boolean select(@NonNull K key);

    public abstract boolean deselect(@NonNull K key);

    /** Selects again the keys that the activity saved under this tracker's id. */
    public abstract void onRestoreInstanceState(@Nullable android.os.Bundle state);

    /** Told of every change of the selection. */
    public abstract static class SelectionObserver<K> {

        public void onItemStateChanged(@NonNull K key, boolean selected) {
        }

        public void onSelectionChanged() {
        }
    }

    /** Decides which keys may be selected, and whether more than one may be. */
    public abstract static class SelectionPredicate<K> {

        public abstract boolean canSetStateForKey(@NonNull K key, boolean nextState);

        public abstract boolean canSetStateAtPosition(int position, boolean nextState);

        public abstract boolean canSelectMultiple();
    }

    /** Builds a tracker bound to one RecyclerView. */
    public static final class Builder<K> {

        final RecyclerView mRecyclerView;
        private final RecyclerView.Adapter<?> mAdapter;
        private final String mSelectionId;
        private final StorageStrategy<K> mStorage;
        private final ItemKeyProvider<K> mKeyProvider;
        private final ItemDetailsLookup<K> mDetailsLookup;
        private SelectionPredicate<K> mSelectionPredicate = SelectionPredicates.createSelectAnything();
        /**
         * The library's Builder keeps the same default, an activation listener that returns false,
         * so taps on items with no selection are left unhandled unless a listener is set.
         */
        private OnItemActivatedListener<K> mOnItemActivatedListener = new OnItemActivatedListener<K>() {
            @Override
            public boolean onItemActivated(@NonNull ItemDetailsLookup.ItemDetails<K> item,
                                           @NonNull android.view.MotionEvent e) {
                return false;
            }
        };

        public Builder(@NonNull String selectionId,
                       @NonNull RecyclerView recyclerView,
                       @NonNull ItemKeyProvider<K> keyProvider,
                       @NonNull ItemDetailsLookup<K> detailsLookup,
                       @NonNull StorageStrategy<K> storageStrategy) {
            checkArgument(selectionId != null && !selectionId.trim().isEmpty());
            checkArgument(recyclerView != null);
            mSelectionId = selectionId;
            mRecyclerView = recyclerView;
            mAdapter = recyclerView.getAdapter();
            checkArgument(mAdapter != null);
            checkArgument(keyProvider != null);
            checkArgument(detailsLookup != null);
            checkArgument(storageStrategy != null);
            mKeyProvider = keyProvider;
            mDetailsLookup = detailsLookup;
            mStorage = storageStrategy;
        }

        @NonNull
        public Builder<K> withSelectionPredicate(@NonNull SelectionPredicate<K> predicate) {
            checkArgument(predicate != null);
            mSelectionPredicate = predicate;
            return this;
        }

        @NonNull
        public Builder<K> withOnItemActivatedListener(@NonNull OnItemActivatedListener<K> listener) {
            checkArgument(listener != null);
            mOnItemActivatedListener = listener;
            return this;
        }

        @NonNull
        public SelectionTracker<K> build() {
            DefaultSelectionTracker<K> tracker =
                    new DefaultSelectionTracker<>(mSelectionId, mKeyProvider, mSelectionPredicate, mStorage);
            tracker.bindToAdapter(mRecyclerView, mAdapter);
            mRecyclerView.addOnItemTouchListener(new TouchInputHandler<>(
                    mRecyclerView, tracker, mDetailsLookup, mSelectionPredicate, mOnItemActivatedListener));
            return tracker;
        }
    }

    static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
