/*
 * Holds a dropdown's popup and icon-checked flags and an icon's animating flag; setIconChecked
 * does not read popupShowing, so callers keep the two in step.
 */
package app.textfield

import android.widget.AutoCompleteTextView

/** A dropdown's end icon toggle: the icon's checked state follows the popup. */
class DropdownToggle(val autoCompleteView: AutoCompleteTextView) {
    var popupShowing = false
    var checked = false

    fun setIconChecked(iconChecked: Boolean) {
        checked = iconChecked
    }
}

/** An end icon that animates between its states. */
class IconToggle {
    var animating = false

    fun animateIcon(animate: Boolean) {
        animating = animate
    }
}
