/*
 * Stand-in for EasyPopup 1.x (com.zyyoona7.popup), not served by any registry: a PopupWindow
 * built from a layout, with the dim, focus and anchor placement the app asks for.
 */
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BasePopup<T extends BasePopup> {
    private Context context;
    private int layoutId;
    private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
    private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
    private boolean focusAndOutside;
    private boolean dimEnable;
    private float dimValue = 0.7f;
    private int animationStyle;
    private OnViewListener<T> onViewListener;
    private PopupWindow popupWindow;
    private View contentView;

    protected abstract void initAttributes();

    protected abstract void initViews(View view, T popup);

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T setContext(Context context) {
        this.context = context;
        return self();
    }

    public T setContentView(int layoutId) {
        this.layoutId = layoutId;
        return self();
    }

    public T setContentView(int layoutId, int width, int height) {
        this.width = width;
        this.height = height;
        return setContentView(layoutId);
    }

    public T setFocusAndOutsideEnable(boolean enable) {
        focusAndOutside = enable;
        return self();
    }

    public T setBackgroundDimEnable(boolean enable) {
        dimEnable = enable;
        return self();
    }

    public T setDimValue(float dimValue) {
        this.dimValue = dimValue;
        return self();
    }

    public T setAnimationStyle(int animationStyle) {
        this.animationStyle = animationStyle;
        return self();
    }

    public T setOnViewListener(OnViewListener<T> listener) {
        onViewListener = listener;
        return self();
    }

    public T apply() {
        initAttributes();
        contentView = LayoutInflater.from(context).inflate(layoutId, null);
        popupWindow = new PopupWindow(contentView, width, height, focusAndOutside);
        popupWindow.setOutsideTouchable(focusAndOutside);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        if (animationStyle != 0) {
            popupWindow.setAnimationStyle(animationStyle);
        }
        popupWindow.setOnDismissListener(() -> dim(1f));
        initViews(contentView, self());
        if (onViewListener != null) {
            onViewListener.initViews(contentView, self());
        }
        return self();
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V findViewById(int id) {
        return (V) contentView.findViewById(id);
    }

    public void showAtLocation(View parent, int gravity, int x, int y) {
        dim(dimValue);
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    /**
     * Vertical gravity 2 puts the popup below the anchor; horizontal gravity 4 lines up the right
     * edges.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // Only horizontal 4 and vertical 2 are honoured in this stub; other values leave the popup
        // at the anchor's left edge and above it, while the library also centres it and aligns
        // other edges.
        int xOff = horizGravity == 4 ? anchor.getWidth() - contentView.getMeasuredWidth() + x : x;
        int yOff = vertGravity == 2 ? y : -anchor.getHeight() - contentView.getMeasuredHeight() + y;
        dim(dimValue);
        popupWindow.showAsDropDown(anchor, xOff, yOff, Gravity.NO_GRAVITY);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    /**
     * Sets the window's alpha, so a larger dimValue fades less here; the library darkens with an
     * overlay whose opacity grows with dimValue.
     */
    private void dim(float alpha) {
        if (dimEnable && context instanceof Activity) {
            WindowManager.LayoutParams params = ((Activity) context).getWindow().getAttributes();
            params.alpha = alpha;
            ((Activity) context).getWindow().setAttributes(params);
        }
    }

    public interface OnViewListener<T> {
        void initViews(View view, T popup);
    }
}
