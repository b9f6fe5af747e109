/*
 * Shows one task read-only, with the actions allowed on it. onCreate takes the task id from the
 * "_id_" extra, and refreshTaskInfo reads that row by column position, rebuilds the rows, attaches
 * any media and adds buttons whose listeners call back through the package-visible taskId and
 * showDeleteConfirm. A missing row logs an error and closes the screen.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;

import com.liangfeizc.flowlayout.FlowLayout;

import java.util.List;

import org.alvanex.base.AppCore;
import org.welsalor.base.activity.detail.BaseDetailWrapper;
import org.welsalor.base.activity.detail.DetailItem;
import org.welsalor.base.dao.MediaDao;
import org.welsalor.base.dao.MediaInfo;
import org.welsalor.base.layout.ViewBuilder;
import org.welsalor.base.util.AppUtils;
import org.welsalor.base.util.DateTimeUtils;
import org.welsalor.base.view.media.MediaView;
import org.welsalor.mmbase.util.AlarmUtils;
import org.welsalor.tlw.R;
import org.welsalor.tlw.task.TaskDao;

public class TaskDetailActivity extends BaseDetailWrapper {
    /**
     * -1 marks no task; it stays so when there is no intent or no "_id_" extra.
     */
    long taskId = -1;

    public TaskDetailActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            taskId = intent.getLongExtra("_id_", -1);
        }
    }

    final void showDeleteConfirm() {
        showConfirm(getString(R.string.msg_delete_no_name), new DeleteConfirmListener3(this));
    }

    @Override
    public void refreshTaskInfo() {
        // Columns are read by position, so these indexes must match TaskDao's query: 1 title, 2
        // added time, 4 finish time, 5 deadline, 6 priority, 7 comment, 8 remind flag, 9 remind
        // time, 13 finished flag, 16 remind mode.
        Cursor cursor = TaskDao.getInstance().queryById(taskId);
        startManagingCursor(cursor);
        if (cursor != null && cursor.moveToNext()) {
            AppCore.getInstance().prepare(getActivity());

            // Drops rows from an earlier refresh so running this again does not duplicate them.
            clearContent();

            setTitle(cursor.getString(1));
            int priority = cursor.getInt(6);
            if (priority > 0) {
                String priorityString = null;
                int priorityColor = 0;
                // Only levels 1 to 3 get a mark; a level such as 4 still adds the row, with a null
                // value and color 0.
                switch (priority) {
                    case 1:
                        priorityString = "!";
                        priorityColor = Color.BLUE;
                        break;
                    case 2:
                        priorityString = "!!";
                        priorityColor = Color.parseColor("#FF8C00");
                        break;
                    case 3:
                        priorityString = "!!!";
                        priorityColor = Color.RED;
                        break;
                }

                DetailItem priorityItem = new DetailItem();
                priorityItem.label = getString(R.string.priority);
                priorityItem.value = priorityString;
                priorityItem.color = priorityColor;
                priorityItem.labelTextSize = 14;
                priorityItem.valueTextSize = 25;
                addItem(priorityItem);
            }

            String comment = cursor.getString(7);
            // A null or empty comment adds no row.
            if (comment != null && comment.length() > 0) {
                addRow(R.string.comment, comment);
            }

            long addTime = cursor.getLong(2);
            addRow(R.string.add_time, DateTimeUtils.formatDateTime(getActivity(), addTime));
            long deadline = cursor.getLong(5);
            // 0 means no deadline; that also keeps the Delay button off below.
            if (deadline > 0) {
                addRow(R.string.deadline, DateTimeUtils.formatDateTime(getActivity(), deadline));
            }
            // Finish time shows only when the finished flag is 1 and a time above 0 was stored;
            // the same flag hides the Finish button.
            boolean finished = (cursor.getInt(13) == 1);
            long finishTime = cursor.getLong(4);
            if (finished && finishTime > 0) {
                addRow(R.string.finishtime, DateTimeUtils.formatDateTime(getActivity(), finishTime));
            }
            boolean remind = (cursor.getInt(8) == 1);
            if (remind) {
                int remindMode = cursor.getInt(16);
                // mode 3 reminds at an explicitly chosen time
                if (remindMode == 3) {
                    long remindTime = cursor.getLong(9);
                    // A mode-3 reminder with no stored time adds no row.
                    if (remindTime > 0) {
                        addRow(R.string.remind_time, DateTimeUtils.formatDateTime(getActivity(), remindTime));
                    }
                } else {
                    // Other modes index remind_at_labels directly, so each stored mode must be a
                    // valid index there, e.g. mode 1 shows the label at position 1.
                    addRow(R.string.remind_time, getResources().getStringArray(R.array.remind_at_labels)[remindMode]);
                }
            }

            List<MediaInfo> mediaList = MediaDao.me().getByModuleAndParent(5, taskId);
            // Attached media goes into a flow layout placed below the content rows, each item a
            // 48dp square with margin 5.
            if (mediaList != null && mediaList.size() > 0) {
                FlowLayout flowLayout = new FlowLayout(getActivity());
                ViewBuilder.of(flowLayout).addTo((ViewGroup) contentLayout).below(contentLayout).marginTop(10)
                        .marginLeft(15);
                for (MediaInfo info : mediaList) {
                    MediaView mediaView = MediaView.create(getActivity(), info);
                    mediaView.setup();

                    ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(AppUtils.dpToPx(getContext(), 48),
                            AppUtils.dpToPx(getContext(), 48));
                    flowLayout.addView(mediaView, lp);
                    ViewBuilder.of(mediaView).margin(5);
                }
            }

            // Finish is offered only for an unfinished task.
            if (!finished) {
                addButton(R.string.finish, new FinishTaskListener(this));
            }

            // Delay is offered only when the deadline has already passed at refresh time.
            if ( deadline > 0 && deadline < System.currentTimeMillis() ) {
                addButton(R.string.delay, new DelayClickListener(this, deadline));
            }

            // Edit and Delete are always added; layoutButtons then arranges every button added so
            // far before the base refresh runs.
            addButton(R.string.edit, new EditClickListener(this));
            addButton(R.string.delete, new DeleteClickListener(this));

            layoutButtons();
            super.refreshTaskInfo();
        } else {
            // Reached for a null cursor or an empty result alike.
            AlarmUtils.logError(this, "Cannot get TASK cursor");
            finish();
        }
    }
}
