package com.evlalia.demo.ui.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.evlalia.library.utils.AppUtils;

import java.util.List;

/**
 * A drop-down list of strings under an anchor view (the city pickers). The list is the pop-up's
 * content view.
 */
public class PopupWindowUtil {
    private static final int WIDTH_DP = 120;
    private final Context context;
    private final ListView listView;
    private final ArrayAdapter<String> adapter;
    private final PopupWindow popupWindow;
    private int xOff;
    private int yOff;

    public PopupWindowUtil(Context context, List<String> items) {
        this.context = context;
        listView = new ListView(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items);
        listView.setAdapter(adapter);
        listView.setBackgroundColor(Color.WHITE);
        popupWindow = new PopupWindow(listView, AppUtils.dip2px(context, WIDTH_DP), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background lets a touch outside or back close the pop-up.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    public void setItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    /**
     * Offset in pixels from the anchor's lower left corner, used by show.
     */
    public void setOff(int x, int y) {
        xOff = x;
        yOff = y;
    }

    /**
     * Shows the list under anchor, visibleRows rows high (fewer when the list is shorter); the
     * rest scrolls.
     */
    public void show(View anchor, int visibleRows) {
        int rows = Math.min(visibleRows, adapter.getCount());
        if (rows > 0) {
            View row = adapter.getView(0, null, listView);
            row.measure(View.MeasureSpec.makeMeasureSpec(AppUtils.dip2px(context, WIDTH_DP), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            popupWindow.setHeight(row.getMeasuredHeight() * rows + listView.getDividerHeight() * (rows - 1));
        }
        popupWindow.showAsDropDown(anchor, xOff, yOff);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }
}
