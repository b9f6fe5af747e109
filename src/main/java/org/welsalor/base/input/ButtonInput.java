package org.welsalor.base.input;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A row holding one button.
 */
public class ButtonInput extends BaseInput {
    private View.OnClickListener onClickListener;

    public ButtonInput(Context context) {
        super(context);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        onClickListener = listener;
    }

    @Override
    protected void addLabelView() {
    }

    @Override
    protected void buildInput() {
        Button button = new Button(getContext());
        button.setText(getLabel());
        button.setOnClickListener(onClickListener);
        container.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }
}
