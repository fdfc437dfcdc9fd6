/*
 * Shows a dialog pinned to the bottom of the screen and as wide as the display, offering camera,
 * album or cancel for picking an avatar, and reports the choice through
 * OnAvatarPickerSelectListener. onCreate inflates the layout, then looks up the views, wires the
 * click handlers and sizes the window, in that order, since the handlers need the looked-up views.
 * Each choice dismisses the dialog before calling the listener, and cancel only dismisses.
 */
package com.pritaro.romancesteward.View;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.pritaro.romancesteward.R;

public class AvatarPickerDialog extends Dialog {

    private Activity activity;
    private Button btnCancel, btnSelAlbum, btnSelCamera;
    private TextView pickerTitle;

    public interface OnAvatarPickerSelectListener {
        void onSelectCamera();
        void onSelectAlbum();
    }

    private OnAvatarPickerSelectListener onAvatarPickerSelectListener;

    public AvatarPickerDialog(@NonNull Context context, OnAvatarPickerSelectListener onAvatarPickerSelectListener) {
        super(context, R.style.CustomDialog);
        // The context must be an Activity or this cast throws ClassCastException; the activity is
        // kept to read the display width in initWindow.
        activity = (Activity)context;
        this.onAvatarPickerSelectListener = onAvatarPickerSelectListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_avatar_picker);
        initView();
        initListener();
        initWindow();
    }

    private void initView() {
        btnCancel = (Button)findViewById(R.id.btn_cancel);
        btnSelAlbum = (Button)findViewById(R.id.btn_sel_album);
        btnSelCamera = (Button)findViewById(R.id.btn_sel_camera);
        pickerTitle = (TextView)findViewById(R.id.picker_title);
    }

    /**
     * pickerTitle is only set once initView runs inside onCreate, so calling this before the
     * dialog is first shown hits a null view.
     */
    public void setPickerTitle(String title) {
        pickerTitle.setText(title);
    }

    private void initListener() {
        btnSelCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first closes the dialog before the listener starts its camera or
                // album work; with a null listener the button just closes the dialog.
                dismiss();
                if (onAvatarPickerSelectListener != null) {
                    onAvatarPickerSelectListener.onSelectCamera();
                }
            }
        });

        btnSelAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onAvatarPickerSelectListener != null) {
                    onAvatarPickerSelectListener.onSelectAlbum();
                }
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initWindow() {
        this.getWindow().setGravity(Gravity.BOTTOM);

        Display display = activity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams wmp = this.getWindow().getAttributes();
        // The full display width, together with bottom gravity, stretches the dialog edge to edge
        // along the bottom of the screen.
        wmp.width = display.getWidth();
        this.getWindow().setAttributes(wmp);
    }

}
