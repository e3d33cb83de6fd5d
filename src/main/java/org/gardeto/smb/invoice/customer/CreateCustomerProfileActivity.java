/*
 * Runs a multi-page form for creating a customer profile: onCreate applies the saved theme, binds
 * two field validators, fills a single-choice business list, shows a default closure date and
 * wires the date, type, save, next and previous controls. Each listener is handed this activity,
 * so the public fields selectionTracker, businessInfo and stepIndex are the state they share with
 * it. The list selection is written to the saved-state bundle by onSaveInstanceState under a key
 * built from the tracker id, and read back in onCreate under the same key and entry names.
 * updateStepIndicator marks the current page dot and sets which navigation buttons and the save
 * button are visible for that page. Pressing back does not leave at once: it asks for confirmation
 * first.
 */
package org.gardeto.smb.invoice.customer;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.ViewAnimator;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.util.Preconditions;
import androidx.lifecycle.ViewModelProvider;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.selection.DefaultSelectionTracker;
import androidx.recyclerview.selection.Selection;
import androidx.recyclerview.selection.SelectionPredicates;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.StableIdKeyProvider;
import androidx.recyclerview.selection.StorageStrategy;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

import app.business.listeners.DateFormats;
import app.business.listeners.DismissDialogListener;
import app.business.listeners.RecyclerItemDetailsLookup;
import app.business.ui.BusinessListAdapter;
import app.customer.listeners.BackPressClickListener;
import app.customer.listeners.BusinessListObserver;
import app.customer.listeners.CreateCustomerDatePickerListener;
import app.customer.listeners.CreateCustomerSaveListener;
import app.customer.listeners.IncorporationDatePickerClickListener;
import app.customer.listeners.NextPageClickListener;
import app.customer.listeners.NextPageTouchHandler;
import app.customer.listeners.PreviousPageClickListener;
import app.customer.listeners.ProfileTypeChangeListener;
import app.customer.listeners.SelectionChangeObserver;
import app.customer.listeners.BusinessTouchListenerWrapper;
import app.invoice.dao.CustomerInfo;
import app.invoice.dao.OwnedBusinessInfoModel;
import app.validation.ScreenValidator;

import org.gardeto.smb.invoice.R;

public final class CreateCustomerProfileActivity extends AppCompatActivity {
    public static final int ZERO_VALUE = 0;
    /**
     * Built in onCreate after the layout is set; it is null before that, and onSaveInstanceState
     * checks for this.
     */
    public SelectionTracker<Long> selectionTracker;
    /**
     * Starts with id 0; onCreate sets its closureDate before the closure date text is filled.
     */
    public CustomerInfo businessInfo = new CustomerInfo(0);

    public int stepIndex;

    @Override
    public void onBackPressed() {
        BackPressClickListener backPressClickListener = new BackPressClickListener(this);
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        // With cancel disabled, tapping outside or pressing back again cannot dismiss the dialog;
        // only one of the two buttons closes it.
        alertDialog.setCancelable(false);
        alertDialog.setMessage(R.string.discardChanges);
        alertDialog.setPositiveButton(R.string.discard, backPressClickListener);
        alertDialog.setNegativeButton(R.string.cancel, DismissDialogListener.instance);
        alertDialog.create().show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The preference defaults to "Default"; a value matching no case below leaves the theme
        // declared for the activity in place. setTheme runs before setContentView so the layout is
        // inflated with the chosen style.
        String theme = PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "Default");

        if (theme != null) {
            switch (theme) {
                case "Orange":
                    setTheme(R.style.AppTheme_Orange);
                    break;
                case "Default":
                    setTheme(R.style.AppTheme_Default);
                    break;
                case "Dark":
                    setTheme(R.style.AppTheme_Dark);
                    break;
            }
        }
        setContentView(R.layout.activity_create_customer_profile);
        //      Restores the saved state of the SelectionTracker
        if (savedInstanceState != null) {
            // This restore path runs only when selectionTracker is already set at this point; it
            // reads the same key and entry names that onSaveInstanceState writes.
            if (this.selectionTracker != null) {
                DefaultSelectionTracker<Long> tracker = (DefaultSelectionTracker<Long>) this.selectionTracker;
                Bundle state = savedInstanceState.getBundle(new StringBuilder("androidx.recyclerview.selection:").append(tracker.mSelectionId).toString());
                if (state != null) {
                    StorageStrategy<Long> storage = tracker.mStorage;
                    Objects.requireNonNull(storage);
                    Selection<Long> selection = null;
                    String type = state.getString("androidx.recyclerview.selection.type", null);
                    // Saved ids are used only when the stored type name equals the canonical name
                    // of storage.mType. On a mismatch or a missing entries array, the selection stays
                    // null and nothing is restored.
                    if (type != null && type.equals(storage.mType.getCanonicalName())) {
                        long[] keys = state.getLongArray("androidx.recyclerview.selection.entries");
                        if (keys != null) {
                            selection = new Selection<>();
                            for (long key : keys) {
                                selection.mSelection.add(key);
                            }
                        }
                    }
                    // Each saved id that the tracker allows and that was not already selected is
                    // added, and its item is notified so the row redraws as selected.
                    if (selection != null && !selection.isEmpty()) {
                        boolean reset = true;
                        Preconditions.checkArgument(reset);
                        Iterator<Long> it = selection.mSelection.iterator();
                        while (it.hasNext()) {
                            Long id = it.next();
                            if (tracker.canSetState(id, true) && tracker.mSelection.mSelection.add(id)) {
                                tracker.notifyItemStateChanged(id, true);
                            }
                        }

                        // Throws NullPointerException if any entry of tracker.mObservers is null.
                        for (int i = tracker.mObservers.size() - 1; i >= 0; --i) {
                            Objects.requireNonNull((SelectionTracker.SelectionObserver) tracker.mObservers.get(i));
                        }
                    }
                }
            }
        }

        setSupportActionBar((Toolbar) findViewById(R.id.toolBar));
        ScreenValidator customerValidator = new ScreenValidator(this, "fragment_customer");
        customerValidator.bindFields();

        ScreenValidator contactValidator = new ScreenValidator(this, "fragment_contact");
        contactValidator.bindFields();

        // Hiding this dot is why updateStepIndicator moves on to the next child when the dot at
        // the given index is not visible.
        ImageView dot3 = findViewById(R.id.dot3);
        dot3.setVisibility(View.GONE);

        // Page 0 hides next, second next, previous and save, so the first page has no navigation
        // buttons of its own.
        updateStepIndicator(0);

        OwnedBusinessInfoModel ownedBusinessInfoModel = (OwnedBusinessInfoModel) new ViewModelProvider(this).get(OwnedBusinessInfoModel.class);
        // The adapter is given to the list here but receives the selection tracker only after the
        // tracker is built below.
        BusinessListAdapter customerAdapter = new BusinessListAdapter(this);

//      Customer List Menu

        RecyclerView recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setAdapter(customerAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        NextPageTouchHandler nextPageTouchHandler = new NextPageTouchHandler(this);

        RecyclerView selectionRecyclerView = findViewById(R.id.recyclerview);
        RecyclerView recyclerView2 = findViewById(R.id.recyclerview);
        // The key provider maps each list position to the adapter's stable item id, so selection
        // keys are Long ids rather than positions.
        StableIdKeyProvider keyProvider = new StableIdKeyProvider(recyclerView2);
        RecyclerItemDetailsLookup recyclerItemDetailsLookup = new RecyclerItemDetailsLookup(findViewById(R.id.recyclerview));
        StorageStrategy<Long> storage = StorageStrategy.createLongStorage();
        // The id "mySelection" makes the saved-state key
        // "androidx.recyclerview.selection:mySelection", which both onSaveInstanceState and the
        // restore block build.
        SelectionTracker.Builder<Long> builder = new SelectionTracker.Builder<>("mySelection", selectionRecyclerView, keyProvider, recyclerItemDetailsLookup, storage);
        // The single-anything predicate keeps at most one row selected: selecting a new row clears
        // the old one.
        builder.withSelectionPredicate(SelectionPredicates.createSelectSingleAnything());
        // Activating an item, as opposed to only selecting it, is passed on to the next-page touch
        // handler through the wrapper.
        builder.withOnItemActivatedListener(new BusinessTouchListenerWrapper(nextPageTouchHandler));
        selectionTracker = builder.build();
        selectionTracker.addObserver(new SelectionChangeObserver(this));
        // The adapter gets the tracker only after builder.build() has built it; moving this line
        // earlier would hand it null.
        customerAdapter.selectedIds = selectionTracker;
        // Restores the selection that onSaveInstanceState stored under the "mySelection" key; on a
        // fresh start the bundle is null and nothing is restored.
        selectionTracker.onRestoreInstanceState(savedInstanceState);
//      Customer List Menu End
//      Customer Profile Editing Section
        ownedBusinessInfoModel.loadBusinessSummaries().observe(this, new BusinessListObserver(customerAdapter));
//  Default closure date far in the future
        businessInfo.closureDate = Instant.parse("2099-12-31T18:35:24.00Z");
        AppCompatTextView closureDateText = findViewById(R.id.textClosureDate);
        // The instant is converted to local time in the device's default zone before formatting.
        // For example, 2099-12-31T18:35:24Z in a zone at UTC+05:30 becomes 2100-01-01T00:05:24, so
        // the shown date can fall on the next day. The instant is never null here because it was
        // set just above.
        Instant instant = businessInfo.closureDate;
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern(DateFormats.defaultPattern);
        LocalDateTime date;
        if (instant == null) {
            date = null;
        } else {
            ZonedDateTime zonedDateTime = instant.atZone(ZoneId.systemDefault());
            date = zonedDateTime == null ? null : zonedDateTime.toLocalDateTime();
        }
        closureDateText.setText(formatter.format(date));
        RadioGroup radioGroup = findViewById(R.id.radioBusinessType);
        ProfileTypeChangeListener listener = new ProfileTypeChangeListener(this);
        // Switching the business-type radio button is handled by ProfileTypeChangeListener with
        // this activity as context.
        radioGroup.setOnCheckedChangeListener(listener);

        ImageView editClosureDate = findViewById(R.id.editClosureDateIcon);
        editClosureDate.setOnClickListener(new CreateCustomerDatePickerListener(this));

        ImageView editIncorpDate = findViewById(R.id.editIncorporationDateIcon);
        editIncorpDate.setOnClickListener(new IncorporationDatePickerClickListener(this));

        FloatingActionButton saveButton = findViewById(R.id.btnSave);
        saveButton.setOnClickListener(new CreateCustomerSaveListener(this));
//      Customer Profile Editing Section

        NextPageClickListener nextPageClickListener = new NextPageClickListener(this);
        Button nextButton = findViewById(R.id.btnNext);
        nextButton.setOnClickListener(nextPageClickListener);
        Button nextButton2 = findViewById(R.id.btnNext2);
        nextButton2.setOnClickListener(nextPageClickListener);

        Button previousButton = findViewById(R.id.btnPrev);
        previousButton.setOnClickListener(new PreviousPageClickListener(this));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Nothing is written when the tracker was never built or when no row is selected, so
        // restore then finds no bundle under the key.
        if (selectionTracker != null) {
            DefaultSelectionTracker<Long> tracker = (DefaultSelectionTracker<Long>) selectionTracker;
            if (!tracker.mSelection.isEmpty()) {
                String key = new StringBuilder("androidx.recyclerview.selection:").append(tracker.mSelectionId).toString();
                StorageStrategy<Long> storage = tracker.mStorage;
                Selection<Long> selection = tracker.mSelection;
                Objects.requireNonNull(storage);
                Bundle state = new Bundle();

                // The type entry holds the canonical name of the key class, which for Long storage
                // is "java.lang.Long"; the restore in onCreate compares against this before
                // reading ids.
                state.putString("androidx.recyclerview.selection.type", storage.mType.getCanonicalName());

                // The ids are copied into a plain long array in iteration order. For example, a
                // selection holding only id 7 is stored as entries [7].
                long[] ids = new long[selection.size()];
                int index = 0;

                for (Iterator<Long> it = selection.iterator(); it.hasNext(); index++) {
                    Long id = it.next();
                    ids[index] = id;
                }
                state.putLongArray("androidx.recyclerview.selection.entries", ids);
                outState.putBundle(key, state);
            }
        }
    }

    /**
     * Highlights the dot for page positionIndex and sets button visibility for that page. Page 0
     * hides every navigation button. Page 1 shows next and previous. The last page of the view
     * animator shows previous and save. Page 2, when it is not the last page, shows the second
     * next and previous. Any other index changes only the dot. The last-page test comes before the
     * page-2 test: with 3 animator pages, page 2 takes the save branch; with 4 pages, it takes the
     * second-next branch. positionIndex must be a valid child index of the dot layout, because
     * getChildAt returns null outside that range.
     */
    public final void updateStepIndicator(int positionIndex) {
        LinearLayout linearLayout = findViewById(R.id.dotProgress);

        // When the dot at positionIndex is not visible, as dot3 is after onCreate hides it, the
        // following dot is used instead. For example, index 2 highlights child 3 if child 2 is
        // gone.
        View view = (linearLayout.getChildAt(linearLayout.getChildAt(positionIndex).getVisibility() == View.VISIBLE ?
                positionIndex : positionIndex + 1));

        Drawable selectedDot = ContextCompat.getDrawable(this, R.drawable.selected_dot);
        view.setBackground(selectedDot);

        if (positionIndex == 0) {
            Button next2 = findViewById(R.id.btnNext2);
            next2.setVisibility(View.INVISIBLE);

            Button prev = findViewById(R.id.btnPrev);
            prev.setVisibility(View.INVISIBLE);

            Button next = findViewById(R.id.btnNext);
            next.setVisibility(View.INVISIBLE);
        } else if (positionIndex == 1) {
            Button next = findViewById(R.id.btnNext);
            next.setVisibility(View.VISIBLE);

            Button next2 = findViewById(R.id.btnNext2);
            next2.setVisibility(View.INVISIBLE);

            Button prev = findViewById(R.id.btnPrev);
            prev.setVisibility(View.VISIBLE);
        } else if (positionIndex == ((ViewAnimator) findViewById(R.id.viewAnimator)).getChildCount() - 1) {
            Button next2 = findViewById(R.id.btnNext2);
            next2.setVisibility(View.INVISIBLE);

            Button next = findViewById(R.id.btnNext);
            next.setVisibility(View.INVISIBLE);

            Button prev = findViewById(R.id.btnPrev);
            prev.setVisibility(View.VISIBLE);

            FloatingActionButton save = findViewById(R.id.btnSave);
            save.setVisibility(View.VISIBLE);
            return;
        } else if (positionIndex == 2) {
            Button next2 = findViewById(R.id.btnNext2);
            next2.setVisibility(View.VISIBLE);

            Button next = findViewById(R.id.btnNext);
            next.setVisibility(View.INVISIBLE);

            Button prev = findViewById(R.id.btnPrev);
            prev.setVisibility(View.VISIBLE);
        } else {
            // Indexes that match no page rule return here and leave the buttons and save as they
            // were.
            return;
        }
        // Reached from the branches for pages 0, 1 and the non-last page 2, so save stays hidden
        // everywhere except the last page.
        FloatingActionButton save = findViewById(R.id.btnSave);
        save.setVisibility(View.INVISIBLE);
    }

    public CreateCustomerProfileActivity() {
        new ArrayList<>();
    }
}
