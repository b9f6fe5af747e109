package org.welsalor.base.input;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

/**
 * An on/off row: the label on the left, a check box on the right; tapping the row toggles it.
 */
public class CheckBoxInput extends BaseInput {
    private CheckBox checkBox;
    private boolean checked;

    public CheckBoxInput(Context context) {
        super(context);
    }

    @Override
    protected void addLabelView() {
        super.addLabelView();
        labelView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    protected void buildInput() {
        checkBox = new CheckBox(getContext());
        checkBox.setClickable(false);
        container.addView(checkBox);
        container.setOnClickListener(new RowClickListener(this));
    }

    @Override
    void onRowClick() {
        beforeValueChange();
        checked = !checked;
        updateDisplay();
        afterValueChange();
    }

    @Override
    public void updateDisplay() {
        checkBox.setChecked(checked);
    }

    @Override
    protected int getValueType() {
        return TYPE_BOOLEAN;
    }

    @Override
    protected Object getValueObject() {
        return checked;
    }

    @Override
    protected void setValueObject(Object v) {
        checked = (Boolean) v;
    }

    public boolean getValue() {
        return checked;
    }

    public void setInputValue(boolean value) {
        checked = value;
        refreshDisplay();
    }

    public void setDefaultValue(boolean value) {
        applyDefaultValue(value);
    }

    public void setTips(int resId) {
        setTipsText(getContext().getString(resId));
    }

    public void setOnValueChangeListener(ValueChangeListener listener) {
        setListener(listener);
    }
}
