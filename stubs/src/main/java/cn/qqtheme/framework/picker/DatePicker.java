/*
 * Stand-in for AndroidPicker's DatePicker (cn.qqtheme.framework), not served by any registry: a
 * dialog with the platform date picker, limited to the given range, that reports the picked date
 * as year, two-digit month and two-digit day.
 */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;

import java.util.Calendar;
import java.util.Locale;

/**
 * The platform date picker stands in for the library's scrolling wheels, so how the dialog looks
 * and lays out differs from the library.
 */
public class DatePicker {
    private final Activity activity;
    private final android.widget.DatePicker picker;
    private boolean canceledOnTouchOutside;
    private OnYearMonthDayPickListener listener;

    public DatePicker(Activity activity) {
        this.activity = activity;
        picker = new android.widget.DatePicker(activity);
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
    }

    /**
     * This does nothing in this stub, while the library uses the flag to share the wheels' width
     * by weight.
     */
    public void setUseWeight(boolean useWeight) {
    }

    public void setTopPadding(int topPadding) {
        picker.setPadding(0, topPadding, 0, 0);
    }

    public void setRangeStart(int year, int month, int day) {
        picker.setMinDate(millis(year, month, day));
    }

    public void setRangeEnd(int year, int month, int day) {
        picker.setMaxDate(millis(year, month, day));
    }

    public void setSelectedItem(int year, int month, int day) {
        picker.updateDate(year, month - 1, day);
    }

    /**
     * This is ignored in this stub, whereas the library uses the flag to decide whether later
     * wheels reset when an earlier one scrolls.
     */
    public void setResetWhileWheel(boolean reset) {
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        Dialog dialog = new AlertDialog.Builder(activity)
                .setView(picker)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, (DialogInterface d, int which) -> {
                    if (listener != null) {
                        listener.onDatePicked(String.valueOf(picker.getYear()),
                                String.format(Locale.US, "%02d", picker.getMonth() + 1),
                                String.format(Locale.US, "%02d", picker.getDayOfMonth()));
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
    }

    private static long millis(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(year, month - 1, day, 0, 0, 0);
        return calendar.getTimeInMillis();
    }

    public interface OnYearMonthDayPickListener {
        void onDatePicked(String year, String month, String day);
    }
}
