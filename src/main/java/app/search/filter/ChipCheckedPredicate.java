/*
 * Tests whether a view is a checked chip, as a singleton Kotlin one-argument function used to
 * filter a chip group's children.
 */
package app.search.filter;

import android.view.View;

import com.google.android.material.chip.Chip;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ChipCheckedPredicate extends Lambda<Boolean> implements Function1<View, Boolean> {
    public static final ChipCheckedPredicate INSTANCE = new ChipCheckedPredicate();

    @Override
    public Boolean invoke(View view) {
        // The cast assumes every child passed in is a Chip.
        return ((Chip) view).isChecked();
    }

    public ChipCheckedPredicate() {
        super(1);
    }
}
