/*
 * A full-width popup inflated from popup_pwd_set that dims the screen behind it to half brightness
 * and takes focus. Callers get instances from create, which only stores the context. BasePopup
 * then calls initAttributes and initViews when it builds the window.
 */
package com.pritaro.romancesteward.View.popup;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.pritaro.romancesteward.R;
import com.zyyoona7.popup.BasePopup;

public class PWDSetPop extends BasePopup<PWDSetPop> {


    /**
     * Static factory, since the constructor is protected, letting callers chain BasePopup setters
     * on the result.
     */
    public static PWDSetPop create(Context context) {
        return new PWDSetPop(context);
    }


    protected PWDSetPop(Context context) {
        setContext(context);
    }

    @Override
    protected void initAttributes() {
        // MATCH_PARENT width with WRAP_CONTENT height; a dim value of 0.5f darkens the background
        // by half.
        setContentView(R.layout.popup_pwd_set, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true)
                .setDimValue(0.5f);
    }

    @Override
    protected void initViews(View view, PWDSetPop basePopup) {

    }

}
