// Stand-in for androidx.recyclerview.selection.OnItemActivatedListener (recyclerview-selection),
// written from this project's callers: called for a tap on an item while nothing is selected.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

public interface OnItemActivatedListener<K> {

    boolean onItemActivated(@NonNull ItemDetailsLookup.ItemDetails<K> item, @NonNull MotionEvent e);
}
