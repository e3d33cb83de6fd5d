/*
 * Reacts to the single-choice chip group of the search screen by writing the name filter or the
 * date range into the activity's shared fields. A name chip clears the date range, and the date
 * chip opens a range picker whose confirm button is handled by DateRangeSelectionListener.
 */
package app.search.filter;

import androidx.core.util.Pair;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.datepicker.MaterialDatePicker;

import java.time.Instant;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.search.FilterAndSearchActivity;

public final class ChipSelectionListener implements ChipGroup.OnCheckedChangeListener {
    public final FilterAndSearchActivity activity;

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkedId) {
        // A checkedId of -1 means no chip is checked, which clears the name filter in the else
        // branch.
        if (checkedId != -1) {
            Chip chip = (Chip) group.findViewById(checkedId);
            if (chip.getId() != R.id.selectDateChip) {
                activity.nameFilter = chip.getText().toString();
                ((Chip) activity.findViewById(R.id.selectDateChip)).setSelected(false);
                // A name filter and a date range are exclusive: picking a name chip drops any
                // range chosen before.
                activity.startDate = null;
                activity.endDate = null;
            } else {
                // Both ends default to the current instant, so with no earlier range the picker
                // opens on a one-day range of today.
                long startMillis = Instant.now().toEpochMilli();
                long endMillis = Instant.now().toEpochMilli();
                MaterialDatePicker.Builder<Pair<Long, Long>> builder = MaterialDatePicker.Builder.dateRangePicker();
                // Preselect the previously chosen range, or today when none was chosen
                Long startDate = activity.startDate;
                Long endDate = activity.endDate;
                builder.setSelection(new Pair<>(startDate != null ? startDate.longValue() : startMillis,
                        endDate != null ? endDate.longValue() : endMillis));
                MaterialDatePicker<Pair<Long, Long>> picker = builder.build();
                // The chosen range reaches the activity only through this listener, after the user
                // confirms.
                picker.addOnPositiveButtonClickListener(new DateRangeSelectionListener(chip, activity));
                picker.show(activity.getSupportFragmentManager(), "Picker");
                // The date chip is unchecked again, and its chosen state is shown through
                // setSelected in the confirm listener instead.
                chip.setChecked(false);
            }
        } else {
            activity.nameFilter = "";
        }
    }

    public ChipSelectionListener(FilterAndSearchActivity activity) {
        this.activity = activity;
    }
}
