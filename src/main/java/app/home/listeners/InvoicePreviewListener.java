/*
 * Handles a click on a home-screen invoice row by opening InvoicePreviewActivity with the clicked
 * InvoiceListItem as the invoiceItem extra. The fragment's activity is cast and passed to the
 * InvoiceActionHandler base class.
 */
package app.home.listeners;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

import app.invoice.dao.InvoiceListItem;
import app.invoice.ui.InvoiceListAdapter;

import org.gardeto.smb.invoice.invoiceDetails.InvoicePreviewActivity;
import org.gardeto.smb.invoice.ui.home.HomeFragment;

/**
 * Opens the preview of a clicked invoice.
 */
public final class InvoicePreviewListener extends InvoiceListAdapter.InvoiceActionHandler {
    public final HomeFragment fragment;

    public InvoicePreviewListener(HomeFragment fragment, FragmentActivity activity) {
        super((AppCompatActivity) activity);
        this.fragment = fragment;
    }

    @Override
    public void onInvoiceClick(InvoiceListItem invoiceListItem) {
        Intrinsics.checkNotNullParameter(invoiceListItem, "invoiceListItem");
        Intent intent = new Intent(fragment.getContext(), InvoicePreviewActivity.class);
        // putExtra stores the whole item under invoiceItem, so the preview screen must read it
        // back with that same key.
        intent.putExtra("invoiceItem", invoiceListItem);
        fragment.startActivity(intent);
    }
}
