// Stand-in for PickerView (com.bigkoo.pickerview), which no registry here serves: the settings
// TimePickerBuilder collects and TimePickerView reads.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    // year, month, day, hours, minutes, seconds
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    public String[] labels;
    public Calendar date;
    public Calendar startDate;
    public Calendar endDate;
    public boolean isDialog;
    public int outSideColor = 0x60000000;
    public int bgColor = Color.WHITE;
    public int titleColor = Color.BLACK;
    public int cancelColor = Color.BLACK;
    public int submitColor = Color.BLACK;
    public int dividerColor = Color.LTGRAY;
    public int textColorCenter = Color.BLACK;
    public int contentTextSize;
}
