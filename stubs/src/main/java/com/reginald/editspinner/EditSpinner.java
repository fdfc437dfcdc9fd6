/*
 * Stand-in for EditSpinner (com.reginald.editspinner), a text field with a drop-down of choices;
 * not served by any registry. Here the platform's AutoCompleteTextView, which shows the adapter's
 * choices while the text can still be typed.
 */
package com.reginald.editspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

public class EditSpinner extends AutoCompleteTextView {
    public EditSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        setThreshold(0);
    }
}
