/*
 * Shows the logo of the business or customer at the top of the scrolled list in the activity's
 * header, and hides that header while the list is at its first row. On each scroll event it reads
 * the first fully visible position and takes the logo and name from the adapter's item at that
 * position. It then hands them, with two of the activity's views, to UiHelper.
 */
package app.customer.listeners

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.business.listeners.UiHelper
import app.invoice.dao.CustomerInfoListItem
import app.invoice.dao.OwnedBusinessInfoListItem

import org.gardeto.smb.invoice.R
import org.gardeto.smb.invoice.customer.ManageCustomersActivity

class CustomerScrollListener(
        private val adapter: CustomerListAdapter,
        private val activity: ManageCustomersActivity,
) : View.OnScrollChangeListener {
    override fun onScrollChange(v: View?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // Both casts throw ClassCastException unless this listener is attached to a RecyclerView
        // that uses a LinearLayoutManager or a subclass of it.
        val recycler = v as RecyclerView
        val layoutManager = recycler.layoutManager
        val linearLayoutManager = layoutManager as LinearLayoutManager

        // -1 when no item is completely visible
        val firstVisibleItemPosition: Int = linearLayoutManager.findFirstCompletelyVisibleItemPosition()
        // Position 0 is handled like -1, so the header stays hidden until the first row scrolls
        // out of full view; at position 2, adapter.items[2] is read, so that list must match
        // adapter positions.
        if (firstVisibleItemPosition > 0) {
            val dataClass = adapter.items[firstVisibleItemPosition]
            var logo: String?
            var businessName: String
            when (dataClass) {
                is OwnedBusinessInfoListItem -> {
                    val ownedBusiness = dataClass
                    // A missing logo becomes a single space rather than null; a null businessName
                    // throws NullPointerException.
                    logo = ownedBusiness.companyLogo ?: " "
                    businessName = ownedBusiness.businessName!!
                }
                is CustomerInfoListItem -> {
                    val customer = dataClass
                    logo = customer.companyLogo ?: " "
                    businessName = customer.businessName!!
                }
                else -> {
                    logo = ""
                    businessName = ""
                }

            }
            activity.findViewById<FrameLayout>(R.id.logoWrapper).visibility = View.VISIBLE
            UiHelper(activity.baseContext).bindBusinessLogo(logo, businessName, activity.findViewById<ImageView>(R.id.activeLogo),
                    activity.findViewById<TextView>(R.id.activeLogoAlternative))
        } else {
            activity.findViewById<FrameLayout>(R.id.logoWrapper).visibility = View.INVISIBLE
        }
    }
}
