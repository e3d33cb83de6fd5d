package org.gardeto.smb.invoice.business;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlinx.coroutines.GlobalScope;

import org.gardeto.smb.invoice.database.InvoiceDatabase;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** What the business and address tests do as a user: type, tap, long-press, wait, read rows. */
public final class ScreenDriver {
    private ScreenDriver() { }

    /** Runs the main looper (Room posts its LiveData there) until the condition holds. */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        fail("timed out waiting for " + what);
    }

    public static void type(View screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A short touch on the row at the position: activates it, or toggles it while rows are selected. */
    public static void tap(RecyclerView list, int position) { touch(list, position, 10); }

    /** A touch held past the long-press time: selects the row. */
    public static void longPress(RecyclerView list, int position) { touch(list, position, 1000); }

    private static void touch(RecyclerView list, int position, long heldMillis) {
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        float x = row.getX() + row.getWidth() / 2f, y = row.getY() + row.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + heldMillis, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows of a query on the app's database, one "a|b|c" string each. */
    public static List<String> rows(String sql) {
        List<String> rows = new ArrayList<>();
        try (Cursor c = InvoiceDatabase.companion.getDatabase(RuntimeEnvironment.getApplication(), GlobalScope.INSTANCE).getOpenHelper().getReadableDatabase().query(sql)) {
            while (c.moveToNext()) {
                StringBuilder row = new StringBuilder();
                for (int i = 0; i < c.getColumnCount(); i++) row.append(i == 0 ? "" : "|").append(c.getString(i));
                rows.add(row.toString());
            }
        }
        return rows;
    }

    /**
     * A fresh database, view models built for this test's Application (lifecycle 2.2 keeps the
     * first one in a static factory), and Activity contexts with a display (UiHelper.createAdView).
     */
    public static void freshStart() {
        System.setProperty("robolectric.createActivityContexts", "true");
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        closeDatabase();
    }

    public static void closeDatabase() {
        if (InvoiceDatabase.INSTANCE != null) InvoiceDatabase.INSTANCE.close();
        InvoiceDatabase.INSTANCE = null;
    }
}
