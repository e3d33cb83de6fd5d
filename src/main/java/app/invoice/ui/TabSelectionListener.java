/*
 * Moves the sheet's pager to the position of whichever tab is tapped. The pager is looked up
 * through the sheet's view on every selection, so this only works while that view exists.
 */
package app.invoice.ui;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.gardeto.smb.invoice.R;

public final class TabSelectionListener implements TabLayout.OnTabSelectedListener {
 public final EditInvoiceItemSheet owner;

@Override
public void onTabSelected(TabLayout.Tab tab) {
  ((ViewPager)this.owner.getView().findViewById(R.id.viewpager)).setCurrentItem(tab.getPosition());
 }

@Override
public void onTabUnselected(TabLayout.Tab tab) {
 }

@Override
public void onTabReselected(TabLayout.Tab tab) {
 }

public TabSelectionListener(EditInvoiceItemSheet sheet) {
  super();
  this.owner = sheet;
 }
}
