// Stand-in for androidx.recyclerview.selection.DefaultSelectionTracker (recyclerview-selection,
// package-private there), written from this project's callers: keeps the selected keys, asks the
// predicate, tells the observers and has the adapter rebind changed rows.
package androidx.recyclerview.selection;

import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public class DefaultSelectionTracker<K> extends SelectionTracker<K> {

    private static final String TAG = "DefaultSelectionTracker";
    private static final String EXTRA_SELECTION_PREFIX = "androidx.recyclerview.selection";

    // The members below are private in the real library; the project's code reads them by name.
    public final Selection<K> mSelection = new Selection<>();
    public final List<SelectionObserver<K>> mObservers = new ArrayList<>(1);
    public final ItemKeyProvider<K> mKeyProvider;
    public final SelectionPredicate<K> mSelectionPredicate;
    public final StorageStrategy<K> mStorage;
    public final boolean mSingleSelect;
    public final String mSelectionId;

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
        addObserver(new SelectionObserver<K>() {
            @Override
            public void onItemStateChanged(@NonNull K key, boolean selected) {
                final int position = mKeyProvider.getPosition(key);
                if (position < 0) {
                    Log.w(TAG, "Item change notification received for unknown item: " + key);
                    return;
                }
                if (recyclerView.isComputingLayout()) {
                    recyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
                        }
                    });
                } else {
                    adapter.notifyItemChanged(position, SELECTION_CHANGED_MARKER);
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
    public void copySelection(@NonNull MutableSelection<K> dest) {
        dest.copyFrom(mSelection);
    }

    @Override
    public boolean isSelected(@Nullable K key) {
        return mSelection.contains(key);
    }

    @Override
    public boolean setItemsSelected(@NonNull Iterable<K> keys, boolean selected) {
        boolean changed = setItemsSelectedQuietly(keys, selected);
        notifySelectionChanged();
        return changed;
    }

    private boolean setItemsSelectedQuietly(@NonNull Iterable<K> keys, boolean selected) {
        boolean changed = false;
        for (K key : keys) {
            boolean itemChanged = selected
                    ? canSetState(key, true) && mSelection.add(key)
                    : canSetState(key, false) && mSelection.remove(key);
            if (itemChanged) {
                notifyItemStateChanged(key, selected);
            }
            changed |= itemChanged;
        }
        return changed;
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
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onSelectionCleared();
        }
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

    public boolean canSetState(@NonNull K key, boolean nextState) {
        return mSelectionPredicate.canSetStateForKey(key, nextState);
    }

    void onDataSetChanged() {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onSelectionRefresh();
        }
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

    public void notifySelectionChanged() {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onSelectionChanged();
        }
    }

    private void notifySelectionRestored() {
        for (int i = mObservers.size() - 1; i >= 0; i--) {
            mObservers.get(i).onSelectionRestored();
        }
    }

    private String getInstanceStateKey() {
        return EXTRA_SELECTION_PREFIX + ":" + mSelectionId;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle state) {
        if (mSelection.isEmpty()) {
            return;
        }
        state.putBundle(getInstanceStateKey(), mStorage.asBundle(mSelection));
    }

    @Override
    public void onRestoreInstanceState(@Nullable Bundle state) {
        if (state == null) {
            return;
        }
        Bundle selectionState = state.getBundle(getInstanceStateKey());
        if (selectionState == null) {
            return;
        }
        Selection<K> selection = mStorage.asSelection(selectionState);
        if (selection != null && !selection.isEmpty()) {
            setItemsSelectedQuietly(selection.mSelection, true);
            notifySelectionRestored();
        }
    }
}
