/*
 * Wraps an EditText whose text is mirrored into the text field, the value BaseInput reads and
 * writes. User edits reach beforeValueChange and afterValueChange through the TextWatcher
 * callbacks. Text set from code goes through updateDisplay with the loading flag raised, so those
 * callbacks stay silent. setMultiLine has to be called before the view is built, because
 * buildInput reads it only once.
 */
package org.welsalor.base.input;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A text field; its value is the text typed.
 */
public class TextInput extends BaseInput implements TextWatcher {
    private EditText editText;
    private String text;
    private boolean multiLine;
    private boolean forceShowValid;
    /**
     * True only while updateDisplay writes into the field, so the watcher can tell code edits from
     * user edits.
     */
    private boolean loading;

    public TextInput(Context context) {
        super(context);
    }

    public void setMultiLine(boolean multiLine) {
        this.multiLine = multiLine;
    }

    @Override
    protected void buildInput() {
        editText = new EditText(getContext());
        editText.setHint(getLabel());
        if (multiLine) {
            editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
            editText.setMinLines(3);
        }
        editText.addTextChangedListener(this);
        // An empty required field is marked as soon as the user leaves it.
        editText.setOnFocusChangeListener(new RequiredFocusListener(this));
        container.addView(editText, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
    }

    @Override
    public void updateDisplay() {
        loading = true;
        // setText fires the TextWatcher callbacks; without loading they would report the load as a
        // user change.
        editText.setText(text);
        loading = false;
    }

    @Override
    protected int getValueType() {
        return TYPE_STRING;
    }

    @Override
    protected Object getValueObject() {
        return text;
    }

    @Override
    protected void setValueObject(Object v) {
        text = (String) v;
    }

    public String getValue() {
        return text;
    }

    public void setInputValue(String value) {
        text = value;
        refreshDisplay();
    }

    public void setOnValueChangeListener(OnValueChangeListener listener) {
        setListener(listener);
    }

    /** Called by RequiredFocusListener when the field loses the focus. */
    void onFocusLost() {
        // Checks the stored text, which afterTextChanged keeps in step with the field.
        if (!forceShowValid && isEmpty()) {
            highlightError();
        }
    }

    /** The field is optional: it is shown as valid whatever it holds. */
    public void setForceShowValid(boolean forceShowValid) {
        this.forceShowValid = forceShowValid;
    }

    public void requestInputFocus() {
        // getView() comes first because editText is assigned only in buildInput.
        getView();
        editText.requestFocus();
    }

    @Override
    public boolean isEmpty() {
        // Whitespace-only text counts as empty, so "  " gives true.
        return text == null || TextUtils.isEmpty(text.trim());
    }

    @Override
    public void showError(String message) {
        editText.setError(message);
    }

    @Override
    public void clearError() {
        super.clearError();
        // editText is null until buildInput has run.
        if (editText != null) {
            editText.setError(null);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        if (!loading) {
            // Runs while text still holds the old value; afterTextChanged updates text before
            // afterValueChange, so the two calls bracket the change.
            beforeValueChange();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (!loading) {
            text = s.toString();
            afterValueChange();
        }
    }
}
