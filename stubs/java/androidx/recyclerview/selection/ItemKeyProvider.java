// Stand-in for androidx.recyclerview.selection.ItemKeyProvider (recyclerview-selection), written
// from this project's callers: maps adapter positions to selection keys and back.
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class ItemKeyProvider<K> {

    /** Keys of every item can be looked up. */
    public static final int SCOPE_MAPPED = 0;

    /** Only keys of items currently laid out can be looked up. */
    public static final int SCOPE_CACHED = 1;

    private final int mScope;

    protected ItemKeyProvider(int scope) {
        if (scope != SCOPE_MAPPED && scope != SCOPE_CACHED) {
            throw new IllegalArgumentException("Unknown scope " + scope);
        }
        mScope = scope;
    }

    final boolean hasAccess(int scope) {
        return scope == mScope;
    }

    @Nullable
    public abstract K getKey(int position);

    public abstract int getPosition(@NonNull K key);
}
