/*
 * When a font chip is checked, copies its label onto the font button and redraws the template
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

public final class FontChipCheckListener implements ChipGroup.OnCheckedChangeListener {
    public final TemplateActivity activity;

    public FontChipCheckListener(TemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, int checkId) {
        TemplateActivity templateActivity = this.activity;
        if (checkId != -1) {
            // The chip is looked up inside chipGroupFont by the checked id, not through the group
            // argument.
            View findViewById = ((ChipGroup) templateActivity.findViewById(R.id.chipGroupFont)).findViewById(checkId);

            Chip chip = (Chip) findViewById;
            ((MaterialButton) templateActivity.findViewById(R.id.btn_font)).setText(chip.getText().toString());
            templateActivity.updatePreview();
        }
    }
}
