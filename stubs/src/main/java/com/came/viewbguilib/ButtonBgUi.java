/*
 * Stand-in for ButtonBgUi (com.came.viewbguilib), a button drawn with a styled background; not
 * served by any registry. Here a plain Button that the layouts style.
 */
package com.came.viewbguilib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ButtonBgUi extends Button {
    public ButtonBgUi(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
