/*
 * Commits the item edit sheet's work to invoiceDetailsOriginal when its save is pressed. It checks
 * three validity flags in a fixed order: tax, then charge, then price; a fragment field that was
 * never set throws instead of failing the check. On success it copies every edited price, tax and
 * charge value from the working invoiceDetails, rereads the fields of the tab on screen, and then
 * notifies the sheet's change listener if one is set.
 */
package app.invoice.ui;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.tabs.TabLayout;

import app.invoice.dao.InvoiceDetail;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.R;

/**
 * Save handler for EditInvoiceItemSheet. Edits are committed to invoiceDetailsOriginal only when the tax, charge
 * and price fragments all report valid. Otherwise a toast is shown and nothing changes.
 */
public final class SaveTaxChargeListener implements View.OnClickListener {
    /**
     * The sheet whose fragments, working copy and committed detail are read and written.
     */
    public final EditInvoiceItemSheet owner;

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        EditTaxFragment editTaxFragment = owner.editTaxFragment;
        // Reused by each tab branch to hold its last field, which is looked up only when the sheet
        // has a view.
        View lastFieldView = null;
        if (editTaxFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTaxFragment");
            throw null;
        }
        // These are plain fields on the fragments, not fresh checks; PriceDetailsFragment sets its
        // flag in its constructor and in onPause, so while its tab is showing the flag is the one
        // from its last pause or from construction.
        if (editTaxFragment.valid) {
            // Reached only after the tax flag passed, so an unset charge fragment throws only once
            // tax is valid.
            EditChargeFragment editChargeFragment = owner.chargeFragment;
            if (editChargeFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chargeFragment");
                throw null;
            }
            if (editChargeFragment.isValid) {
                // Likewise, an unset priceDetailsFragment throws only when both the tax and charge
                // flags are true.
                PriceDetailsFragment priceDetailsFragment = owner.priceDetailsFragment;
                if (priceDetailsFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("priceDetailsFragment");
                    throw null;
                }
                if (priceDetailsFragment.valid) {
                    // Every edited value is copied first, so tabs that are not on screen keep what
                    // was entered on them. The selected tab's fields are then reread from its
                    // views below and overwrite these copies, so for that tab the view text wins
                    // over the working copy.
                    owner.invoiceDetailsOriginal.unitPrice = owner.invoiceDetails.unitPrice;
                    owner.invoiceDetailsOriginal.totalUnits = owner.invoiceDetails.totalUnits;
                    // The discount copied here, like the other price values, may be overwritten
                    // below if the price tab is selected.
                    owner.invoiceDetailsOriginal.itemDiscountAmount = owner.invoiceDetails.itemDiscountAmount;
                    owner.invoiceDetailsOriginal.charge1Amount = owner.invoiceDetails.charge1Amount;
                    owner.invoiceDetailsOriginal.charge1Name = owner.invoiceDetails.charge1Name;
                    owner.invoiceDetailsOriginal.charge2Amount = owner.invoiceDetails.charge2Amount;
                    owner.invoiceDetailsOriginal.charge2Name = owner.invoiceDetails.charge2Name;
                    owner.invoiceDetailsOriginal.charge3Amount = owner.invoiceDetails.charge3Amount;
                    owner.invoiceDetailsOriginal.charge3Name = owner.invoiceDetails.charge3Name;
                    owner.invoiceDetailsOriginal.charge4Amount = owner.invoiceDetails.charge4Amount;
                    owner.invoiceDetailsOriginal.charge4Name = owner.invoiceDetails.charge4Name;
                    owner.invoiceDetailsOriginal.charge5Amount = owner.invoiceDetails.charge5Amount;
                    owner.invoiceDetailsOriginal.charge5Name = owner.invoiceDetails.charge5Name;
                    // Tax slots follow the same name-and-amount pattern as the five charge slots;
                    // 23 fields in all are copied: three price values and ten each for charges and
                    // taxes.
                    owner.invoiceDetailsOriginal.tax1Amount = owner.invoiceDetails.tax1Amount;
                    owner.invoiceDetailsOriginal.tax1Name = owner.invoiceDetails.tax1Name;
                    owner.invoiceDetailsOriginal.tax2Amount = owner.invoiceDetails.tax2Amount;
                    owner.invoiceDetailsOriginal.tax2Name = owner.invoiceDetails.tax2Name;
                    owner.invoiceDetailsOriginal.tax3Amount = owner.invoiceDetails.tax3Amount;
                    owner.invoiceDetailsOriginal.tax3Name = owner.invoiceDetails.tax3Name;
                    owner.invoiceDetailsOriginal.tax4Amount = owner.invoiceDetails.tax4Amount;
                    owner.invoiceDetailsOriginal.tax4Name = owner.invoiceDetails.tax4Name;
                    owner.invoiceDetailsOriginal.tax5Amount = owner.invoiceDetails.tax5Amount;
                    owner.invoiceDetailsOriginal.tax5Name = owner.invoiceDetails.tax5Name;
                    // The tab strip lives in the sheet's own view, so the selected tab is read
                    // from there, not from any fragment.
                    View tabsRoot = owner.getView();
                    // getSelectedTabPosition returns -1 when no tab is selected, which falls to
                    // the no-reread case.
                    int selectedTabPosition = ((TabLayout) (tabsRoot == null ? null : tabsRoot.findViewById(R.id.tabs)))
                            .getSelectedTabPosition();
                    // Position 0 rereads the price tab, 1 the tax tab and 2 the charge tab; any
                    // other position rereads nothing, leaving only the copies above.
                    if (selectedTabPosition != 0) {
                        if (selectedTabPosition != 1) {
                            if (selectedTabPosition == 2) {
                                InvoiceDetail details = owner.invoiceDetailsOriginal;
                                View charge1AmountRoot = owner.getView();
                                // Charge amounts go through parseAmount. Charge names are stored
                                // as the raw text, so an empty field saves as an empty string.
                                details.charge1Amount = owner.parseAmount(String.valueOf(((AppCompatEditText) (charge1AmountRoot == null ? null : charge1AmountRoot.findViewById(R.id.textCharge1Amount))).getText()));
                                View charge1NameRoot = owner.getView();
                                // The fields are found by id through owner.getView, the whole
                                // sheet, so they must be in the sheet's current view hierarchy.
                                details.charge1Name = String.valueOf(((AppCompatEditText) (charge1NameRoot == null ? null : charge1NameRoot.findViewById(R.id.textCharge1Name))).getText());
                                View charge2AmountRoot = owner.getView();
                                // Each amount and name pair is read independently, so a name can
                                // be saved without an amount and the reverse.
                                details.charge2Amount = owner.parseAmount(String.valueOf(((AppCompatEditText) (charge2AmountRoot == null ? null : charge2AmountRoot.findViewById(R.id.textCharge2Amount))).getText()));
                                View charge2NameRoot = owner.getView();
                                details.charge2Name = String.valueOf(((AppCompatEditText) (charge2NameRoot == null ? null : charge2NameRoot.findViewById(R.id.textCharge2Name))).getText());
                                View charge3AmountRoot = owner.getView();
                                details.charge3Amount = owner.parseAmount(String.valueOf(((AppCompatEditText) (charge3AmountRoot == null ? null : charge3AmountRoot.findViewById(R.id.textCharge3Amount))).getText()));
                                View charge3NameRoot = owner.getView();
                                details.charge3Name = String.valueOf(((AppCompatEditText) (charge3NameRoot == null ? null : charge3NameRoot.findViewById(R.id.textCharge3Name))).getText());
                                View charge4AmountRoot = owner.getView();
                                details.charge4Amount = owner.parseAmount(String.valueOf(((AppCompatEditText) (charge4AmountRoot == null ? null : charge4AmountRoot.findViewById(R.id.textCharge4Amount))).getText()));
                                View charge4NameRoot = owner.getView();
                                details.charge4Name = String.valueOf(((AppCompatEditText) (charge4NameRoot == null ? null : charge4NameRoot.findViewById(R.id.textCharge4Name))).getText());
                                View charge5AmountRoot = owner.getView();
                                // Worked case: charge tab open with charge 2 cleared;
                                // charge2Amount becomes whatever parseAmount gives for "",
                                // charge2Name becomes "", and the tax values stay as copied above.
                                details.charge5Amount = owner.parseAmount(String.valueOf(((AppCompatEditText) (charge5AmountRoot == null ? null : charge5AmountRoot.findViewById(R.id.textCharge5Amount))).getText()));
                                // The last field of each tab is looked up through lastFieldView
                                // rather than an inline conditional; the view found is the same.
                                View charge5NameRoot = owner.getView();
                                if (charge5NameRoot != null) {
                                    lastFieldView = charge5NameRoot.findViewById(R.id.textCharge5Name);
                                }
                                details.charge5Name = String.valueOf(((AppCompatEditText) lastFieldView).getText());
                            }
                        } else {
                            // Only the tax fields are reread here, so the price and charge values
                            // committed are the working copies from above.
                            InvoiceDetail details = owner.invoiceDetailsOriginal;
                            View tax1AmountRoot = owner.getView();
                            // Tax amounts go through parseAmount and tax names are stored as
                            // typed, the same as on the charge tab.
                            details.tax1Amount = owner.parseAmount(String.valueOf(((AppCompatEditText) (tax1AmountRoot == null ? null : tax1AmountRoot.findViewById(R.id.textTax1Amount))).getText()));
                            View tax1NameRoot = owner.getView();
                            details.tax1Name = String.valueOf(((AppCompatEditText) (tax1NameRoot == null ? null : tax1NameRoot.findViewById(R.id.textTax1Name))).getText());
                            View tax2AmountRoot = owner.getView();
                            details.tax2Amount = owner.parseAmount(String.valueOf(((AppCompatEditText) (tax2AmountRoot == null ? null : tax2AmountRoot.findViewById(R.id.textTax2Amount))).getText()));
                            View tax2NameRoot = owner.getView();
                            details.tax2Name = String.valueOf(((AppCompatEditText) (tax2NameRoot == null ? null : tax2NameRoot.findViewById(R.id.textTax2Name))).getText());
                            View tax3AmountRoot = owner.getView();
                            details.tax3Amount = owner.parseAmount(String.valueOf(((AppCompatEditText) (tax3AmountRoot == null ? null : tax3AmountRoot.findViewById(R.id.textTax3Amount))).getText()));
                            View tax3NameRoot = owner.getView();
                            details.tax3Name = String.valueOf(((AppCompatEditText) (tax3NameRoot == null ? null : tax3NameRoot.findViewById(R.id.textTax3Name))).getText());
                            View tax4AmountRoot = owner.getView();
                            details.tax4Amount = owner.parseAmount(String.valueOf(((AppCompatEditText) (tax4AmountRoot == null ? null : tax4AmountRoot.findViewById(R.id.textTax4Amount))).getText()));
                            View tax4NameRoot = owner.getView();
                            details.tax4Name = String.valueOf(((AppCompatEditText) (tax4NameRoot == null ? null : tax4NameRoot.findViewById(R.id.textTax4Name))).getText());
                            View tax5AmountRoot = owner.getView();
                            // Slot 5 is the last tax read; after it the flow goes on to the change
                            // listener.
                            details.tax5Amount = owner.parseAmount(String.valueOf(((AppCompatEditText) (tax5AmountRoot == null ? null : tax5AmountRoot.findViewById(R.id.textTax5Amount))).getText()));
                            View tax5NameRoot = owner.getView();
                            if (tax5NameRoot != null) {
                                lastFieldView = tax5NameRoot.findViewById(R.id.textTax5Name);
                            }
                            details.tax5Name = String.valueOf(((AppCompatEditText) lastFieldView).getText());
                        }
                    } else {
                        // Price tab: only unit price, unit count and discount are reread; tax and
                        // charge values stay as copied above.
                        InvoiceDetail details = owner.invoiceDetailsOriginal;
                        // Reading the fields here picks up text typed since PriceDetailsFragment's
                        // last onPause, which that fragment has not yet written to its
                        // InvoiceDetail.
                        View unitPriceRoot = owner.getView();
                        // Empty or non-numeric text counts as 0, as in the other tabs.
                        details.unitPrice = owner.parseAmount(String.valueOf(((AppCompatEditText) (unitPriceRoot == null ? null : unitPriceRoot.findViewById(R.id.textUnitPrice))).getText()));
                        View totalUnitsRoot = owner.getView();
                        details.totalUnits = owner.parseAmount(String.valueOf(((AppCompatEditText) (totalUnitsRoot == null ? null : totalUnitsRoot.findViewById(R.id.textTotalUnits))).getText()));
                        View discountRoot = owner.getView();
                        if (discountRoot != null) {
                            lastFieldView = discountRoot.findViewById(R.id.textDiscountAmount);
                        }
                        details.itemDiscountAmount = owner.parseAmount(String.valueOf(((AppCompatEditText) lastFieldView).getText()));
                    }
                    // A missing change listener still leaves the commit in place; the method
                    // returns without a toast either way.
                    EditInvoiceItemSheet.ItemChangeListener itemChangeListener = owner.changeListener;
                    if (itemChangeListener == null) {
                        return;
                    }
                    // The listener is told only after every field is written, so it sees the
                    // finished invoiceDetailsOriginal.
                    itemChangeListener.onItemChanged();
                    return;
                }
            }
        }
        // Reached only when one of the three flags is false; every success path returns before
        // this line, and nothing has been written.
        Toast.makeText(owner.getContext(), "Some fields are not valid", Toast.LENGTH_LONG).show();
    }

    /**
     * The sheet must have its three fragments set before any click, or the checks above throw.
     */
    public SaveTaxChargeListener(EditInvoiceItemSheet invoiceDialog) {
        this.owner = invoiceDialog;
    }
}
