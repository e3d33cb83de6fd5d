/*
 * Moves the welcome ViewPager forward one page, or calls openOnBoarding once the user moves past
 * the last page in the activity's layouts array.
 */
package app.onboarding;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.WelcomeActivity;

public final class NextSlideListener implements View.OnClickListener {
    public final WelcomeActivity activity;

    public NextSlideListener(WelcomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        WelcomeActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        ViewPager viewPager = (ViewPager) activity.findViewById(R.id.view_pager);
        Intrinsics.checkNotNull(viewPager);
        // With three layouts, pages 0 and 1 move to pages 1 and 2. On page 2 the target 3 is not
        // below 3, so onboarding opens.
        int currentItem = viewPager.getCurrentItem() + 1;
        int[] iArr = activity.layouts;
        if (iArr != null) {
            if (currentItem < iArr.length) {
                ViewPager viewPager2 = (ViewPager) activity.findViewById(R.id.view_pager);
                Intrinsics.checkNotNull(viewPager2);
                viewPager2.setCurrentItem(currentItem);
                return;
            }
            activity.openOnBoarding();
            return;
        }
        // A null layouts array throws an uninitialized-property exception instead of moving the
        // pager.
        Intrinsics.throwUninitializedPropertyAccessException("layouts");
        throw null;
    }
}
