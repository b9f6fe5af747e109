package org.welsalor.base.input;

import android.content.Context;
import android.widget.TextView;

/**
 * Picks one of a list of labels in a dialog; the value is the index of the label.
 */
public class ChoiceInput extends BaseInput {
    private String[] choices = new String[0];
    private TextView valueView;

    public ChoiceInput(Context context) {
        super(context);
    }

    public void setChoices(String[] choices) {
        this.choices = choices;
        refreshDisplay();
    }

    @Override
    protected void buildInput() {
        valueView = addValueView();
    }

    @Override
    void onRowClick() {
        showChoiceDialog(choices, value);
    }

    @Override
    void onChoice(int index) {
        beforeValueChange();
        value = index;
        updateDisplay();
        afterValueChange();
    }

    @Override
    public void updateDisplay() {
        valueView.setText(value >= 0 && value < choices.length ? choices[value] : "");
    }

    public int getValue() {
        return value;
    }

    public void setDefaultValue(int value) {
        applyDefaultValue(value);
    }

    public void setOnValueChangeListener(ValueChangeListener listener) {
        setListener(listener);
    }
}
