/*
 * Shows a dialog for changing a product's unit of sale and subtype on the edit-product screen.
 * Both spinners start from the activity's productInfo, and the subtype adapter is rebuilt for the
 * matching unit before the subtype is looked up. The selection listeners and the OK handler all
 * get the activity, so any change goes back through it.
 */
package app.invoice.product.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import androidx.appcompat.app.AlertDialog
import org.gardeto.smb.invoice.R
import org.gardeto.smb.invoice.product.EditProductActivity

class UnitOfSaleClickListener(private val activity: EditProductActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        val alertDialogBuilder = AlertDialog.Builder(activity)
        alertDialogBuilder.setTitle(R.string.choose_unit_of_sale)
        val adapter = ArrayAdapter<String>(
            activity.applicationContext,
            android.R.layout.simple_spinner_item,
            activity.getResources().getStringArray(R.array.unit_of_sale)
        )
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val dialogView = inflater.inflate(R.layout.dialog_unit_of_sale, null)
        val s1 = dialogView.findViewById<Spinner>(R.id.unitOfSale)
        val s2 = dialogView.findViewById<Spinner>(R.id.subType)

        // Looks through the unit spinner's own items for the product's current unit. On a match it
        // selects that row and replaces activity.subTypeAdapter; with no match, both are left
        // unchanged.
        val unitSaleAdapter = s1.adapter as ArrayAdapter<*>
        for (pos in 0..<unitSaleAdapter.count) {
            val item = unitSaleAdapter.getItem(pos)!!
            if (item.equals(activity.productInfo!!.unitOfSale)) {
                s1.setSelection(pos)
                activity.subTypeAdapter = activity.adLoader.createSubUnitAdapter(unitSaleAdapter.getItem(pos).toString())
            }
        }
        // The subtype's position is taken from the adapter set in the loop above, so it is found
        // among the subtypes of the matched unit.
        s2.setSelection(activity.subTypeAdapter.getPosition(activity.productInfo!!.unitSubType))
        s1.onItemSelectedListener = EditUnitOfSaleSelectedListener(activity, s1, s2)
        s2.onItemSelectedListener = UnitSubTypeSelectedListener(activity, s2)
        alertDialogBuilder.setView(dialogView)
        alertDialogBuilder.setPositiveButton(
            "OK",
            SaveProductDialogListener(activity)
        )

        alertDialogBuilder.setNegativeButton("Cancel", null)

        // Create and show the dialog
        val dialog = alertDialogBuilder.create()
        dialog.show()
    }
}
