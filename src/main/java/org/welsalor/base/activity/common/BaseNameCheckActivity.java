/*
 * Builds a vertical form in code: a name field, a Check button and a message line.
 * NameCheckClickListener reads the field and writes the verdict through the package-visible
 * fields. nameExists is the hook that subclasses override; here it returns false, so any non-blank
 * name is reported as new.
 */
package org.welsalor.base.activity.common;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.tlw.R;

/**
 * A name field and a Check button; the message tells whether nameExists finds the name.
 */
public class BaseNameCheckActivity extends ActivityWrapper {
    /**
     * Package-visible so that NameCheckClickListener can read the entered text and set the result
     * message.
     */
    EditText nameText;
    TextView message;

    public BaseNameCheckActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        nameText = new EditText(getContext());
        nameText.setHint(R.string.name_check_hint);
        root.addView(nameText);
        Button check = new Button(getContext());
        check.setText(R.string.name_check_button);
        check.setOnClickListener(new NameCheckClickListener(this));
        root.addView(check);
        message = new TextView(getContext());
        root.addView(message);
        setContentView(root);
    }

    protected boolean nameExists(String name) {
        return false;
    }
}
