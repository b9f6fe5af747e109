package org.welsalor.base.activity.tab;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welsalor.tlw.R;

/**
 * The bar at the top of the tab screen: the title, the mode selector (shown once
 * showModeSelector is called) and the options button, whose picks go to
 * CategoryTabActivity.onOptionSelected (0 = sort type, 1 = settings, 2 = name check).
 */
public class HeaderBar {
    private final LinearLayout view;
    private final TextView title;
    final Button modeButton;
    String[] modeLabels;
    ModeSelectListener modeListener;

    HeaderBar(CategoryTabActivity owner) {
        view = new LinearLayout(owner.getActivity());
        view.setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(owner.getActivity());
        title.setTextSize(20);
        title.setPadding(16, 0, 0, 0);
        title.setText(owner.getActivity().getTitle());
        view.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        modeButton = new Button(owner.getActivity());
        modeButton.setVisibility(View.GONE);
        view.addView(modeButton);
        Button options = new Button(owner.getActivity());
        options.setText("\u22ee");
        options.setContentDescription(owner.getString(R.string.main_options));
        options.setOnClickListener(new ShowOptionsListener(owner));
        view.addView(options);
    }

    public View getView() {
        return view;
    }

    /** Shows labels[selected] as the mode; a pick from the list is shown and told to listener. */
    public void showModeSelector(String[] labels, int selected, ModeSelectListener listener) {
        modeLabels = labels;
        modeListener = listener;
        modeButton.setVisibility(View.VISIBLE);
        showMode(selected);
        modeButton.setOnClickListener(new ShowModesListener(this));
    }

    /** Shows the label of mode index on the mode button. */
    public void showMode(int index) {
        modeButton.setText(modeLabels[index]);
    }
}
