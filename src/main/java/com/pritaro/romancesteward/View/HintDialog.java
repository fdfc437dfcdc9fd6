/*
 * A two-button confirm dialog: chainable setters collect the title, message and button labels, and
 * onCreate copies them onto the inflated views. The texts must therefore be set before the dialog
 * is first shown. Either button passes the click to an optional OnButtonClickListener and then
 * dismisses the dialog. Touches outside are ignored. The back key dismisses it without notifying
 * the listener unless noCancel is set.
 */
package com.pritaro.romancesteward.View;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.pritaro.romancesteward.R;

public class HintDialog extends Dialog {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView tvConfirm;

    private OnButtonClickListener onButtonClickListener;

    /**
     * Pending texts. If one is null or empty, the matching view keeps the text it was inflated
     * with.
     */
    private String titleText;
    private String contextText;
    private String cancelText;
    private String confirmText;
    private boolean noCancel = false;
    /**
     * When true, onCreate recolours the confirm label with R.color.txt_color instead of the
     * layout's colour.
     */
    Boolean blackConfirmText = false;
    /**
     * Kept so the int setters can resolve string resources and onCreate can load the confirm
     * colour.
     */
    Context context;

    public HintDialog(Context context) {
        super(context, R.style.CustomDialog);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_hint);
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        // Each text is applied here only once, when the dialog is first created, so setters called
        // after that do not update the views.
        if (!TextUtils.isEmpty(titleText)) {
            tvTitle.setText(titleText);
        }
        if (!TextUtils.isEmpty(contextText)) {
            tvContent.setText(contextText);
        }
        if (!TextUtils.isEmpty(confirmText)) {
            tvConfirm.setText(confirmText);
        }
        if (!TextUtils.isEmpty(cancelText)) {
            tvCancel.setText(cancelText);
        }
        if (blackConfirmText) {
            tvConfirm.setTextColor(context.getResources().getColor(R.color.txt_color));
        }
        // The listener runs before dismiss, so it sees the dialog still showing. With no listener,
        // the button only closes the dialog.
        tvConfirm.setOnClickListener(view -> {
            if(onButtonClickListener != null) {
                onButtonClickListener.onConfirmClick(view);
            }
            dismiss();
        });
        tvCancel.setOnClickListener(view -> {
            if(onButtonClickListener != null) {
                onButtonClickListener.onCancelClick(view);
            }
            dismiss();
        });

    }


    /**
     * Overloads Dialog's setTitle(CharSequence) with a String version that only stores the text
     * for tv_title and returns this for chaining.
     */
    public HintDialog setTitle(String titleText) {
        this.titleText = titleText;
        return this;
    }

    /**
     * Named differently because a setTitle(int) returning HintDialog would clash with Dialog's
     * void setTitle(int). It resolves the resource through the stored context.
     */
    public HintDialog setTitles(@StringRes int titleId) {
        this.titleText = context.getString(titleId);
        return this;
    }

    public HintDialog setContent(String contextText) {
        this.contextText = contextText;
        return this;
    }

    public HintDialog setContent(@StringRes int contextId) {
        this.contextText = context.getString(contextId);
        return this;
    }


    public HintDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public HintDialog setCancelText(@StringRes int cancelTextId) {
        this.cancelText = context.getString(cancelTextId);
        return this;
    }

    public HintDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public HintDialog setConfirmText(@StringRes int confirmTextId) {
        this.confirmText = context.getString(confirmTextId);
        return this;
    }

    public HintDialog setBlackConfirmText(Boolean blackConfirmText) {
        this.blackConfirmText = blackConfirmText;
        return this;
    }

    @Override
    public void onBackPressed() {
        // Back closes the dialog like the cancel button but never calls onCancelClick.
        if(!noCancel) {
            dismiss();
        }
    }

    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }

    /**
     * Both callbacks receive the clicked TextView, and the dialog dismisses right after either one
     * returns.
     */
    public interface OnButtonClickListener {
        void onConfirmClick(View view);
        void onCancelClick(View view);
    }

}
