// Stand-in for androidx.recyclerview.selection.StorageStrategy (recyclerview-selection), written
// from this project's callers: the key type of a tracker's selection (the project's code saves and
// restores the selection itself, naming the type by mType).
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;

public abstract class StorageStrategy<K> {

    /** The key class (private in the real library). */
    public final Class<K> mType;

    public StorageStrategy(@NonNull Class<K> type) {
        mType = type;
    }

    @NonNull
    public static StorageStrategy<Long> createLongStorage() {
        return new LongStorageStrategy();
    }

    /** Long keys (a private class in the real library). */
    public static class LongStorageStrategy extends StorageStrategy<Long> {

        public LongStorageStrategy() {
            super(Long.class);
        }
    }
}
