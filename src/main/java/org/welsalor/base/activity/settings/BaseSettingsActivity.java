package org.welsalor.base.activity.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.alvanex.base.AppCore;
import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.input.BaseInput;
import org.welsalor.base.input.CheckBoxInput;
import org.welsalor.base.input.ChoiceInput;
import org.welsalor.tlw.R;

/**
 * A settings screen: a scrolling list of rows built by createSettingItems, with a bottom button
 * row when addButton was called. Inputs store their values under their keys as they change.
 */
public class BaseSettingsActivity extends ActivityWrapper {
    /** Passed to addButton by the screens; no screen sets a style. */
    protected Object buttonStyle;
    // Rows in order: Views, or inputs whose rows are built once the screen has set their keys.
    private final List<Object> rows = new ArrayList<Object>();
    private LinearLayout buttonBar;

    public BaseSettingsActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout list = addScrollingColumn(root);
        initData();
        createSettingItems();
        for (Object row : rows)
            list.addView(row instanceof BaseInput ? ((BaseInput) row).getView() : (View) row);
        if (buttonBar != null)
            root.addView(buttonBar);
        setContentView(root);
    }

    @Override
    public void onPause() {
        super.onPause();
        onSaveSettings();
    }

    protected void initData() {
    }

    protected void createSettingItems() {
    }

    /** Inputs store on change, so there is nothing left to save here. */
    protected void onSaveSettings() {
    }

    protected void addSectionTitle(int label) {
        TextView title = new TextView(getContext());
        title.setText(label);
        title.setPadding(24, 32, 24, 8);
        title.setTextColor(0xff3f7fbf);
        rows.add(title);
    }

    protected CheckBoxInput addCheckBoxItem(int label) {
        CheckBoxInput input = new CheckBoxInput(getContext());
        input.setLabel(label);
        rows.add(input);
        return input;
    }

    protected ChoiceInput addArrayChoiceItem(int label, int arrayRes) {
        return addChoiceItem(label, getResources().getStringArray(arrayRes));
    }

    protected ChoiceInput addChoiceItem(int label, String[] choices) {
        ChoiceInput input = new ChoiceInput(getContext());
        input.setLabel(label);
        input.setChoices(choices);
        rows.add(input);
        return input;
    }

    /** A row that starts the intent when tapped; arrow adds a "›" at its end. */
    protected void addActionItem(int label, boolean arrow, Intent intent) {
        TextView row = new TextView(getContext());
        row.setText(arrow ? getString(label) + "  ›" : getString(label));
        row.setPadding(24, 24, 24, 24);
        row.setOnClickListener(new StartIntentClickListener(this, intent));
        rows.add(row);
    }

    protected Intent createIntent(Class cls) {
        return new Intent(getContext(), cls);
    }

    protected void addButton(String text, View.OnClickListener listener, Object style) {
        if (buttonBar == null)
            buttonBar = new LinearLayout(getContext());
        addWeightedButton(buttonBar, text, listener);
    }

    // The group helpers add only settings whose keys the code reads and no other screen sets.

    /** Every display key the code reads (tabs, hide switches, show modes) is set elsewhere: none. */
    protected void addDisplayItems() {
    }

    /** Opens the task list preferences (the show mode). */
    protected void addTaskListDisplayItems() {
        addActionItem(R.string.task_list_display, true, createIntent(AppCore.getInstance().getTaskListPrefClass()));
    }

    /** No common key is read beyond those the screens set themselves: none. */
    protected void addCommonItems() {
    }

    /** The widget keys read (category, status, day) are set by WidgetSettings itself: none. */
    protected void addWidgetItems() {
    }

    /** No widget style key is read anywhere: none. */
    protected void addWidgetStyleItems() {
    }

    // Feedback, account, sync and backup are turned off by TaskManager, so these add nothing.
    protected void addFeedbackItems() {
    }

    protected void addAccountItems() {
    }

    protected void addSyncItems() {
    }

    protected void addBackupItems() {
    }
}
