/*
 * Lays its children out in one row, the first at the container's full width and the rest at their
 * natural widths past the right edge, then reveals them by scrolling the whole row. The touch
 * methods take over horizontal drags past the touch slop, follow the finger within 0 to the menu
 * width, and on release snap fully open or shut; downX and lastX carry the gesture between the two
 * callbacks.
 */
package com.pritaro.romancesteward.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child fills the row and whose other children form a menu to its right,
 * shown by swiping the row to the left and hidden by swiping it back. With swiping off the menu
 * stays hidden.
 */
public class SwipeMenuLayout extends ViewGroup {
    private boolean swipeEnable = true;
    private float downX;
    private float lastX;
    private final int touchSlop;

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean swipeEnable) {
        this.swipeEnable = swipeEnable;
        if (!swipeEnable) {
            // Scrolling back to 0 closes a menu left open, so turning swiping off never leaves it
            // showing.
            scrollTo(0, 0);
        }
    }

    /**
     * Sums measured widths, so the result is only valid after onMeasure has run.
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            width += getChildAt(i).getMeasuredWidth();
        }
        return width;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Menu children get an unspecified width so they report their natural size, which
            // menuWidth later adds up.
            int childWidth = i == 0 ? widthMeasureSpec : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            measureChild(child, childWidth, heightMeasureSpec);
            height = Math.max(height, child.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(getChildAt(0).getMeasuredWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
        // Second pass: each menu item is measured again at its own width and exactly the row
        // height, so a menu button fills the row even when the content is taller.
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(child.getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int width = i == 0 ? getMeasuredWidth() : child.getMeasuredWidth();
            child.layout(left, 0, left + width, getMeasuredHeight());
            left += width;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = lastX = ev.getX();
        }
        // Only a move farther than the touch slop from the down point is taken over, so taps and
        // small jitters still reach the children.
        return swipeEnable && ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // A finger moving left lowers getX and so raises the scroll: scroll 40, lastX 200,
                // x 180 gives 60, which is then clamped to 0..menuWidth.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snaps to the nearer end: with a 200 px menu, a release at scroll 101 opens it
                // fully and one at 100 closes it.
                scrollTo(getScrollX() > menuWidth() / 2 ? menuWidth() : 0, 0);
                break;
        }
        return true;
    }
}
