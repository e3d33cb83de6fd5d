package app.invoice.ui;

import androidx.recyclerview.selection.SelectionTracker;

import kotlin.math.MathKt;

/**
 * Single-choice selection, limited to keys that have a position.
 */
public final class SingleKeySelectionPredicate extends SelectionTracker.SelectionPredicate<Long> {

    public SingleKeySelectionPredicate() {
        super();
    }

    /**
     * Key must be non-null because it is unboxed. A negative key (the sign is -1) can be neither
     * selected nor cleared.
     */
    @Override
    public boolean canSetStateForKey(Long key, boolean nextState) {
        return MathKt.getSign(key.longValue()) != -1;
    }

    @Override
    public boolean canSelectMultiple() {
        // Only one key can be selected at a time.
        return false;
    }

    @Override
    public boolean canSetStateAtPosition(int position, boolean nextState) {
        return true;
    }
}
