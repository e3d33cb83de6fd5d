// Stand-in for androidx.recyclerview.selection.MutableSelection (recyclerview-selection), written
// from this project's callers: a Selection the caller may copy into (SelectionTracker.copySelection).
package androidx.recyclerview.selection;

public final class MutableSelection<K> extends Selection<K> {

    @Override
    public void clear() {
        super.clear();
    }
}
