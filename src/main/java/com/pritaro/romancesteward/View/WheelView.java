/*
 * Keeps a copy of the item strings and one selected index. onDraw paints the five slots around
 * that index, the centre one in textColor and textSize and the outer ones in textOuterColor and
 * outTextSize, plus two divider lines one item height apart. onTouchEvent turns vertical drag into
 * whole item steps, wrapping or clamping the index by cycleDisable, and reports the index to the
 * listener only when the finger lifts. The item height is twice the centre text size, so it sets
 * both the spacing and the measured height.
 */
package com.pritaro.romancesteward.View;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel of text items: the selected one sits in the middle between two divider lines, two
 * neighbours show above and below in the outer style. Dragging turns the wheel one item per item
 * height; with cycling on it wraps round.
 */
public class WheelView extends View {
    private static final int VISIBLE_ITEMS = 5;
    private final List<String> items = new ArrayList<>();
    /**
     * Not checked against the list size; with cycling off, an index outside the list leaves the
     * centre slot blank.
     */
    private int selectedIndex;
    private int textColor = Color.BLACK;
    private int textOuterColor = Color.GRAY;
    private float textSize;
    private float outTextSize;
    private boolean cycleDisable;
    private DividerConfig dividerConfig = new DividerConfig();
    private OnItemSelectListener onItemSelectListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Default sizes in sp, turned into pixels by the setters.
        setTextSize(16);
        setOutTextSize(14);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setItems(List<String> items, int selectedIndex) {
        this.items.clear();
        this.items.addAll(items);
        this.selectedIndex = selectedIndex;
        invalidate();
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setTextOuterColor(int color) {
        textOuterColor = color;
    }

    public void setTextSize(float sp) {
        textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
        // Only the centre size changes the item height and thus the measured height, hence a
        // layout request here and none in setOutTextSize.
        requestLayout();
    }

    public void setOutTextSize(float sp) {
        outTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    public void setCycleDisable(boolean cycleDisable) {
        this.cycleDisable = cycleDisable;
    }

    public void setDividerConfig(DividerConfig config) {
        dividerConfig = config;
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    private int itemHeight() {
        // For example 16 sp at density 2 is 32 px text, so 64 px per item and 320 px for the five
        // slots.
        return (int) (textSize * 2);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asked for is five item heights, resolved against the parent's spec; the width
        // takes what the parent offers.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight() * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int itemHeight = itemHeight();
        float centerY = getHeight() / 2f;
        // Offsets run from -2 to 2, since VISIBLE_ITEMS / 2 is 2 in integer division.
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = selectedIndex + offset;
            if (!cycleDisable && !items.isEmpty()) {
                // Double modulo wraps negatives: with 10 items and index -2, -2 % 10 is -2, plus
                // 10 gives 8, and 8 % 10 stays 8.
                index = (index % items.size() + items.size()) % items.size();
            }
            if (index < 0 || index >= items.size()) {
                continue;
            }
            paint.setColor(offset == 0 ? textColor : textOuterColor);
            paint.setTextSize(offset == 0 ? textSize : outTextSize);
            // Subtracting half of descent plus ascent centres the glyphs on the slot's centre
            // line, since ascent is negative.
            canvas.drawText(items.get(index), getWidth() / 2f,
                    centerY + offset * itemHeight - (paint.descent() + paint.ascent()) / 2, paint);
        }
        paint.setColor(dividerConfig.color);
        paint.setAlpha(dividerConfig.alpha);
        // The lines sit half an item height above and below the centre, framing the selected slot.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, paint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, paint);
        paint.setAlpha(255);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps parents such as a scrolling container from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Integer division counts whole items dragged: with itemHeight 64, an upward drag
                // of 150 px gives 2 steps, and the leftover 22 px stays in lastY for the next
                // move.
                int steps = (int) ((lastY - event.getY()) / itemHeight());
                if (steps != 0 && !items.isEmpty()) {
                    int index = selectedIndex + steps;
                    // With cycling off the index stops at the first or last item; with it on it
                    // wraps as in onDraw.
                    selectedIndex = cycleDisable ? Math.max(0, Math.min(items.size() - 1, index))
                            : (index % items.size() + items.size()) % items.size();
                    lastY -= steps * itemHeight();
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Fires once per gesture on release, even when the selection did not change.
                if (onItemSelectListener != null) {
                    onItemSelectListener.onSelected(selectedIndex);
                }
                break;
        }
        return true;
    }

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    /**
     * Colour and alpha of the lines around the selected item.
     */
    public static class DividerConfig {
        private int color = Color.LTGRAY;
        private int alpha = 255;

        public DividerConfig setAlpha(int alpha) {
            this.alpha = alpha;
            return this;
        }
    }
}
