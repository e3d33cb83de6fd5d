/*
 * Receives the range confirmed in the date picker opened by ChipSelectionListener. It stores both
 * raw ends on the activity and writes a readable label onto the chip that opened the picker.
 */
package app.search.filter;

import androidx.core.util.Pair;

import com.google.android.material.chip.Chip;
import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import app.business.listeners.DateFormats;

import org.gardeto.smb.invoice.search.FilterAndSearchActivity;

public final class DateRangeSelectionListener implements MaterialPickerOnPositiveButtonClickListener {
    public final Chip chip;
    public final FilterAndSearchActivity activity;

    @Override
    public final void onPositiveButtonClick(Object selection) {
        Pair range = (Pair) selection;
        chip.setSelected(true);
        // The stored values are the picker's raw millis. Only the label is rounded to the start of
        // each day.
        activity.startDate = (Long) range.first;
        activity.endDate = (Long) range.second;
        DateFormats.DateConverter formats = DateFormats.helper;
        Long start = (Long) range.first;
        // The range is rendered as "from  -  to", for example "03 Feb 24  -  10 Feb 24", with the
        // day-month-year pattern shown here.
        String from = formats.formatDate(formats.toStartOfDay(start.longValue()), "dd MMM yy");
        Long end = (Long) range.second;
        // Show the chosen range on the chip
        chip.setText(from + "  -  " + formats.formatDate(formats.toStartOfDay(end.longValue()), "dd MMM yy"));
    }

    public DateRangeSelectionListener(Chip chip, FilterAndSearchActivity activity) {
        this.chip = chip;
        this.activity = activity;
    }
}
