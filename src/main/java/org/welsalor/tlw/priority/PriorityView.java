/*
 * Priority input with four tappable marks, one each for priorities 0 to 3. buildContent creates
 * the marks, each with its own PriorityClickListener. A tap stores that priority as the input's
 * value and moves the highlight to the chosen mark. updateDisplay and getValue expose the same
 * stored value.
 */
package org.welsalor.tlw.priority;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welsalor.base.input.BaseInput;
import org.welsalor.tlw.R;

public class PriorityView extends BaseInput {
    /**
     * These stay null until buildContent runs, so updateBackgrounds needs buildContent to have run
     * first.
     */
    protected TextView lowView, mediumView, highView, urgentView;

    public PriorityView(Context context) {
        super(context);
    }


    // Only the option matching the current priority gets the highlighted background
    final void updateBackgrounds() {
        lowView.setBackgroundColor(Color.WHITE);
        mediumView.setBackgroundColor(Color.WHITE);
        highView.setBackgroundColor(Color.WHITE);
        urgentView.setBackgroundColor(Color.WHITE);

        if (value == 0) {
            lowView.setBackgroundResource(R.drawable.priority_background);
        }
        if (value == 1) {
            mediumView.setBackgroundResource(R.drawable.priority_background);
        }
        if (value == 2) {
            highView.setBackgroundResource(R.drawable.priority_background);
        }
        if (value == 3) {
            urgentView.setBackgroundResource(R.drawable.priority_background);
        }
    }

    /**
     * Builds one clickable option 40dp wide with wrap-content height and fixed margins.
     */
    private TextView createOption(String text, int color, PriorityClickListener listener) {
        TextView result = new TextView(getContext());
        result.setText(text);
        // The size is in scaled pixels, the default unit of setTextSize.
        result.setTextSize(26);
        result.setClickable(true);
        result.setTextColor(color);
        result.setOnClickListener(listener);
        result.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(dpToPx(40), LinearLayout.LayoutParams.WRAP_CONTENT);
        parms.leftMargin = dpToPx(10);
        parms.rightMargin = dpToPx(10);
        parms.topMargin = dpToPx(2);
        parms.bottomMargin = dpToPx(2);
        result.setLayoutParams(parms);
        return result;
    }

    @Override
    public void buildContent() {
        initLayout();
        setLabel(R.string.priority);
        addLabelView();

        LinearLayout group = new LinearLayout(getContext());

        // Marks are added from the highest priority down, so they read urgent, high, medium, low
        // from left to right. Each listener carries the priority its mark stands for.
        urgentView = createOption("!!!!", Color.RED, new PriorityClickListener(this, 3));
        group.addView(urgentView);

        highView = createOption("!!!", 0xffFF8C00, new PriorityClickListener(this, 2));
        group.addView(highView);

        mediumView = createOption("!!", Color.BLUE, new PriorityClickListener(this, 1));
        group.addView(mediumView);

        lowView = createOption("!", 0xffC9CBCE, new PriorityClickListener(this, 0));
        group.addView(lowView);

        // The group takes zero width with weight 1, so it fills the space left after the label and
        // keeps the marks at the right edge.
        LinearLayout.LayoutParams parms = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        parms.rightMargin = dpToPx(5);
        parms.gravity = Gravity.RIGHT;

        container.addView(group, parms);

        group.setGravity(Gravity.RIGHT);

        finishLayout();
    }

    @Override
    public void updateDisplay() {
        updateBackgrounds();
    }

    public int getValue() {
        return value;
    }

    @Override
    protected int getValueType() {
        return 1;
    }
}
