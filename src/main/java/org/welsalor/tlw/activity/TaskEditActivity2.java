/*
 * Builds and drives the editor for a task or child task. buildItems creates the inputs and decides
 * which start under more options, loadTask fills them from the stored row or from intent
 * fallbacks, checkInput enforces deadline and reminder rules, and saveTask writes the task and
 * then its subtasks, notify values, repeat start and reminder using the id the save returns.
 * parentId, from the arguments or the stored row, picks the title, the add-child button and where
 * the screen goes after saving.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import java.util.Date;

import org.alvanex.base.AppCore;
import org.alvanex.base.AppSettings;
import org.welsalor.base.activity.edit.BaseEditWrapper;
import org.welsalor.base.dao.AlarmDao;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.input.ButtonInput;
import org.welsalor.base.input.DateTimeInput;
import org.welsalor.base.input.MoreOptionsInput;
import org.welsalor.base.input.SelectInput;
import org.welsalor.base.input.SubtaskInput;
import org.welsalor.base.input.TextInput;
import org.welsalor.mmbase.RemindInfo;
import org.welsalor.mmbase.alarm.AlarmScheduler;
import org.welsalor.mmbase.util.AlarmUtils;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TlRemindReciver;
import org.welsalor.tlw.task.Task;
import org.welsalor.tlw.task.TaskDao;
import org.welsalor.tlw.priority.PriorityView;

public class TaskEditActivity2 extends BaseEditWrapper {
    private TextInput titleItem;
    TextInput commentItem;
    private SelectInput categoryItem;
    private PriorityView priorityItem;
    private DateTimeInput deadlineItem;
    private ButtonInput addChildItem;
    private SubtaskInput subtaskItem;
    private MoreOptionsInput moreOptionsItem;

    /**
     * 0 or less means a top-level task; above 0 it is the parent's id.
     */
    private long parentId;

    @Override
    public void initTitle(Bundle savedInstanceState) {
        super.initTitle(savedInstanceState);

        // An existing record (recordId 0 or more) gets a modify title and a new one an add title;
        // parentId above 0 picks the child-task variant of either.
        setTitle(recordId >= 0 ? (parentId > 0 ? R.string.mod_child_task : R.string.mod_task) : parentId
                > 0 ? R.string
                .add_child_task : R.string.add_task);
        // The subtask list opens only for a saved record that already has subtasks.
        if ( recordId > 0 && subtaskItem.hasSubtasks()) {
            subtaskItem.show();
        }
        repeatItem.show();
    }

    public TaskEditActivity2(Activity activity) {
        super(activity);
    }

    @Override
    protected void saveTask() {
        final Task task = new Task();
        task.id = recordId;
        task.title = titleItem.getValue();
        task.deadLine = deadlineItem.getValue();
        task.priority = priorityItem.getValue();
        task.categoryId = categoryItem.getValue();
        task.remind = remindItem.getValue();

        // Repeat is on whenever the repeat input has a value, and that value is stored as the
        // alarm id.
        task.repeat = !repeatItem.isEmpty();
        task.categoryId = categoryItem.getValue();
        task.alarmId = repeatItem.getValue();

        // map the remind-at choice to the task's remind type
        if (remindAtItem.getValue() == 3) {
            // Values 3 and 0 both give type 1, 2 gives 4, and any other value, such as 1, gives 3.
            task.remindType = 1;
        } else if (remindAtItem.getValue() == 0) {
            task.remindType = 1;
        } else if (remindAtItem.getValue() == 2) {
            task.remindType = 4;
        } else {
            task.remindType = 3;
        }

        task.remindAt = remindAtItem.getValue();
        task.remindTime = remindTimeItem.getValue();
        task.comment = commentItem.getValue();
        task.parentId = parentId;

        recordId = TaskDao.getInstance().save(task);
        subtaskItem.saveSubtasks(recordId);
        // Notify values are saved only when the app has notifications enabled.
        if (isNotifyEnabled()) {
            saveNotifyValue(recordId);
        }

        // With a deadline and a repeat alarm id above 0, that alarm's start date-time is set to
        // the deadline.
        if (!deadlineItem.isEmpty() && repeatItem.getValue() > 0) {
            AlarmDao.me().updateStartDateTime(repeatItem.getValue(), new Date(deadlineItem
                    .getValue()));
        }

        // With reminders on, AlarmScheduler gets the deadline, remind-at choice and explicit time,
        // and the value it returns is stored as the task's remind time; with reminders off, any
        // alarm under this id is cancelled.
        if (task.remind) {
            RemindInfo info = new RemindInfo();
            info.id = recordId;
            info.context = getContext();
            info.deadline = deadlineItem.getValue();
            info.remindAt = remindAtItem.getValue();
            info.remindTime = remindTimeItem.getValue();
            info.delay = 0;
            info.receiver = TlRemindReciver.class;

            TaskDao.getInstance().setRemindTime(recordId, AlarmScheduler.schedule(info));
        } else {
            AlarmUtils.cancelAlarm(getContext(), recordId);
        }
        // Widgets refresh after the row and its alarm are both written.
        AppCore.getInstance().updateWidgets();

        // A child task reopens the parent's child list with CLEAR_TOP, but only when the parent
        // has children counted; this branch does not finish the screen itself.
        if ( parentId > 0 ) {
            if ( TaskDao.getInstance().countChildren(parentId) > 0 ) {
                Intent intent = new Intent(getActivity(), AppCore.getInstance().getChildTaskListActivityClass());
                intent.putExtra("_parent_id_", parentId);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } else {
            // A top-level task ends the screen with RESULT_OK and the saved id under "_id_".
            Intent intent = new Intent();
            intent.putExtra("_id_", recordId);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void initRepeatTips() {
        repeatItem.setDisableTips(getString(R.string.disable_alarm_tips));
    }

    @Override
    protected void refreshRemindVisible() {
        super.refreshRemindVisible();
        // Remind-at visibility follows the remind switch only once a deadline is set; without one,
        // the base class's choice stands.
        if ( remindAtItem != null && !deadlineItem.isEmpty() ) {
            remindAtItem.setVisible(remindItem.getValue());
        }
    }

    @Override
    protected boolean isNotifyEnabled() {
        return AppCore.getInstance().isNotifyEnabled();
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        // Bundle.getLong gives 0 when "_parent_id_" is absent, which the checks in this class
        // treat as top-level.
        parentId = getArguments().getLong("_parent_id_");
        // Module 5 is also the number passed to the category and subtask lookups in this class.
        moduleId = 5;
    }

    /**
     * Repeat can only be enabled with a deadline, which also becomes its start date.
     */
    protected void updateRepeatEnable() {
        if (deadlineItem.isEmpty()) {
            repeatItem.setEnable(false);
        } else {
            repeatItem.setStartDate(deadlineItem.getValue());
            repeatItem.setEnable(true);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The current module is set before the base onCreate runs.
        AppCore.getInstance().setCurrentModule(5);
        super.onCreate(savedInstanceState);
        // A new record (id 0 or below) gets focus on the title.
        if (recordId <= 0) {
            titleItem.requestInputFocus();
        }
        refreshRemindVisible();
        initRepeatState();

        if ( isNotifyEnabled() ) {
            loadNotifyValue();
        }
    }

    @Override
    protected void buildItems() {
        super.buildItems();
        Cursor category = BaseCategoryDao.me().getAll(5);
        startManagingCursor(category);

        // Columns 0 and 1 of the category cursor are passed; loadTask reads column 0 of the same
        // query as the category id.
        categoryItem = addSelectItem(R.string.category, category, 0, 1);

        titleItem = addTextItem(R.string.task_title, false);

        commentItem = addTextItem(R.string.comment, false);
        // Each comment edit records whether it is non-empty; that flag decides below whether the
        // comment starts in more options.
        commentItem.setOnValueChangeListener(new CommentChangeListener(this));
        commentItem.setForceShowValid(true);

        priorityItem = new PriorityView(getContext());
        addItem(priorityItem);
        priorityItem.setPreferedValueKey("tl_priority_pref");

        deadlineItem = addDateTimeItem(R.string.deadline, 2);
        deadlineItem.setShowClearBtn(true);
        deadlineItem.setOnValueChangeListener(new ActivityRefreshListener(this));

        repeatItem = addRepeatItem(R.string.repeat);
        // Starts disabled; updateRepeatEnable turns it on once a stored deadline is loaded.
        repeatItem.setEnable(false);

        // Category stays on the main form for an existing record or when the caller passed -1; an
        // absent extra reads as 0, so a new task without it gets category under more options.
        // Comment stays on the form once a saved comment was non-empty.
        boolean categoryAlwaysShown = recordId > 0 || getArguments().getLong("_category_id_") == -1;
        boolean commentSetBefore = AppSettings.getInstance().getBoolean("tl_comment_had_set");

        moreOptionsItem = addMoreOptionsItem();
        if ( !categoryAlwaysShown || !commentSetBefore ) {
            if (!categoryAlwaysShown) {
                moreOptionsItem.addItem(categoryItem);
            }
            if ( !commentSetBefore ) {
                moreOptionsItem.addItem(commentItem);
            }

        }

        addDivider();
        addChildItem = addButtonItem(R.string.add_child_task, new NewChildClickListener(this));

        addRemindItems();

        addDivider();
        subtaskItem = addSubtaskItem(5, recordId);
        // The subtask list always goes under more options.
        moreOptionsItem.addItem(subtaskItem);

        if ( isNotifyEnabled() ) {
            addNotifyItem();
        }
    }

    @Override
    protected void loadTask() {
        // Starts from defaults for a new task, overwrites them from the stored row when recordId
        // is 0 or more, resolves the category through fallbacks, then pushes every value into its
        // input.
        super.loadTask();

        String title = null;
        int priority = 0;
        long alarmId = -1;
        long categoryId = -1;
        boolean remind = false;
        long deadline = 0;
        // Stays -1 unless the stored remind flag is 1.
        int remindMode = -1;
        long remindTime = -1;
        String comment = null;

        Intent intent = getIntent();
        if (intent != null) {
            if (recordId >= 0) {
                Cursor cursor = TaskDao.getInstance().queryById(recordId);
                startManagingCursor(cursor);
                if (cursor != null && cursor.moveToNext()) {
                    title = cursor.getString(1);
                    priority = cursor.getInt(6);

                    // These positions must match TaskDao's query too: 19 alarm id, 20 category id,
                    // 24 parent id.
                    alarmId = cursor.getLong(19);
                    remind = (cursor.getInt(8) == 1);
                    deadline = cursor.getLong(5);

                    if (remind) {
                        remindMode = cursor.getInt(16);
                    }
                    remindTime = cursor.getLong(9);
                    comment = cursor.getString(7);
                    categoryId = cursor.getLong(20);
                    // A saved task takes its parent from the row, replacing the argument value.
                    parentId = cursor.getLong(24);
                }
            }

            // The category falls back to the "_category_id_" extra and then to the first category
            // of module 5.
            if (categoryId == -1) {
                categoryId = intent.getLongExtra("_category_id_", -1);
                // if has no default category, get the first category id
                if (categoryId == -1) {
                    Cursor category = BaseCategoryDao.me().getAll
                            (5);
                    if (category != null && category.moveToNext()) {
                        categoryId = category.getLong(0);
                    }
                    // This cursor is not managed, so it is closed here.
                    if (category != null) {
                        category.close();
                    }
                }
            }
        }
        setRemindValues(remind, remindMode, remindTime, alarmId);
        // The category input takes "id,name", e.g. id 7 gives "7," followed by that category's
        // name.
        categoryItem.setInputValue(categoryId + "," + BaseCategoryDao.me().getName(categoryId));

        titleItem.setInputValue(title);
        commentItem.setInputValue(comment);
        if ( recordId > 0 ) {
            deadlineItem.setInputValue(deadline);
        }
        priorityItem.setInputValue(priority);
        if ( moreOptionsItem != null ) {
            moreOptionsItem.setText(R.string.more_task_options);
        }

        // Repeat is enabled only when a stored deadline exists; otherwise it stays disabled as
        // built.
        if ( deadline > 0 ) {
            updateRepeatEnable();
        }

        // Add-child shows only for a saved top-level task that has no children yet and is not
        // finished; every other case hides it.
        if ( recordId > 0 && parentId <= 0 ) {
            if ( TaskDao.getInstance().countChildren(recordId) == 0 && !TaskDao.getInstance()
                    .isFinished(recordId) ) {
                addChildItem.show();
            } else {
                addChildItem.hide();
            }
        } else {
            addChildItem.hide();
        }

    }

    /**
     * Checks run in a fixed order and the first failure wins: it highlights one input and returns
     * its message id; when all pass, the base class's check decides.
     */
    @Override
    protected int checkInput() {
        if (titleItem.isEmpty()) {
            titleItem.highlightError();
            return R.string.require_title;
        } else if (!deadlineItem.isEmpty() && deadlineItem.getValue() < System.currentTimeMillis()) {
            deadlineItem.highlightError();
            return R.string.wrong_deadline;
        } else if (!deadlineItem.isEmpty() && remindItem.getValue() && !remindTimeItem.isEmpty()
                && !deadlineItem.isLaterThan(remindTimeItem)
                && remindAtItem.getValue() == 3) {
            // An explicit remind time (mode 3) must fall before the deadline, as judged by
            // isLaterThan.
            remindTimeItem.highlightError();
            return R.string.wrong_remind_time_2;
        } else if (remindItem.getValue() && remindTimeItem.isEmpty() && remindAtItem
                .getValue() == 3) {
            // Mode 3 needs a remind time.
            remindTimeItem.highlightError();
            return R.string.require_remind_time;
        } else if (remindItem.getValue() && remindAtItem.getValue() == 1 && !deadlineItem.isEmpty()
                && (deadlineItem.getValue() - System
                .currentTimeMillis() < 10 * 60 * 1000)) {
            // Mode 1 needs the deadline at least 600000 ms (10 minutes) ahead, so a deadline 9
            // minutes away fails; mode 2 below needs 30 minutes.
            remindAtItem.highlightError();
            return R.string.wrong_remind_at_10;
        } else if (remindItem.getValue() && remindAtItem.getValue() == 2 && !deadlineItem.isEmpty()
                && (deadlineItem.getValue() - System
                .currentTimeMillis() < 30 * 60 * 1000)) {
            remindAtItem.highlightError();
            return R.string.wrong_remind_at_30;
        } else if (remindItem.getValue() && remindAtItem.getValue() != 3 && deadlineItem.isEmpty()) {
            // Any mode other than 3 counts from the deadline, so reminding without one fails.
            deadlineItem.highlightError();
            return R.string.remind_at_requrei_deadline;
        }
        return super.checkInput();
    }
}
