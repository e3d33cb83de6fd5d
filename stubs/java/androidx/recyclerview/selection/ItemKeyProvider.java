// Stand-in for androidx.recyclerview.selection.ItemKeyProvider (recyclerview-selection), written
// from this project's callers: maps adapter positions to selection keys and back.
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemKeyProvider<K> {

    /** Only keys of items currently laid out can be looked up. */
    public static final int SCOPE_CACHED = 1;

    protected ItemKeyProvider(int scope) {
    }

    @Nullable
    public abstract K getKey(int position);

    public abstract int getPosition(@NonNull K key);
}
