/*
 * On a dialog click, looks up the invoice with the stored id through the InvoiceModel, which is
 * scoped to the activity. It passes the returned LiveData to an InvoiceStatusObserver together
 * with the dialog, the model and the activity. The dialog is not dismissed here; that is left to
 * the observer.
 */
package app.business.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.invoice.dao.InvoiceModel;

public final class OpenInvoiceListener implements DialogInterface.OnClickListener {
    public final AppCompatActivity activity;
    public final String invoiceId;

    public OpenInvoiceListener(AppCompatActivity appCompatActivity, String invoiceId) {
        this.activity = appCompatActivity;
        this.invoiceId = invoiceId;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AppCompatActivity appCompatActivity = this.activity;
        String invoiceId = this.invoiceId;
        // A provider scoped to the activity returns the same InvoiceModel on every click, so
        // repeated lookups share one model.
        ViewModel viewModel = new ViewModelProvider(appCompatActivity).get(InvoiceModel.class);
        InvoiceModel invoiceModel = (InvoiceModel) viewModel;
        LiveData invoiceById = invoiceModel.getInvoiceById(invoiceId);
        // Observation is bound to the activity's lifecycle, so updates stop once the activity is
        // destroyed.
        invoiceById.observe(appCompatActivity, new InvoiceStatusObserver(dialogInterface, invoiceModel, invoiceById, appCompatActivity));
    }
}
