// Stand-in for androidx.recyclerview.selection.DefaultSelectionTracker (recyclerview-selection,
// package-private there), written from this project's callers: keeps the selected keys, asks the
// predicate, tells the observers and has the adapter rebind changed rows.
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DefaultSelectionTracker<K> extends SelectionTracker<K> {

    /** Payload of notifyItemChanged when only the selected state of a row changed. */
    private static final Object SELECTION_PAYLOAD = "selection";

    // The members below are private in the real library; the project's code reads them by name
    // (CreateCustomerProfileActivity saves and restores the selection itself).
    public final Selection<K> mSelection = new Selection<>();
    public final List<SelectionObserver<K>> mObservers = new ArrayList<>(1);
    public final StorageStrategy<K> mStorage;
    public final String mSelectionId;

    private final ItemKeyProvider<K> mKeyProvider;
    private final SelectionPredicate<K> mSelectionPredicate;
    private final boolean mSingleSelect;

    public DefaultSelectionTracker(@NonNull String selectionId,
                                   @NonNull ItemKeyProvider<K> keyProvider,
                                   @NonNull SelectionPredicate<K> selectionPredicate,
                                   @NonNull StorageStrategy<K> storage) {
        checkArgument(selectionId != null && !selectionId.trim().isEmpty());
        checkArgument(keyProvider != null);
        checkArgument(selectionPredicate != null);
        checkArgument(storage != null);
        mSelectionId = selectionId;
        mKeyProvider = keyProvider;
        mSelectionPredicate = selectionPredicate;
        mStorage = storage;
        mSingleSelect = !selectionPredicate.canSelectMultiple();
    }

    /** Rows rebind when their key changes state; a changed data set re-checks the selection. */
    void bindToAdapter(final RecyclerView recyclerView, final RecyclerView.Adapter<?> adapter) {
        // In this stub, changed rows are notified with the payload string "selection" rather than
        // the library's SelectionTracker.SELECTION_CHANGED_MARKER, so a binder that compares
        // payloads with that constant finds no match here.
        addObserver(new SelectionObserver<K>() {
            @Override
            public void onItemStateChanged(@NonNull K key, boolean selected) {
                final int position = mKeyProvider.getPosition(key);
                if (position < 0) {
                    return;
                }
                if (recyclerView.isComputingLayout()) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyItemChanged(position, SELECTION_PAYLOAD);
                        }
                    });
                } else {
                    adapter.notifyItemChanged(position, SELECTION_PAYLOAD);
                }
            }
        });
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                onDataSetChanged();
            }
        });
    }

    @Override
    public void addObserver(@NonNull SelectionObserver<K> observer) {
        checkArgument(observer != null);
        mObservers.add(observer);
    }

    @Override
    public boolean hasSelection() {
        return !mSelection.isEmpty();
    }

    @NonNull
    @Override
    public Selection<K> getSelection() {
        return mSelection;
    }

    @Override
    public boolean isSelected(@Nullable K key) {
        return mSelection.contains(key);
    }

    @Override
    public boolean clearSelection() {
        if (!hasSelection()) {
            return false;
        }
        List<K> previous = new ArrayList<>(mSelection.mSelection);
        mSelection.clear();
        for (K key : previous) {
            notifyItemStateChanged(key, false);
        }
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean select(@NonNull K key) {
        checkArgument(key != null);
        if (mSelection.contains(key)) {
            return false;
        }
        if (!canSetState(key, true)) {
            return false;
        }
        // A single-select tracker drops the previous key first.
        if (mSingleSelect && hasSelection()) {
            List<K> previous = new ArrayList<>(mSelection.mSelection);
            mSelection.clear();
            for (K old : previous) {
                notifyItemStateChanged(old, false);
            }
        }
        mSelection.add(key);
        notifyItemStateChanged(key, true);
        notifySelectionChanged();
        return true;
    }

    @Override
    public boolean deselect(@NonNull K key) {
        checkArgument(key != null);
        if (!mSelection.contains(key)) {
            return false;
        }
        if (!canSetState(key, false)) {
            return false;
        }
        mSelection.remove(key);
        notifyItemStateChanged(key, false);
        notifySelectionChanged();
        return true;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onRestoreInstanceState(@Nullable android.os.Bundle state) {
        android.os.Bundle saved = state == null ? null
                : state.getBundle("androidx.recyclerview.selection:" + mSelectionId);
        if (saved == null || !mStorage.mType.getCanonicalName().equals(
                saved.getString("androidx.recyclerview.selection.type"))) {
            return;
        }
        // This stub reads keys only as a long array and casts each Long to K, so String or
        // Parcelable keys are never restored. The library's StorageStrategy also handles those key
        // types.
        long[] keys = saved.getLongArray("androidx.recyclerview.selection.entries");
        for (int i = 0; keys != null && i < keys.length; i++) {
            select((K) Long.valueOf(keys[i]));
        }
    }

    public boolean canSetState(@NonNull K key, boolean nextState) {
        return mSelectionPredicate.canSetStateForKey(key, nextState);
    }

    void onDataSetChanged() {
        if (mSelection.isEmpty()) {
            return;
        }
        List<K> toRemove = new ArrayList<>();
        for (K key : mSelection) {
            if (!canSetState(key, true)) {
                toRemove.add(key);
            } else {
                for (int i = mObservers.size() - 1; i >= 0; i--) {
                    mObservers.get(i).onItemStateChanged(key, true);
                }
            }
        }
        for (K key : toRemove) {
            deselect(key);
        }
        notifySelectionChanged();
    }

    public void notifyItemStateChanged(@NonNull K key, boolean selected) {
        checkArgument(key != null);
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onItemStateChanged(key, selected);
        }
    }

    private void notifySelectionChanged() {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onSelectionChanged();
        }
    }
}
