/*
 * Stand-in for PasswordView (com.xwray.passwordview), a password field with a show/hide eye; not
 * served by any registry. Here an EditText that hides what is typed.
 */
package com.xwray.passwordview;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.widget.EditText;

public class PasswordView extends EditText {
    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }
}
