/*
 * Bottom sheet for editing one invoice line across three tabs: price, tax and charges. The
 * constructor builds a working InvoiceDetail from the original. All three tab fragments receive
 * that copy and write their edits into it when paused. The apply button is handled by a
 * SaveTaxChargeListener that gets the whole sheet. Tab taps and page swipes are kept in step by
 * the pager and tab listeners.
 */
package app.invoice.ui;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.invoice.dao.InvoiceDetail;
import org.gardeto.smb.invoice.R;

/**
 * Holds the two item objects, the tab fragments and the pager adapter as public fields, so
 * listeners given this sheet can reach them.
 */
public final class EditInvoiceItemSheet extends BottomSheetDialogFragment {

    public static final int DEFAULT_TAB = 0;

    /**
     * Each of the three tab fragments is recreated in every onViewCreated call.
     */
    public PriceDetailsFragment priceDetailsFragment;
    public EditTaxFragment editTaxFragment;
    public EditChargeFragment chargeFragment;

    public TabPagerAdapter pagerAdapter;
    /**
     * Assigned in onCreateView; onViewCreated looks views up through this field rather than its
     * view parameter.
     */
    public View rootView;

    public InvoiceDetail invoiceDetails;
    /**
     * Besides building the copy, it is only read in onCreate, where null marks a sheet restored
     * without its item.
     */
    public InvoiceDetail invoiceDetailsOriginal;
    /**
     * Neither constructor assigns it.
     */
    public ItemChangeListener changeListener;

    /**
     * Used by the fragment manager when it brings the sheet back after rotation or process
     * restore. The item and changeListener are not kept, so such a sheet closes in onCreate.
     */
    public EditInvoiceItemSheet() {
        super();
    }

    /**
     * The fragmentManager argument is not used here.
     */
    public EditInvoiceItemSheet(final InvoiceDetail invoiceDetailsOriginal,
                                final FragmentManager fragmentManager) {
        super();
        this.invoiceDetailsOriginal = invoiceDetailsOriginal;
        // Each field is read out one by one so that a separate InvoiceDetail can be built from
        // them.
        final String invoiceId = invoiceDetailsOriginal.invoiceId;
        final Integer productId = invoiceDetailsOriginal.productId;
        final String itemName = invoiceDetailsOriginal.itemName;
        final String itemDescription = invoiceDetailsOriginal.itemDescription;
        final String itemType = invoiceDetailsOriginal.itemType;
        final String unitType = invoiceDetailsOriginal.unitType;
        final String unitSubType = invoiceDetailsOriginal.unitSubType;
        final Double unitPrice = invoiceDetailsOriginal.unitPrice;
        final double totalUnits = invoiceDetailsOriginal.totalUnits;
        final String currency = invoiceDetailsOriginal.currency;
        final Double totalItemAmount = invoiceDetailsOriginal.totalItemAmount;
        final Double itemDiscountAmount = invoiceDetailsOriginal.itemDiscountAmount;
        final String tax1Name = invoiceDetailsOriginal.tax1Name;
        final Double tax1Amount = invoiceDetailsOriginal.tax1Amount;
        final String tax2Name = invoiceDetailsOriginal.tax2Name;
        final Double tax2Amount = invoiceDetailsOriginal.tax2Amount;
        final String tax3Name = invoiceDetailsOriginal.tax3Name;
        final Double tax3Amount = invoiceDetailsOriginal.tax3Amount;
        final String tax4Name = invoiceDetailsOriginal.tax4Name;
        final Double tax4Amount = invoiceDetailsOriginal.tax4Amount;
        final String tax5Name = invoiceDetailsOriginal.tax5Name;
        final Double tax5Amount = invoiceDetailsOriginal.tax5Amount;
        final String charge1Name = invoiceDetailsOriginal.charge1Name;
        final Double charge1Amount = invoiceDetailsOriginal.charge1Amount;
        final String charge2Name = invoiceDetailsOriginal.charge2Name;
        final Double charge2Amount = invoiceDetailsOriginal.charge2Amount;
        final String charge3Name = invoiceDetailsOriginal.charge3Name;
        final Double charge3Amount = invoiceDetailsOriginal.charge3Amount;
        final String charge4Name = invoiceDetailsOriginal.charge4Name;
        final Double charge4Amount = invoiceDetailsOriginal.charge4Amount;
        final String charge5Name = invoiceDetailsOriginal.charge5Name;
        final Double charge5Amount = invoiceDetailsOriginal.charge5Amount;
        // Working copy handed to the price, tax and charge tabs.
        this.invoiceDetails = new InvoiceDetail(
                invoiceId,
                productId,
                itemName,
                itemDescription,
                itemType,
                unitType,
                unitSubType,
                unitPrice,
                totalUnits,
                currency,
                totalItemAmount,
                itemDiscountAmount,
                tax1Name,
                tax1Amount,
                tax2Name,
                tax2Amount,
                tax3Name,
                tax3Amount,
                tax4Name,
                tax4Amount,
                tax5Name,
                tax5Amount,
                charge1Name,
                charge1Amount,
                charge2Name,
                charge2Amount,
                charge3Name,
                charge3Amount,
                charge4Name,
                charge4Amount,
                charge5Name,
                charge5Amount);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (invoiceDetailsOriginal == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.layout_edit_invoice_item, container, false);
        final Dialog dialog = getDialog();
        if (dialog != null) {
            final Window window = dialog.getWindow();
            // With ADJUST_RESIZE the window shrinks when the keyboard opens, so the fields inside
            // the sheet can stay reachable.
            if (window != null)
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ViewPager pager = rootView.findViewById(R.id.viewpager);
        // The child manager makes the tab fragments children of this sheet, so they share its
        // lifecycle.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
        // The three tabs share one invoiceDetails instance and all start with isValid true.
        priceDetailsFragment = new PriceDetailsFragment(invoiceDetails,true);
        editTaxFragment = new EditTaxFragment(invoiceDetails,true);
        chargeFragment = new EditChargeFragment(invoiceDetails,true);

        // The order of these calls fixes the tab positions 0, 1 and 2, and there must be exactly
        // three because getCount returns a fixed 3.
        pagerAdapter.addFragment(priceDetailsFragment, getResources().getString(R.string.price_details));
        pagerAdapter.addFragment(editTaxFragment, getResources().getString(R.string.edit_tax));
        pagerAdapter.addFragment(chargeFragment, getResources().getString(R.string.edit_charge));
        pager.setAdapter(pagerAdapter);

        final TabLayout tabLayout = rootView.findViewById(R.id.tabs);
        ((ViewPager) rootView.findViewById(R.id.viewpager))
                .addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        // setupWithViewPager takes the tab labels from getPageTitle, which are the titles added
        // above.
        tabLayout.setupWithViewPager(rootView.findViewById(R.id.viewpager));

        /**
         * Title header for this bottom sheet
         */
        final TextView productName = rootView.findViewById(R.id.productName);
        // The header comes from the working copy, which at this point holds the same name and
        // description as the original.
        productName.setText(invoiceDetails.itemName);

        final TextView productDescription = rootView.findViewById(R.id.prod_desc);
        productDescription.setText(invoiceDetails.itemDescription);

        final MaterialButton btnapply =  rootView.findViewById(R.id.apply);
        // Applying is left to SaveTaxChargeListener, which receives the whole sheet and so can
        // reach both item objects and the tabs.
        btnapply.setOnClickListener(new SaveTaxChargeListener(this));

        Dialog dialog = getDialog();
        if (dialog != null) {
            // The listener runs when the dialog is shown, which is after the sheet's content
            // exists.
            dialog.setOnShowListener(BottomSheetExpanderAlt.INSTANCE);
        }
    }

    /**
     * An empty string, or text that is blank or not a number, such as " " or "1,5", gives 0.0, and
     * "12.5" gives 12.5. A null value throws NullPointerException.
     */
    public final double parseAmount(String value) {
        // This parser does not trim first, but parseDouble strips surrounding whitespace itself,
        // so " 12 " still gives 12.0.
        final boolean v = value.length() > 0;
        try {
            return v ? Double.parseDouble(value) : 0.00;
        } catch (NumberFormatException e) {
            return 0.00;
        }
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible tab is resumed. Moving between
     * tabs therefore pauses the old tab and resumes the new one, and that is when the tabs sync
     * with the shared item.
     */
    public static final class TabPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * fragments and titles are parallel lists: index i in one matches index i in the other.
         */
        public final List<Fragment> fragments = new ArrayList<>();
        public final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(final FragmentManager manager) {
            super(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public int getCount() {return 3;}

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemPosition(Object object) {
            // Causes adapter to reload all Fragments when
            // notifyDataSetChanged is called
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        public final void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }
    }

    // Interface for listening to item change updates
    public interface ItemChangeListener {
        /**
         * Not called anywhere in this sheet.
         */
        public void onItemChanged();
    }
}
