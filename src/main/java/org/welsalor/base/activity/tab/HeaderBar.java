package org.welsalor.base.activity.tab;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welsalor.tlw.R;

/**
 * The bar at the top of the tab screen: the title, the mode selector (shown once
 * showModeSelector is called) and the options button, whose picks go to
 * CategoryTabActivity.onOptionSelected (0 = sort type, 1 = settings).
 */
public class HeaderBar {
    private final LinearLayout view;
    private final TextView title;
    private final Button modeButton;

    HeaderBar(final CategoryTabActivity owner) {
        view = new LinearLayout(owner.getActivity());
        view.setGravity(Gravity.CENTER_VERTICAL);
        title = new TextView(owner.getActivity());
        title.setTextSize(20);
        title.setPadding(16, 0, 0, 0);
        title.setText(owner.getActivity().getTitle());
        view.addView(title, new LinearLayout.LayoutParams(0, -2, 1));
        modeButton = new Button(owner.getActivity());
        modeButton.setVisibility(View.GONE);
        view.addView(modeButton);
        Button options = new Button(owner.getActivity());
        options.setText("\u22ee");
        options.setContentDescription(owner.getString(R.string.main_options));
        options.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AlertDialog.Builder(owner.getActivity()).setItems(new String[]{
                        owner.getString(R.string.main_option_sort), owner.getString(R.string.main_option_settings)},
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                owner.onOptionSelected(which);
                            }
                        }).show();
            }
        });
        view.addView(options);
    }

    public View getView() {
        return view;
    }

    /** Shows labels[selected] as the mode; a pick from the list is shown and told to listener. */
    public void showModeSelector(final String[] labels, int selected, final ModeSelectListener listener) {
        modeButton.setVisibility(View.VISIBLE);
        modeButton.setText(labels[selected]);
        modeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int current = java.util.Arrays.asList(labels).indexOf(modeButton.getText().toString());
                new AlertDialog.Builder(v.getContext()).setSingleChoiceItems(labels, current,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                modeButton.setText(labels[which]);
                                listener.onModeSelected(which);
                            }
                        }).show();
            }
        });
    }
}
