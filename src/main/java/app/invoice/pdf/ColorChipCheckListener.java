/*
 * When a color chip is checked, copies its label onto the color button and redraws the template
 * preview. An id of -1 means the group was cleared, and that case is skipped so the button keeps
 * its last label.
 */
package app.invoice.pdf;

import android.view.View;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;

import org.gardeto.smb.invoice.R;
import org.gardeto.smb.invoice.invoiceDetails.pdf.TemplateActivity;

public final class ColorChipCheckListener implements ChipGroup.OnCheckedChangeListener {
    public final TemplateActivity activity;

    public ColorChipCheckListener(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkId) {
        TemplateActivity templateActivity = this.activity;
        if (checkId != -1) {
            // The chip is looked up inside chipGroupColor by the checked id, not through the group
            // argument.
            View findViewById = ((ChipGroup) templateActivity.findViewById(R.id.chipGroupColor)).findViewById(checkId);

            Chip chip = (Chip) findViewById;
            ((MaterialButton) templateActivity.findViewById(R.id.btn_color)).setText(chip.getText().toString());
            templateActivity.updatePreview();
        }
    }
}
