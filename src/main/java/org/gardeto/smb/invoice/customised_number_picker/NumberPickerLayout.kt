/*
 * A compound view that inflates layout_number_picker into itself and switches between a plus/minus
 * counter showing number and a single add button. The three buttons get increment, decrement and
 * reset listeners that receive this layout, so they can use number and the show methods.
 * setInitialNumber chooses which of the two modes is visible. A listener for number changes is
 * stored through setOnNumberChangeListener for other code to read.
 */
package org.gardeto.smb.invoice.customised_number_picker

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView

import app.numberpicker.NumberDecrementListener
import app.numberpicker.NumberIncrementListener
import app.numberpicker.NumberResetListener

import org.gardeto.smb.invoice.R

class NumberPickerLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val logger = "NumberPickerLayout"
    /**
     * Starts at 1, which init shows in numberText; JvmField exposes it to Java as a plain public
     * field.
     */
    @JvmField
    var number = 1
    /**
     * The setter is private, so callers assign it through setOnNumberChangeListener.
     */
    var onNumberChangeListener: OnNumberChangeListener? = null
        private set

    init {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // Inflating with a null parent drops the root's layout_ attributes; addView then applies
        // default LinearLayout params.
        addView(layoutInflater.inflate(R.layout.layout_number_picker, null))
        val pickerLayout = findViewById<View>(R.id.pickerLayout)
        val numberText = findViewById<AppCompatTextView>(R.id.numberText)
        val plusButton = findViewById<View>(R.id.plusButton)
        val minusButton = findViewById<View>(R.id.minusButton)
        val addButton = findViewById<View>(R.id.addButton)
        // Clips the children to the picker's outline, such as a rounded background.
        pickerLayout.clipToOutline = true
        numberText.text = number.toString()
        /* Listener for the number picker plus button */
        plusButton.setOnClickListener(NumberIncrementListener(this))
        /* Listener for the number picker minus button */
        minusButton.setOnClickListener(NumberDecrementListener(this))
        /* Listener for the add button */
        addButton.setOnClickListener(NumberResetListener(this))
    }

    interface OnNumberChangeListener {
        fun onNumberChange(number: Int)
    }

    fun setOnNumberChangeListener(listener: OnNumberChangeListener) {
        onNumberChangeListener = listener
    }

    /* Displays the add button instead of the number picker buttons */
    fun showAddButton() {
        // The views are looked up again on each call instead of being cached in fields.
        val minusButton = findViewById<View>(R.id.minusButton)
        val plusButton = findViewById<View>(R.id.plusButton)
        val numberText = findViewById<View>(R.id.numberText)
        val addButton = findViewById<View>(R.id.addButton)
        minusButton.visibility = GONE
        plusButton.visibility = GONE
        numberText.visibility = GONE
        addButton.visibility = View.VISIBLE
    }

    /* Displays the number picker buttons instead of the add button */
    fun showCounter() {
        val minusButton = findViewById<View>(R.id.minusButton)
        val plusButton = findViewById<View>(R.id.plusButton)
        val numberText = findViewById<View>(R.id.numberText)
        val addButton = findViewById<View>(R.id.addButton)
        minusButton.visibility = View.VISIBLE
        plusButton.visibility = View.VISIBLE
        numberText.visibility = View.VISIBLE
        addButton.visibility = GONE
    }

    /**
     * Example: 3 shows the counter with "3"; 0 or -2 shows the add button and leaves the old text
     * in place, though number still takes the new value.
     */
    fun setInitialNumber(initialNumber: Int) {
        number = initialNumber
        if (number > 0) {
            showCounter()
            findViewById<AppCompatTextView>(R.id.numberText).text = number.toString()
        }
        else
            showAddButton()
    }

    companion object {
        const val DEFAULT_NUMBER = 0
    }

}
