/*
 * Bottom sheet for extending an invoice's due date. It shows the invoice name and current due date
 * and offers one checkable chip per entry of extend_due_by_values. The fragment holds the state
 * its listeners share, with selectedDueDate starting at the invoice's due date, and it passes
 * itself to the chip, save and cancel listeners. onCreateView inflates the view into rootView, and
 * onViewCreated then reads it, relying on the fragment lifecycle to call them in that order.
 */
package app.invoice.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipDrawable;
import com.google.android.material.chip.ChipGroup;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import kotlin.collections.ArraysKt;
import org.gardeto.smb.invoice.R;

public final class EditDueDateBottomSheet extends BottomSheetDialogFragment {
    public static final int DEFAULT_INDEX = 0;

    @NonNull
    public String invoiceName;
    @NonNull
    public String invoiceId;
    @NonNull
    public Instant invoiceDueDate;
    @Nullable
    public Instant initialDueDate;
    /**
     * Starts equal to invoiceDueDate; the from-date text is formatted from this field.
     */
    @Nullable
    public Instant selectedDueDate;
    public View rootView;

    public EditDueDateBottomSheet(
            @NonNull String invoiceId,
            @NonNull String invoiceName,
            @NonNull Instant invoiceDueDate,
            @Nullable Instant initialDueDate
    ) {
        this.invoiceId = invoiceId;
        this.invoiceName = invoiceName;
        this.invoiceDueDate = invoiceDueDate;
        this.initialDueDate = initialDueDate;
        this.selectedDueDate = invoiceDueDate;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_bottom_sheet_edit_due_date, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        if (dialog != null) {
            // This is set before the dialog is shown, so the listener takes effect on the first
            // show.
            dialog.setOnShowListener(BottomSheetExpander.INSTANCE);
        }
        TextView label = (rootView == null) ? null : rootView.findViewById(R.id.label);
        label.setText(getResources().getString(R.string.extend_due_date_for, this.invoiceName));
        TextView fromDateText = rootView.findViewById(R.id.fromDate);

        ZonedDateTime zonedDueDate = (this.selectedDueDate == null) ? null : this.selectedDueDate.atZone(ZoneId.systemDefault());
        LocalDateTime localDueDate = (zonedDueDate == null) ? null : zonedDueDate.toLocalDateTime();
        // The date is moved to the device zone and then formatted as day, short month name and
        // four-digit year, with the month name in the default locale.
        String dateText = DateTimeFormatter.ofPattern("dd-MMM-yyyy").format(localDueDate);
        fromDateText.setText(dateText);
        String[] extendByValues = getResources().getStringArray(R.array.extend_due_by_values);

        ChipGroup chipGroupDueDate = rootView.findViewById(R.id.chipGroupDueDate);

        // Clearing first keeps chips left in the layout or from an earlier call from sitting
        // beside the new ones.
        chipGroupDueDate.removeAllViews();

        for (String value : extendByValues) {
            Chip chipDueDate = new Chip(requireContext(), null);
            chipDueDate.setText(value);
            chipDueDate.setChipDrawable(ChipDrawable.createFromResource(requireContext(), R.xml.chip_resource));
            chipDueDate.setEnsureMinTouchTargetSize(false);
            // Each chip's id is its value's position in the array, so the first value gets id 0
            // and the third gets id 2, and a checked id indexes extendByValues.
            chipDueDate.setId(ArraysKt.indexOf(extendByValues, value));
            chipDueDate.setCheckable(true);
            chipGroupDueDate.addView(chipDueDate);
        }

        ((ChipGroup) rootView.findViewById(R.id.chipGroupDueDate))
                .setOnCheckedChangeListener(new DueDateChipListener(this));
        rootView.findViewById(R.id.save)
                .setOnClickListener(new DateFilterClickListener(this));
        rootView.findViewById(R.id.cancel)
                .setOnClickListener(new CloseClickListener(this));
    }
}
