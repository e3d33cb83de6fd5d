// Stand-in for androidx.recyclerview.selection.MutableSelection (recyclerview-selection), written
// from this project's callers: a Selection the caller may copy into (SelectionTracker.copySelection).
package androidx.recyclerview.selection;

public final class MutableSelection<K> extends Selection<K> {

    @Override
    public boolean add(K key) {
        return super.add(key);
    }

    @Override
    public boolean remove(K key) {
        return super.remove(key);
    }

    @Override
    public void clear() {
        super.clear();
    }
}
