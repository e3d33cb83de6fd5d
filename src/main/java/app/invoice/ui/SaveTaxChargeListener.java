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
    public final EditInvoiceItemSheet owner;

    @Override
    public final void onClick(View view) {
        EditInvoiceItemSheet this$0 = this.owner;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        EditTaxFragment editTaxFragment = this$0.editTaxFragment;
        View lastFieldView = null;
        // A fragment field that was never assigned ends the click in an exception, not in the
        // invalid-fields toast.
        if (editTaxFragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("editTaxFragment");
            throw null;
        }
        // Checked in order tax, charge, price. The first invalid one skips straight to the toast.
        if (editTaxFragment.valid) {
            EditChargeFragment editChargeFragment = this$0.chargeFragment;
            if (editChargeFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("chargeFragment");
                throw null;
            }
            if (editChargeFragment.isValid) {
                PriceDetailsFragment priceDetailsFragment = this$0.priceDetailsFragment;
                if (priceDetailsFragment == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("priceDetailsFragment");
                    throw null;
                }
                if (priceDetailsFragment.valid) {
                    // Every edited value is copied first, so tabs that are not on screen keep what
                    // was entered on them. The selected tab's fields are then reread from its
                    // views below and overwrite these copies, so for that tab the view text wins
                    // over the working copy.
                    this$0.invoiceDetailsOriginal.unitPrice = this$0.invoiceDetails.unitPrice;
                    this$0.invoiceDetailsOriginal.totalUnits = this$0.invoiceDetails.totalUnits;
                    this$0.invoiceDetailsOriginal.itemDiscountAmount = this$0.invoiceDetails.itemDiscountAmount;
                    this$0.invoiceDetailsOriginal.charge1Amount = this$0.invoiceDetails.charge1Amount;
                    this$0.invoiceDetailsOriginal.charge1Name = this$0.invoiceDetails.charge1Name;
                    this$0.invoiceDetailsOriginal.charge2Amount = this$0.invoiceDetails.charge2Amount;
                    this$0.invoiceDetailsOriginal.charge2Name = this$0.invoiceDetails.charge2Name;
                    this$0.invoiceDetailsOriginal.charge3Amount = this$0.invoiceDetails.charge3Amount;
                    this$0.invoiceDetailsOriginal.charge3Name = this$0.invoiceDetails.charge3Name;
                    this$0.invoiceDetailsOriginal.charge4Amount = this$0.invoiceDetails.charge4Amount;
                    this$0.invoiceDetailsOriginal.charge4Name = this$0.invoiceDetails.charge4Name;
                    this$0.invoiceDetailsOriginal.charge5Amount = this$0.invoiceDetails.charge5Amount;
                    this$0.invoiceDetailsOriginal.charge5Name = this$0.invoiceDetails.charge5Name;
                    this$0.invoiceDetailsOriginal.tax1Amount = this$0.invoiceDetails.tax1Amount;
                    this$0.invoiceDetailsOriginal.tax1Name = this$0.invoiceDetails.tax1Name;
                    this$0.invoiceDetailsOriginal.tax2Amount = this$0.invoiceDetails.tax2Amount;
                    this$0.invoiceDetailsOriginal.tax2Name = this$0.invoiceDetails.tax2Name;
                    this$0.invoiceDetailsOriginal.tax3Amount = this$0.invoiceDetails.tax3Amount;
                    this$0.invoiceDetailsOriginal.tax3Name = this$0.invoiceDetails.tax3Name;
                    this$0.invoiceDetailsOriginal.tax4Amount = this$0.invoiceDetails.tax4Amount;
                    this$0.invoiceDetailsOriginal.tax4Name = this$0.invoiceDetails.tax4Name;
                    this$0.invoiceDetailsOriginal.tax5Amount = this$0.invoiceDetails.tax5Amount;
                    this$0.invoiceDetailsOriginal.tax5Name = this$0.invoiceDetails.tax5Name;
                    // The tab position picks which group is reread: 0 price, 1 taxes, 2 charges.
                    // Any other position rereads nothing and keeps the copies above.
                    View tabsRoot = this$0.getView();
                    int selectedTabPosition = ((TabLayout) (tabsRoot == null ? null : tabsRoot.findViewById(R.id.tabs)))
                            .getSelectedTabPosition();
                    if (selectedTabPosition != 0) {
                        if (selectedTabPosition != 1) {
                            if (selectedTabPosition == 2) {
                                InvoiceDetail details = this$0.invoiceDetailsOriginal;
                                View charge1AmountRoot = this$0.getView();
                                // Charge amounts go through parseAmount. Charge names are stored
                                // as the raw text, so an empty field saves as an empty string.
                                details.charge1Amount = this$0.parseAmount(String.valueOf(((AppCompatEditText) (charge1AmountRoot == null ? null : charge1AmountRoot.findViewById(R.id.textCharge1Amount))).getText()));
                                View charge1NameRoot = this$0.getView();
                                details.charge1Name = String.valueOf(((AppCompatEditText) (charge1NameRoot == null ? null : charge1NameRoot.findViewById(R.id.textCharge1Name))).getText());
                                View charge2AmountRoot = this$0.getView();
                                details.charge2Amount = this$0.parseAmount(String.valueOf(((AppCompatEditText) (charge2AmountRoot == null ? null : charge2AmountRoot.findViewById(R.id.textCharge2Amount))).getText()));
                                View charge2NameRoot = this$0.getView();
                                details.charge2Name = String.valueOf(((AppCompatEditText) (charge2NameRoot == null ? null : charge2NameRoot.findViewById(R.id.textCharge2Name))).getText());
                                View charge3AmountRoot = this$0.getView();
                                details.charge3Amount = this$0.parseAmount(String.valueOf(((AppCompatEditText) (charge3AmountRoot == null ? null : charge3AmountRoot.findViewById(R.id.textCharge3Amount))).getText()));
                                View charge3NameRoot = this$0.getView();
                                details.charge3Name = String.valueOf(((AppCompatEditText) (charge3NameRoot == null ? null : charge3NameRoot.findViewById(R.id.textCharge3Name))).getText());
                                View charge4AmountRoot = this$0.getView();
                                details.charge4Amount = this$0.parseAmount(String.valueOf(((AppCompatEditText) (charge4AmountRoot == null ? null : charge4AmountRoot.findViewById(R.id.textCharge4Amount))).getText()));
                                View charge4NameRoot = this$0.getView();
                                details.charge4Name = String.valueOf(((AppCompatEditText) (charge4NameRoot == null ? null : charge4NameRoot.findViewById(R.id.textCharge4Name))).getText());
                                View charge5AmountRoot = this$0.getView();
                                details.charge5Amount = this$0.parseAmount(String.valueOf(((AppCompatEditText) (charge5AmountRoot == null ? null : charge5AmountRoot.findViewById(R.id.textCharge5Amount))).getText()));
                                View charge5NameRoot = this$0.getView();
                                if (charge5NameRoot != null) {
                                    lastFieldView = charge5NameRoot.findViewById(R.id.textCharge5Name);
                                }
                                details.charge5Name = String.valueOf(((AppCompatEditText) lastFieldView).getText());
                            }
                        } else {
                            InvoiceDetail details = this$0.invoiceDetailsOriginal;
                            View tax1AmountRoot = this$0.getView();
                            // Tax amounts go through parseAmount and tax names are stored as
                            // typed, the same as on the charge tab.
                            details.tax1Amount = this$0.parseAmount(String.valueOf(((AppCompatEditText) (tax1AmountRoot == null ? null : tax1AmountRoot.findViewById(R.id.textTax1Amount))).getText()));
                            View tax1NameRoot = this$0.getView();
                            details.tax1Name = String.valueOf(((AppCompatEditText) (tax1NameRoot == null ? null : tax1NameRoot.findViewById(R.id.textTax1Name))).getText());
                            View tax2AmountRoot = this$0.getView();
                            details.tax2Amount = this$0.parseAmount(String.valueOf(((AppCompatEditText) (tax2AmountRoot == null ? null : tax2AmountRoot.findViewById(R.id.textTax2Amount))).getText()));
                            View tax2NameRoot = this$0.getView();
                            details.tax2Name = String.valueOf(((AppCompatEditText) (tax2NameRoot == null ? null : tax2NameRoot.findViewById(R.id.textTax2Name))).getText());
                            View tax3AmountRoot = this$0.getView();
                            details.tax3Amount = this$0.parseAmount(String.valueOf(((AppCompatEditText) (tax3AmountRoot == null ? null : tax3AmountRoot.findViewById(R.id.textTax3Amount))).getText()));
                            View tax3NameRoot = this$0.getView();
                            details.tax3Name = String.valueOf(((AppCompatEditText) (tax3NameRoot == null ? null : tax3NameRoot.findViewById(R.id.textTax3Name))).getText());
                            View tax4AmountRoot = this$0.getView();
                            details.tax4Amount = this$0.parseAmount(String.valueOf(((AppCompatEditText) (tax4AmountRoot == null ? null : tax4AmountRoot.findViewById(R.id.textTax4Amount))).getText()));
                            View tax4NameRoot = this$0.getView();
                            details.tax4Name = String.valueOf(((AppCompatEditText) (tax4NameRoot == null ? null : tax4NameRoot.findViewById(R.id.textTax4Name))).getText());
                            View tax5AmountRoot = this$0.getView();
                            details.tax5Amount = this$0.parseAmount(String.valueOf(((AppCompatEditText) (tax5AmountRoot == null ? null : tax5AmountRoot.findViewById(R.id.textTax5Amount))).getText()));
                            View tax5NameRoot = this$0.getView();
                            if (tax5NameRoot != null) {
                                lastFieldView = tax5NameRoot.findViewById(R.id.textTax5Name);
                            }
                            details.tax5Name = String.valueOf(((AppCompatEditText) lastFieldView).getText());
                        }
                    } else {
                        InvoiceDetail details = this$0.invoiceDetailsOriginal;
                        View unitPriceRoot = this$0.getView();
                        // Empty or non-numeric text counts as 0, as in the other tabs.
                        details.unitPrice = this$0.parseAmount(String.valueOf(((AppCompatEditText) (unitPriceRoot == null ? null : unitPriceRoot.findViewById(R.id.textUnitPrice))).getText()));
                        View totalUnitsRoot = this$0.getView();
                        details.totalUnits = this$0.parseAmount(String.valueOf(((AppCompatEditText) (totalUnitsRoot == null ? null : totalUnitsRoot.findViewById(R.id.textTotalUnits))).getText()));
                        View discountRoot = this$0.getView();
                        if (discountRoot != null) {
                            lastFieldView = discountRoot.findViewById(R.id.textDiscountAmount);
                        }
                        details.itemDiscountAmount = this$0.parseAmount(String.valueOf(((AppCompatEditText) lastFieldView).getText()));
                    }
                    // invoiceDetails is already updated by this point. A missing listener only
                    // skips the notification.
                    EditInvoiceItemSheet.ItemChangeListener itemChangeListener = this$0.changeListener;
                    if (itemChangeListener == null) {
                        return;
                    }
                    itemChangeListener.onItemChanged();
                    return;
                }
            }
        }
        // Reached when any of the three fragments is not valid.
        Toast.makeText(this$0.getContext(), "Some fields are not valid", Toast.LENGTH_LONG).show();
    }

    public SaveTaxChargeListener(EditInvoiceItemSheet invoiceDialog) {
        this.owner = invoiceDialog;
    }
}
