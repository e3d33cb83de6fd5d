// Stand-in for androidx.recyclerview.selection.Selection (recyclerview-selection), written from this
// project's callers: the set of selected keys, in selection order.
package androidx.recyclerview.selection;

import androidx.annotation.NonNull;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Set;

public class Selection<K> implements Iterable<K> {

    /** The selected keys (package-private in the real library). */
    public final Set<K> mSelection;

    public Selection() {
        mSelection = new LinkedHashSet<>();
    }

    public boolean contains(K key) {
        return mSelection.contains(key);
    }

    @NonNull
    @Override
    public Iterator<K> iterator() {
        return mSelection.iterator();
    }

    public int size() {
        return mSelection.size();
    }

    public boolean isEmpty() {
        return mSelection.isEmpty();
    }

    boolean add(K key) {
        return mSelection.add(key);
    }

    boolean remove(K key) {
        return mSelection.remove(key);
    }

    void clear() {
        mSelection.clear();
    }
}
