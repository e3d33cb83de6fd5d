/*
 * Routes bottom-navigation selections to NavController destinations whose ids match the menu item
 * ids. Choosing the notifications item also clears that item's badge on the activity's nav_view.
 * Every path returns true, so the view always marks the tapped item as selected.
 */
package app.onboarding;

import android.view.MenuItem;

import androidx.navigation.NavController;

import com.google.android.material.badge.BadgeDrawable;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.MainActivity;
import org.gardeto.smb.invoice.R;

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
        // These Kotlin checks throw NullPointerException if the captured controller, the activity
        // or the menu item is null.
        Intrinsics.checkNotNullParameter(navController, "$navController");
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(menuItem, "it");
        switch (menuItem.getItemId()) {
            case R.id.navigation_dashboard: {
                // Each destination id reuses its menu item id, so the menu and the navigation
                // graph must keep matching ids. Null arguments and options give a plain
                // navigation.
                navController.navigate(R.id.navigation_dashboard, null, null);
                break;
            }
            case R.id.navigation_home: {
                navController.navigate(R.id.navigation_home, null, null);
                break;
            }
            case R.id.navigation_notifications: {
                navController.navigate(R.id.navigation_notifications, null, null);
                // Clears the badge shown on the notifications item.
                BottomNavigationView menuView = (BottomNavigationView) activity.findViewById(R.id.nav_view);
                // The notifications entry is fetched first, so it is removed only when one
                // exists.
                BadgeDrawable badge = menuView.getBadge(R.id.navigation_notifications);
                if (badge != null) {
                    menuView.removeBadge(R.id.navigation_notifications);
                }
                break;
            }
            default:
                // Unknown ids navigate nowhere but are still reported as handled.
                return true;
        }
        return true;
    }
}
