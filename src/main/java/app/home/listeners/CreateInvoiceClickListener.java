package app.home.listeners;

import android.content.Intent;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import org.gardeto.smb.invoice.invoiceDetails.CreateInvoicePickCustomerActivity;
import org.gardeto.smb.invoice.ui.home.HomeFragment;

/**
 * Starts creating a new invoice by picking a customer.
 */
public final class CreateInvoiceClickListener implements View.OnClickListener {
    public final HomeFragment fragment;

    public CreateInvoiceClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * The Intent carries no extras, and fragment.getActivity() serves as its context.
     */
    @Override
    public final void onClick(View it) {
        HomeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.startActivity(new Intent(fragment.getActivity(), CreateInvoicePickCustomerActivity.class));
    }
}
