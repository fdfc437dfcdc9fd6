/*
 * Stand-in for SmartRefreshHeader's MaterialHeader (com.scwang.smartrefresh.header), not served
 * by any registry: the spinner SmartRefreshLayout shows while it refreshes.
 */
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class MaterialHeader extends ProgressBar {
    public MaterialHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }
}
