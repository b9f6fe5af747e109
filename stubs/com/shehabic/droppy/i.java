package com.shehabic.droppy;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Stands in for the outside popup menu library, written from our callers only: a popup of icon +
 * title rows, shown at a view; a tap on a row closes it and hands the row's id to the listener.
 */
public class i {
    public interface OnItemClickListener {
        void onItemClick(int id);
    }

    private final Context context;
    private final LinearLayout items;
    OnItemClickListener listener;
    PopupWindow window;

    public i(Context context) {
        this.context = context;
        items = new LinearLayout(context);
        items.setOrientation(LinearLayout.VERTICAL);
        items.setBackgroundColor(Color.WHITE);
    }

    public void addItem(int id, int icon, String title) {
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(16, 12, 32, 12);
        ImageView image = new ImageView(context);
        image.setImageResource(icon);
        row.addView(image, new LinearLayout.LayoutParams(48, 48));
        TextView text = new TextView(context);
        text.setText(title);
        text.setPadding(16, 0, 0, 0);
        row.addView(text);
        row.setOnClickListener(new ItemClickListener(this, id));
        items.addView(row);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void show(View anchor) {
        window = new PopupWindow(items, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setOutsideTouchable(true);
        window.showAsDropDown(anchor);
    }
}
