/*
 * Keeps five NumberPickers and mSelectedTime in step through refresh. refresh clamps each unit
 * from year down to minute and narrows a unit's range only while every higher unit sits on the
 * begin or end boundary. Wheel changes and the OK button both feed all five values back through
 * refreshFromPickers. show must run first to set the initial ranges and values.
 * mCanShowPreciseTime decides both the pattern show parses with and whether hour and minute enter
 * the result.
 */
package com.evlalia.demo.ui.custom.datepicker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.NumberPicker;

import com.evlalia.demo.R;

import java.util.Calendar;

/**
 * 日期选择对话框: 年/月/日(可带时/分)的 NumberPicker, 只能选 begin 到 end 之间的时间,
 * 确定后把所选时间戳交给 Callback.onTimeSelected
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Callback mCallback;
    private final Calendar mBeginTime = Calendar.getInstance();
    private final Calendar mEndTime = Calendar.getInstance();
    /**
     * Used as both scratch space and result: refresh first sets it to the first of the chosen
     * month to measure the month's length, then writes the final selection into it.
     */
    private final Calendar mSelectedTime = Calendar.getInstance();
    private final Dialog mPickerDialog;
    private final NumberPicker mYearPicker, mMonthPicker, mDayPicker, mHourPicker, mMinutePicker;
    private final NumberPicker[] mPickers;
    private final Button mCancelButton;
    private boolean mCanShowPreciseTime = true;
    private boolean mScrollLoop = true;

    /**
     * @param beginTimestamp 最早可选时间(毫秒)
     * @param endTimestamp   最晚可选时间(毫秒)
     */
    public CustomDatePicker(Context context, Callback callback, long beginTimestamp, long endTimestamp) {
        mCallback = callback;
        mBeginTime.setTimeInMillis(beginTimestamp);
        mEndTime.setTimeInMillis(endTimestamp);

        mPickerDialog = new Dialog(context);
        mPickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mPickerDialog.setContentView(R.layout.dialog_date_picker);
        mYearPicker = (NumberPicker) mPickerDialog.findViewById(R.id.dp_year);
        mMonthPicker = (NumberPicker) mPickerDialog.findViewById(R.id.dp_month);
        mDayPicker = (NumberPicker) mPickerDialog.findViewById(R.id.dp_day);
        mHourPicker = (NumberPicker) mPickerDialog.findViewById(R.id.dp_hour);
        mMinutePicker = (NumberPicker) mPickerDialog.findViewById(R.id.dp_minute);
        mPickers = new NumberPicker[]{mYearPicker, mMonthPicker, mDayPicker, mHourPicker, mMinutePicker};
        // 滚动一级后, 下一级的范围跟着变
        NumberPicker.OnValueChangeListener onValueChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                // Every change re-clamps all five wheels; e.g. scrolling from the end year to an
                // earlier one widens the month range back to 1..12.
                refreshFromPickers();
            }
        };
        for (NumberPicker picker : mPickers) {
            picker.setOnValueChangedListener(onValueChange);
        }
        mCancelButton = (Button) mPickerDialog.findViewById(R.id.dp_cancel);
        mCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPickerDialog.dismiss();
            }
        });
        mPickerDialog.findViewById(R.id.dp_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the wheels again so the result matches what is shown, even if no change
                // event fired since show.
                refreshFromPickers();
                mPickerDialog.dismiss();
                // Runs after dismiss. mCallback is used without a null check, so a callback must
                // be passed.
                mCallback.onTimeSelected(mSelectedTime.getTimeInMillis());
            }
        });
    }

    /**
     * 以 dateStr 为初始时间显示; 超出范围时取最近的边界, 无法解析时取最晚时间
     */
    public void show(String dateStr) {
        // In the default precise mode the string must match yyyy/MM/dd HH:mm, so a date-only
        // string fails to parse and gives 0.
        long time = DateFormatUtils.str2Long(dateStr, mCanShowPreciseTime);
        time = time != 0 ? time : mEndTime.getTimeInMillis();
        mSelectedTime.setTimeInMillis(Math.max(mBeginTime.getTimeInMillis(), Math.min(mEndTime.getTimeInMillis(), time)));
        // Calendar.MONTH is 0-based, so adding 1 gives the 1..12 values the month wheel shows;
        // refresh subtracts 1 again when writing back.
        refresh(mSelectedTime.get(Calendar.YEAR), mSelectedTime.get(Calendar.MONTH) + 1, mSelectedTime.get(Calendar.DAY_OF_MONTH),
                mSelectedTime.get(Calendar.HOUR_OF_DAY), mSelectedTime.get(Calendar.MINUTE));
        mPickerDialog.show();
    }

    /**
     * 能否用返回键/取消按钮关闭
     */
    public void setCancelable(boolean cancelable) {
        mPickerDialog.setCancelable(cancelable);
        mCancelButton.setVisibility(cancelable ? View.VISIBLE : View.GONE);
    }

    /**
     * true: 选年月日时分; false: 只选年月日
     */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        // This flag also chooses the pattern show parses with, so call this before show.
        mCanShowPreciseTime = canShowPreciseTime;
        mHourPicker.setVisibility(canShowPreciseTime ? View.VISIBLE : View.GONE);
        mMinutePicker.setVisibility(canShowPreciseTime ? View.VISIBLE : View.GONE);
    }

    /**
     * 滚轮是否循环滚动
     */
    public void setScrollLoop(boolean canLoop) {
        mScrollLoop = canLoop;
        for (NumberPicker picker : mPickers) {
            picker.setWrapSelectorWheel(canLoop);
        }
    }

    /**
     * 对话框弹出/消失时是否有动画
     */
    public void setCanShowAnim(boolean canShowAnim) {
        mPickerDialog.getWindow().setWindowAnimations(canShowAnim ? android.R.style.Animation_Dialog : android.R.style.Animation);
    }

    private void refreshFromPickers() {
        refresh(mYearPicker.getValue(), mMonthPicker.getValue(), mDayPicker.getValue(), mHourPicker.getValue(), mMinutePicker.getValue());
    }

    /**
     * 依次把年、月、日、时、分限制在边界内(边界只在前一级取到边界值时生效), 更新滚轮范围和所选时间
     */
    private void refresh(int year, int month, int day, int hour, int minute) {
        // Example with begin 2020/03/15 10:30 and end 2024/06/20 18:00: year 2020 keeps atBegin
        // true, so months run 3..12. Month 3 keeps it true, so days run 15..31, and day 16 clears
        // it, so hours run 0..23.
        year = setPicker(mYearPicker, mBeginTime.get(Calendar.YEAR), mEndTime.get(Calendar.YEAR), year);
        boolean atBegin = year == mBeginTime.get(Calendar.YEAR);
        boolean atEnd = year == mEndTime.get(Calendar.YEAR);
        month = setPicker(mMonthPicker, atBegin ? mBeginTime.get(Calendar.MONTH) + 1 : 1, atEnd ? mEndTime.get(Calendar.MONTH) + 1 : 12, month);
        // The &= keeps a flag true only while every higher unit matched that boundary; once the
        // flag is false, each later unit gets its full range.
        atBegin &= month == mBeginTime.get(Calendar.MONTH) + 1;
        atEnd &= month == mEndTime.get(Calendar.MONTH) + 1;
        // clear zeroes every field, including seconds and milliseconds, so getActualMaximum below
        // sees the plain month; e.g. 2024 month 2 gives 29 days.
        mSelectedTime.clear();
        mSelectedTime.set(year, month - 1, 1);
        // Clamping also adjusts the day when the month changes, e.g. day 31 becomes 30 on moving
        // to a 30-day month.
        day = setPicker(mDayPicker, atBegin ? mBeginTime.get(Calendar.DAY_OF_MONTH) : 1,
                atEnd ? mEndTime.get(Calendar.DAY_OF_MONTH) : mSelectedTime.getActualMaximum(Calendar.DAY_OF_MONTH), day);
        atBegin &= day == mBeginTime.get(Calendar.DAY_OF_MONTH);
        atEnd &= day == mEndTime.get(Calendar.DAY_OF_MONTH);
        hour = setPicker(mHourPicker, atBegin ? mBeginTime.get(Calendar.HOUR_OF_DAY) : 0, atEnd ? mEndTime.get(Calendar.HOUR_OF_DAY) : 23, hour);
        atBegin &= hour == mBeginTime.get(Calendar.HOUR_OF_DAY);
        atEnd &= hour == mEndTime.get(Calendar.HOUR_OF_DAY);
        minute = setPicker(mMinutePicker, atBegin ? mBeginTime.get(Calendar.MINUTE) : 0, atEnd ? mEndTime.get(Calendar.MINUTE) : 59, minute);
        // 只选日期时时分取 0
        mSelectedTime.set(year, month - 1, day, mCanShowPreciseTime ? hour : 0, mCanShowPreciseTime ? minute : 0);
    }

    /**
     * Clamps the value into [min, max], e.g. min 15, max 31 and value 10 give 15. The range is set
     * before the value so that setValue lands inside it.
     */
    private int setPicker(NumberPicker picker, int min, int max, int value) {
        int clamped = Math.max(min, Math.min(max, value));
        picker.setMinValue(min);
        picker.setMaxValue(max);
        picker.setWrapSelectorWheel(mScrollLoop);
        picker.setValue(clamped);
        return clamped;
    }
}
