// Stand-in for androidx.recyclerview.selection.ItemKeyProvider (recyclerview-selection), written
// from this project's callers: finds the adapter position of a selection key.
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;

public abstract class ItemKeyProvider<K> {

    /** Only keys of items currently laid out can be looked up. */
    public static final int SCOPE_CACHED = 1;

    protected ItemKeyProvider(int scope) {
    }

    public abstract int getPosition(@NonNull K key);
}
