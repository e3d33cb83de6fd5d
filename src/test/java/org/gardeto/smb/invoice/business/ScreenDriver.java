package org.gardeto.smb.invoice.business;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.time.Duration;
import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import app.business.listeners.BusinessProfileEditSheet;
import kotlinx.coroutines.GlobalScope;

import org.gardeto.smb.invoice.FileProviderReset;
import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.database.InvoiceDatabase;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** What the screen tests do as a user: type, tap, long-press, edit through a sheet, pick a date, wait, read rows. */
public final class ScreenDriver {
    private ScreenDriver() { }

    /** Runs the main looper (Room posts its LiveData there) until the condition holds, for up to 10 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (long end = System.nanoTime() + 10_000_000_000L; System.nanoTime() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) return;
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        fail("timed out waiting for " + what);
    }

    public static void waitFor(BooleanSupplier condition) { waitFor("the condition", condition); }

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
        touch(list, list.findViewHolderForAdapterPosition(position).itemView, heldMillis);
    }

    /** A touch on a list row held for the given time, as the selection library reads it. */
    public static void touch(RecyclerView list, View row, long heldMillis) {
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

    /** First column of the first row of a query on the app's database, as text (null if no row). */
    public static String query(String sql, Object... args) {
        try (Cursor c = InvoiceDatabase.INSTANCE.getOpenHelper().getReadableDatabase().query(sql, args)) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The fragment of this type the activity holds, or null. */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** Opens the edit sheet behind an icon, types the value and presses save. */
    public static void editThroughSheet(FragmentActivity a, int iconId, String value) {
        a.findViewById(iconId).performClick();
        waitFor("the edit sheet", () -> fragment(a, BusinessProfileEditSheet.class) != null);
        View sheet = fragment(a, BusinessProfileEditSheet.class).requireView();
        type(sheet, R.id.editText, value);
        sheet.findViewById(R.id.save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Confirms the shown date picker, after tapping day 15 of its month when asked. */
    public static void confirmPicker(FragmentActivity a, boolean pickDay15) {
        waitFor("the date picker", () -> a.getSupportFragmentManager().findFragmentByTag("Picker") != null);
        DialogFragment picker = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("Picker");
        View root = picker.getDialog().getWindow().getDecorView();
        if (pickDay15) {
            AdapterView<?> grid = (AdapterView<?>) find(root, v -> v.getClass().getSimpleName().equals("MaterialCalendarGridView"));
            for (int i = 0; i < grid.getCount(); i++) {
                Object day = grid.getItemAtPosition(i);
                if (day instanceof Long && Instant.ofEpochMilli((Long) day).atZone(ZoneOffset.UTC).getDayOfMonth() == 15) {
                    grid.performItemClick(null, i, i);
                }
            }
        }
        root.findViewById(com.google.android.material.R.id.confirm_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The first view of the tree (depth first) that is the one wanted, or null. */
    public static View find(View v, Predicate<View> wanted) {
        if (wanted.test(v)) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), wanted);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * A fresh database, view models built for this test's Application (lifecycle 2.2 keeps the
     * first one in a static factory), and FileProvider roots of this test's folders.
     */
    public static void freshStart() {
        try { FileProviderReset.reset(); } catch (Exception e) { throw new AssertionError(e); }
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        closeDatabase();
    }

    /** freshStart(), then the app's database opened anew for writing. */
    public static SupportSQLiteDatabase freshDatabase() {
        freshStart();
        return InvoiceDatabase.companion.getDatabase(RuntimeEnvironment.getApplication(), GlobalScope.INSTANCE)
                .getOpenHelper().getWritableDatabase();
    }

    public static void closeDatabase() {
        if (InvoiceDatabase.INSTANCE != null) InvoiceDatabase.INSTANCE.close();
        InvoiceDatabase.INSTANCE = null;
    }
}
