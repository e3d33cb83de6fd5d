// Stand-in for androidx.recyclerview.selection.StorageStrategy (recyclerview-selection), written
// from this project's callers: saves a selection of Long keys into a Bundle and reads it back.
package androidx.recyclerview.selection;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class StorageStrategy<K> {

    static final String SELECTION_ENTRIES = "androidx.recyclerview.selection.entries";
    static final String SELECTION_KEY_TYPE = "androidx.recyclerview.selection.type";

    /** The key class (private in the real library). */
    public final Class<K> mType;

    public StorageStrategy(@NonNull Class<K> type) {
        mType = type;
    }

    @Nullable
    public abstract Selection<K> asSelection(@NonNull Bundle state);

    @NonNull
    public abstract Bundle asBundle(@NonNull Selection<K> selection);

    String getKeyTypeName() {
        return mType.getCanonicalName();
    }

    @NonNull
    public static StorageStrategy<Long> createLongStorage() {
        return new LongStorageStrategy();
    }

    /** Long keys stored as a long[] (a private class in the real library). */
    public static class LongStorageStrategy extends StorageStrategy<Long> {

        public LongStorageStrategy() {
            super(Long.class);
        }

        @Nullable
        @Override
        public Selection<Long> asSelection(@NonNull Bundle state) {
            String keyType = state.getString(SELECTION_KEY_TYPE, null);
            if (keyType == null || !keyType.equals(getKeyTypeName())) {
                return null;
            }
            long[] stored = state.getLongArray(SELECTION_ENTRIES);
            if (stored == null) {
                return null;
            }
            Selection<Long> selection = new Selection<>();
            for (long key : stored) {
                selection.mSelection.add(key);
            }
            return selection;
        }

        @NonNull
        @Override
        public Bundle asBundle(@NonNull Selection<Long> selection) {
            Bundle bundle = new Bundle();
            bundle.putString(SELECTION_KEY_TYPE, getKeyTypeName());
            long[] value = new long[selection.size()];
            int i = 0;
            for (Long key : selection) {
                value[i++] = key;
            }
            bundle.putLongArray(SELECTION_ENTRIES, value);
            return bundle;
        }
    }
}
