package org.welsalor.base.activity.edit;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.base.input.BaseInput;
import org.welsalor.base.input.ButtonInput;
import org.welsalor.base.input.CheckBoxInput;
import org.welsalor.base.input.ChoiceInput;
import org.welsalor.base.input.DateTimeInput;
import org.welsalor.base.input.MoreOptionsInput;
import org.welsalor.base.input.RepeatInput;
import org.welsalor.base.input.SelectInput;
import org.welsalor.base.input.SubtaskInput;
import org.welsalor.base.input.TextInput;
import org.welsalor.tlw.R;

/**
 * An add/edit form: a vertical list of input rows above a save and a cancel button.
 * onCreate runs readArguments, buildItems, loadTask, then initTitle. Save runs checkInput, which
 * returns 0 when all is well or the id of a message that is shown on the field it marked, and
 * then saveTask. recordId is the "_id_" extra, -1 for a new record.
 */
public class BaseEditWrapper extends ActivityWrapper {
    public long recordId = -1;
    protected int moduleId;
    protected CheckBoxInput remindItem;
    protected ChoiceInput remindAtItem;
    protected DateTimeInput remindTimeItem;
    protected RepeatInput repeatItem;

    private LinearLayout form;
    private final List<BaseInput> items = new ArrayList<BaseInput>();

    public BaseEditWrapper(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        form = addScrollingColumn(root);

        LinearLayout buttons = new LinearLayout(getContext());
        addWeightedButton(buttons, getString(android.R.string.cancel), new CancelClickListener(this));
        addWeightedButton(buttons, getString(R.string.edit_save), new SaveClickListener(this)).setId(R.id.edit_save);
        root.addView(buttons);
        setContentView(root);

        readArguments();
        buildItems();
        loadTask();
        // A new record starts from the values the user chose last time.
        if (recordId < 0) {
            for (BaseInput item : items) {
                item.loadPreferedValue();
            }
        }
        initTitle(savedInstanceState);
    }

    void save() {
        for (BaseInput item : items) {
            item.clearError();
        }
        int message = checkInput();
        if (message == 0) {
            saveTask();
            return;
        }
        for (BaseInput item : items) {
            if (item.hasError()) {
                item.showError(getString(message));
                if (item.isVisible()) {
                    return;
                }
            }
        }
        showToast(message);
    }

    protected void readArguments() {
        recordId = getArguments().getLong("_id_", -1);
    }

    protected void buildItems() {
    }

    protected void loadTask() {
    }

    public void initTitle(Bundle savedInstanceState) {
    }

    protected void saveTask() {
    }

    /** The rules every form with reminders has; a chosen remind time must lie ahead. */
    protected int checkInput() {
        if (remindItem != null && remindItem.getValue() && remindAtItem.getValue() == 3
                && !remindTimeItem.isEmpty() && remindTimeItem.getValue() <= System.currentTimeMillis()) {
            remindTimeItem.highlightError();
            return R.string.wrong_remind_time;
        }
        return 0;
    }

    public void addItem(BaseInput item) {
        items.add(item);
        form.addView(item.getView());
    }

    protected TextInput addTextItem(int label, boolean multiLine) {
        TextInput item = new TextInput(getContext());
        item.setLabel(label);
        item.setMultiLine(multiLine);
        addItem(item);
        return item;
    }

    protected SelectInput addSelectItem(int label, Cursor cursor, int idColumn, int nameColumn) {
        SelectInput item = new SelectInput(getContext());
        item.setLabel(label);
        item.setCursor(cursor, idColumn, nameColumn);
        addItem(item);
        return item;
    }

    /** mode is 2 (date and time), the one mode the input has. */
    protected DateTimeInput addDateTimeItem(int label, int mode) {
        DateTimeInput item = new DateTimeInput(getContext());
        item.setLabel(label);
        addItem(item);
        return item;
    }

    protected RepeatInput addRepeatItem(int label) {
        repeatItem = new RepeatInput(getContext());
        repeatItem.setLabel(label);
        addItem(repeatItem);
        return repeatItem;
    }

    protected MoreOptionsInput addMoreOptionsItem() {
        MoreOptionsInput item = new MoreOptionsInput(getContext());
        addItem(item);
        return item;
    }

    protected ButtonInput addButtonItem(int label, View.OnClickListener listener) {
        ButtonInput item = new ButtonInput(getContext());
        item.setLabel(label);
        item.setOnClickListener(listener);
        addItem(item);
        return item;
    }

    protected SubtaskInput addSubtaskItem(int module, long parentId) {
        SubtaskInput item = new SubtaskInput(getContext(), parentId);
        addItem(item);
        return item;
    }

    protected void addDivider() {
        View divider = new View(getContext());
        divider.setBackgroundColor(Color.LTGRAY);
        form.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
    }

    /** Remind on/off, remind at (remind_at_labels: 0 at the deadline, 1 and 2 ten and thirty minutes before, 3 at a chosen time) and that time. */
    protected void addRemindItems() {
        remindItem = new CheckBoxInput(getContext());
        remindItem.setLabel(R.string.remind);
        remindItem.setOnValueChangeListener(new RemindVisibleListener(this));
        addItem(remindItem);

        remindAtItem = new ChoiceInput(getContext());
        remindAtItem.setLabel(R.string.edit_remind_at);
        remindAtItem.setChoices(getResources().getStringArray(R.array.remind_at_labels));
        remindAtItem.setOnValueChangeListener(new RemindVisibleListener(this));
        addItem(remindAtItem);

        remindTimeItem = addDateTimeItem(R.string.remind_time, 2);
        refreshRemindVisible();
    }

    protected void setRemindValues(boolean remind, int remindAt, long remindTime, long alarmId) {
        if (remindItem != null) {
            remindItem.setInputValue(remind);
            remindAtItem.setInputValue(Math.max(remindAt, 0));
            remindTimeItem.setInputValue(remindTime);
            refreshRemindVisible();
        }
        if (repeatItem != null) {
            repeatItem.setInputValue(alarmId);
        }
    }

    /** Remind at shows while reminding is on, the remind time while it is on at a chosen time. */
    protected void refreshRemindVisible() {
        if (remindItem != null) {
            remindAtItem.setVisible(remindItem.getValue());
            remindTimeItem.setVisible(remindItem.getValue() && remindAtItem.getValue() == 3);
        }
    }

    protected void initRepeatState() {
        if (repeatItem != null) {
            initRepeatTips();
            repeatItem.updateDisplay();
        }
    }

    protected void initRepeatTips() {
    }

    // The app has no notify options (isNotifyEnabled() is false), so these do nothing.
    protected boolean isNotifyEnabled() {
        return false;
    }

    protected void addNotifyItem() {
    }

    protected void loadNotifyValue() {
    }

    protected void saveNotifyValue(long id) {
    }
}
