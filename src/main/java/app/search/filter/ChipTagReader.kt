/*
 * Returns a view's tag as a String; the view must be a Chip with a String tag, or a cast throws.
 */
package app.search.filter

import android.view.View
import com.google.android.material.chip.Chip

object ChipTagReader : (View) -> String {
    override fun invoke(view: View): String {
        val chip = view as Chip
        return chip.tag as String
    }
}
