// Stand-in for androidx.recyclerview.selection.TouchInputHandler and its gesture routing
// (recyclerview-selection, package-private there), written from this project's callers: turns
// long-presses and taps on the RecyclerView into selection changes and item activation.
package androidx.recyclerview.selection;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

final class TouchInputHandler<K> implements RecyclerView.OnItemTouchListener {

    private final RecyclerView mRecyclerView;
    private final SelectionTracker<K> mTracker;
    private final ItemDetailsLookup<K> mDetailsLookup;
    private final SelectionTracker.SelectionPredicate<K> mSelectionPredicate;
    private final OnItemActivatedListener<K> mOnItemActivatedListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;

    private MotionEvent mDownEvent;
    private boolean mLongPressDone;
    private final Runnable mLongPress = new Runnable() {
        @Override
        public void run() {
            if (mDownEvent != null && !mLongPressDone) {
                mLongPressDone = true;
                onLongPress(mDownEvent);
            }
        }
    };

    TouchInputHandler(RecyclerView recyclerView,
                      SelectionTracker<K> tracker,
                      ItemDetailsLookup<K> detailsLookup,
                      SelectionTracker.SelectionPredicate<K> selectionPredicate,
                      OnItemActivatedListener<K> onItemActivatedListener) {
        mRecyclerView = recyclerView;
        mTracker = tracker;
        mDetailsLookup = detailsLookup;
        mSelectionPredicate = selectionPredicate;
        mOnItemActivatedListener = onItemActivatedListener;
        mTouchSlop = ViewConfiguration.get(recyclerView.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                reset();
                mDownEvent = MotionEvent.obtain(e);
                mHandler.postDelayed(mLongPress, ViewConfiguration.getLongPressTimeout());
                return false;
            case MotionEvent.ACTION_MOVE:
                if (mDownEvent != null && !mLongPressDone
                        && (Math.abs(e.getX() - mDownEvent.getX()) > mTouchSlop
                        || Math.abs(e.getY() - mDownEvent.getY()) > mTouchSlop)) {
                    reset();
                }
                return false;
            case MotionEvent.ACTION_UP:
                if (mDownEvent == null) {
                    return false;
                }
                mHandler.removeCallbacks(mLongPress);
                boolean handled;
                if (mLongPressDone) {
                    handled = true;
                } else if (e.getEventTime() - e.getDownTime() >= ViewConfiguration.getLongPressTimeout()) {
                    // The finger stayed down long enough, though the looper did not run meanwhile.
                    onLongPress(mDownEvent);
                    handled = true;
                } else {
                    handled = onSingleTapUp(e);
                }
                reset();
                return handled;
            case MotionEvent.ACTION_CANCEL:
                reset();
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Only reached after onInterceptTouchEvent claimed an ACTION_UP; nothing is left to do.
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        if (disallowIntercept) {
            reset();
        }
    }

    private void reset() {
        mHandler.removeCallbacks(mLongPress);
        if (mDownEvent != null) {
            mDownEvent.recycle();
            mDownEvent = null;
        }
        mLongPressDone = false;
    }

    /**
     * Unlike the library, a tap has no range extension (for example with shift held). It only
     * toggles the tapped key or activates the item.
     */
    private boolean onSingleTapUp(@NonNull MotionEvent e) {
        if (!mDetailsLookup.overItemWithSelectionKey(e)) {
            // A tap outside every item clears the selection.
            mTracker.clearSelection();
            return false;
        }
        ItemDetailsLookup.ItemDetails<K> item = mDetailsLookup.getItemDetails(e);
        if (mTracker.hasSelection()) {
            K key = item.getSelectionKey();
            if (mTracker.isSelected(key)) {
                mTracker.deselect(key);
            } else {
                mTracker.select(key);
            }
            return true;
        }
        return mOnItemActivatedListener.onItemActivated(item, e);
    }

    /**
     * After the first long-press selection, the library starts a drag gesture when the predicate
     * allows several items. Here the long-press selects just that item and gives haptic feedback.
     */
    private void onLongPress(@NonNull MotionEvent e) {
        if (!mDetailsLookup.overItemWithSelectionKey(e)) {
            return;
        }
        ItemDetailsLookup.ItemDetails<K> item = mDetailsLookup.getItemDetails(e);
        K key = item.getSelectionKey();
        if (!mTracker.isSelected(key) && mSelectionPredicate.canSetStateForKey(key, true)) {
            if (mTracker.select(key)) {
                mRecyclerView.performHapticFeedback(android.view.HapticFeedbackConstants.LONG_PRESS);
            }
        }
    }
}
