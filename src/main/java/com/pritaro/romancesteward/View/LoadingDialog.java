/*
 * Shows a progress indicator with an optional message line, inflated from network_dialog in
 * onCreate. Touching outside never closes it, and the back key closes it only while noCancel is
 * false.
 */
package com.pritaro.romancesteward.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.pritaro.romancesteward.R;

/**
 * ClassName: LoadingDialog
 * <p>Description: 加载框
 *
 */
public class LoadingDialog extends Dialog {
    ProgressBar progressBars;
    TextView progressText;
    LinearLayout dialogLayout;
    private boolean noCancel;

    public LoadingDialog(Context context) {
        super(context, R.style.CustomDialog);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.network_dialog); // 这里是自定义的View
        progressBars = findViewById(R.id.progressBars);
        progressText = findViewById(R.id.progressText);
        dialogLayout = findViewById(R.id.dialogLayout);
        setCanceledOnTouchOutside(false);

    }

    /**
     * The views are bound in onCreate, so call this only after the dialog has been shown; before
     * that, progressText is still null. It also makes a hidden label visible again.
     */
    public void setProgressText(String text) {
        progressText.setText(text);
        progressText.setVisibility(View.VISIBLE);
    }

    /**
     * GONE rather than INVISIBLE, so the label stops taking layout space.
     */
    public void setProgressTextGone() {
        progressText.setVisibility(View.GONE);
    }

    /**
     * Passing true makes the back key do nothing, leaving dismissal to code.
     */
    public void setNoCancel(boolean noCancel) {
        this.noCancel = noCancel;
    }

    @Override
    public void onBackPressed() {
        if(!noCancel) {
            dismiss();
        }
    }
}
