// Stand-in for androidx.recyclerview.selection.StableIdKeyProvider (recyclerview-selection), written
// from this project's callers: the keys are the adapter's stable item ids.
package androidx.recyclerview.selection;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class StableIdKeyProvider extends ItemKeyProvider<Long> {

    private final RecyclerView mRecyclerView;

    public StableIdKeyProvider(@NonNull RecyclerView recyclerView) {
        super(SCOPE_CACHED);
        mRecyclerView = recyclerView;
    }

    @Override
    public int getPosition(@NonNull Long key) {
        // Rows on screen first, as the real provider only knows the attached views.
        for (int i = 0; i < mRecyclerView.getChildCount(); i++) {
            View child = mRecyclerView.getChildAt(i);
            RecyclerView.ViewHolder holder = mRecyclerView.getChildViewHolder(child);
            if (holder != null && holder.getItemId() == key && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                return holder.getAdapterPosition();
            }
        }
        RecyclerView.Adapter<?> adapter = mRecyclerView.getAdapter();
        if (adapter != null) {
            for (int position = 0; position < adapter.getItemCount(); position++) {
                if (adapter.getItemId(position) == key) {
                    return position;
                }
            }
        }
        return RecyclerView.NO_POSITION;
    }
}
