package app.onboarding;

import android.view.MenuItem;

import androidx.navigation.NavController;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import j.o.c.h_2;

import org.gardeto.smb.invoice.MainActivity;
import org.gardeto.smb.invoice.R;

/**
 * Routes bottom navigation taps to their destinations. The notifications tab also clears its
 * badge.
 */
public final class BottomNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final NavController navController;
    public final MainActivity activity;

    public BottomNavListener(NavController navController, MainActivity activity) {
        this.navController = navController;
        this.activity = activity;
    }

    @Override
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        NavController navController = this.navController;
        MainActivity activity = this.activity;
        int i = MainActivity.MARKER;
        h_2.f(navController, "$navController");
        h_2.f(activity, "this$0");
        h_2.f(menuItem, "it");
        // Each item navigates to the destination with the same id, so menu ids and navigation
        // graph ids must stay equal.
        switch (menuItem.getItemId()) {
            case R.id.navigation_dashboard: {
                navController.e(R.id.navigation_dashboard, null, null);
                break;
            }
            case R.id.navigation_home: {
                navController.e(R.id.navigation_home, null, null);
                break;
            }
            case R.id.navigation_notifications: {
                navController.e(R.id.navigation_notifications, null, null);
                // Clears the badge shown on the notifications item.
                h.d.b.b.h.e_2 menuView = ((BottomNavigationView) activity.findViewById(R.id.nav_view)).f;
                menuView.e(R.id.navigation_notifications);
                // The notifications entry is fetched first, so it is removed from B only when one
                // exists.
                h.d.b.b.e.a_2 badge = menuView.B.get(R.id.navigation_notifications);
                menuView.e(R.id.navigation_notifications);
                h.d.b.b.h.b[] itemViews = menuView.p;
                h.d.b.b.h.b itemView = null;
                // itemViews may be null. In that case no item view is found and only the map entry
                // is touched.
                if (itemViews != null) {
                    for (h.d.b.b.h.b candidate : itemViews) {
                        if (candidate.getId() == R.id.navigation_notifications) {
                            itemView = candidate;
                            break;
                        }
                    }
                }
                if (itemView != null) {
                    itemView.c();
                }
                if (badge != null) {
                    menuView.B.remove(R.id.navigation_notifications);
                }
                break;
            }
            // Unknown ids are still reported as handled, but nothing navigates.
            default:
                return true;
        }
        // Returning true makes the bar show the tapped item as selected.
        return true;
    }
}
