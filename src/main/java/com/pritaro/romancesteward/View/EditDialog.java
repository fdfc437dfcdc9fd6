/*
 * Builds a modal text-entry dialog. The setters store the title, content, hint and button labels,
 * and onCreate copies the non-empty ones into the inflated views. Confirm passes the content
 * view's current text to the registered listener, cancel notifies it, and both then dismiss. The
 * text values are read only in onCreate, so they must be set before the dialog is first shown.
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

public class EditDialog extends Dialog {
    private TextView tvTitle;
    private TextView tvContent;
    private TextView tvCancel;
    private TextView  tvConfirm;
    private OnButtonClickListener onButtonClickListener;
    private String titleText;
    private String contextText;
    private String contextHintText;
    private String cancelText;
    private String confirmText;
    private boolean  noCancel = false;
    Boolean  blackConfirmText=false;//确定键是否是黑色，true是黑色

    public interface OnButtonClickListener {
        void onConfirmClick(View v, String text);

        void onCancelClick(View v);
    }

    public EditDialog(Context  context) {
        super(context, R.style.CustomDialog);
        // Kept so the int-resource setters and the confirm colour lookup can resolve resources.
        this.context=context;
    }
     Context  context;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        // Touches outside do not close the dialog, so it is closed only by the buttons or by back.
        setCanceledOnTouchOutside(false);
        tvTitle = findViewById(R.id.tv_title);
        tvContent = findViewById(R.id.tv_content);
        tvCancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);
        // Null or empty values keep the layout's default text, so setTitle("") leaves the layout
        // title unchanged.
        if (!TextUtils.isEmpty(titleText)) {
            tvTitle.setText(titleText);
        }
        if (!TextUtils.isEmpty(contextText)) {
            tvContent.setText(contextText);
        }
        if (!TextUtils.isEmpty(contextHintText)) {
            tvContent.setHint(contextHintText);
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
        // The text is read at click time, and the dialog is dismissed whether or not a listener is
        // set.
        tvConfirm.setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onConfirmClick(v,tvContent.getText().toString());
            }
            dismiss();
        });
        tvCancel.setOnClickListener(v -> {
            if (onButtonClickListener != null) {
                onButtonClickListener.onCancelClick(v);
            }
            dismiss();
        });
    }
    public EditDialog setTitle(String titleText) {
        this.titleText = titleText;
        return this;
    }
    /**
     * A separate name is needed because Dialog already declares setTitle(int) returning void, and
     * an overload differing only in return type would not compile.
     */
    public EditDialog setTitles(@StringRes int titleText) {
        this.titleText = context.getString(titleText);
        return this;
    }
    public EditDialog setContent(String contextText) {
        this.contextText = contextText;
        return this;
    }
    public EditDialog setContent(@StringRes int contextText) {
        this.contextText = context.getString(contextText);
        return this;
    }
    public EditDialog setContentHint(String contextText) {
        this.contextHintText = contextText;
        return this;
    }
    public EditDialog setContentHint(@StringRes int contextText) {
        this.contextHintText = context.getString(contextText);
        return this;
    }
    public EditDialog setCancelText(String cancle) {
        this.cancelText = cancle;
        return this;
    }
    public EditDialog setCancelText(@StringRes int cancle) {
        this.cancelText = context.getString(cancle);
        return this;
    }
    public EditDialog setConfirmText(String confirm) {
        this.confirmText = confirm;
        return this;
    }
    public EditDialog setConfirmText(@StringRes int confirm) {
        this.confirmText = context.getString(confirm);
        return this;
    }
    public EditDialog setBlackConfirmText(Boolean confirmTextColor) {
        this.blackConfirmText = confirmTextColor;
        return this;
    }

    /**
     * Back dismisses without calling onCancelClick, and does nothing while noCancel is true.
     */
    @Override
    public void onBackPressed() {
        if(!noCancel){
            dismiss();
        }
    }
    /**
     * Unlike the other setters this returns void, so it cannot end a chain. Both click handlers
     * read the field when clicked, so it may be set after showing.
     */
    public void setOnButtonClickListener(OnButtonClickListener onButtonClickListener) {
        this.onButtonClickListener = onButtonClickListener;
    }
}
