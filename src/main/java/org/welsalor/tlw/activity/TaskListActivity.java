/*
 * Task list screen wrapped around a host Activity. Intent extras read in initTitle decide what it
 * shows: a parent id above 0 shows that task's children, otherwise it shows tasks of a category
 * filtered by the show mode, and a search word hands loading to SearchTask instead. Row taps and
 * popup menu choices first store the row's id and title in taskId and title, which onMenuItemClick
 * and the delete and re-parent callbacks then act on. Editors started with request code 11 report
 * the saved id back, and onActivityResult then reloads the list on a background thread.
 */
package org.welsalor.tlw.activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.alvanex.base.AppCore;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.base.util.AppUtils;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TaskSettings;
import org.welsalor.tlw.list.TaskCursorAdapter;
import org.welsalor.tlw.task.Task;
import org.welsalor.tlw.task.TaskDao;
import org.welsalor.tmtw.activity.TomatoActivity;
import org.welsalor.tmtw.tomato.Tomato;
import org.welsalor.tmtw.tomato.TomatoManager;

public class TaskListActivity extends TaskListBaseActivity {
    /**
     * Filter passed to the task query. It is -1 when the intent has no "_filter_by_" extra, and
     * queryCursor resets it to 0 in show mode 0.
     */
    int filterType;
    long categoryId;
    /**
     * Above 0 only when this list shows the children of that task; it then steers the add button,
     * the popup menu and queryCursor.
     */
    long parentId;
    private String searchWord;

    public TaskListActivity(final Activity activity) {
        super(activity);
    }

    /**
     * Started without a result request, so returning from this editor does not go through the
     * reload in onActivityResult.
     */
    void openChildTaskEditor(long parentId) {
        final Intent ti = new Intent(getActivity(), AppCore.getInstance().getTaskEditActivityClass());
        ti.putExtra("_parent_id_", parentId);
        startActivity(ti);
    }

    /**
     * Request code 11 makes onActivityResult reload the list with the saved task once the editor
     * returns RESULT_OK.
     */
    final void openNewTaskInCategory() {
        final Bundle bundle = new Bundle();
        bundle.putLong("_category_id_", categoryId);
        startActivityForResult(AppCore.getInstance().getTaskEditActivityClass(), bundle, 11);
    }

    @Override
    public void loadData() {
        // A search replaces the normal load entirely: the empty-list text is not set and
        // super.loadData is not called.
        if (!TextUtils.isEmpty(searchWord)) {
            new SearchTask(this).execute(searchWord);
            return;
        }

        final TextView message = (( TextView ) findViewById(R.id.emptyMessage));
        // Show mode 0 names the category in the empty-list text and falls back to the "all" string
        // when the category has no name.
        if( TaskSettings.getInstance().getTaskListShowMode() == 0 ) {
            final String categoryName = BaseCategoryDao.me().getName(categoryId);
            message.setText(formatString(R.string.no_task_in_category,
                    new Object[]{TextUtils.isEmpty(categoryName) ? getString(R.string.all)
                            : categoryName}));
        }else {
            final int noTaskHereMessageId = R.string.no_task_here;
            if(noTaskHereMessageId > 0) {
                message.setText(noTaskHereMessageId);
            }
        }
        super.loadData();
    }

    @Override
    protected boolean isAddButtonEnabled() {
        return true;
    }

    @Override
    public void handleAction(final int action) {
        super.handleAction(action);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode,
                  final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Code 11 comes from openNewTaskInCategory and from tapping a row that opens the editor. A
        // saved id of 0 or less, or a missing extra (-1), causes no reload.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            long savedTaskId = intent.getLongExtra("_id_", -1);
            if (savedTaskId > 0) {
                reloadTasksAsync(savedTaskId);
            }
        }
    }

    /**
     * Each call starts a fresh thread running LoadTasksRunnable.
     */
    public void reloadTasksAsync(long taskId) {
        new Thread(new LoadTasksRunnable(this, taskId))
                .start();
    }

    @Override
    public void initTitle(Bundle savedInstanceState) {
        super.initTitle(savedInstanceState);
        // Missing extras default to -1; with parentId at -1 the list is not a child list.
        filterType = getIntent().getIntExtra( "_filter_by_", -1);
        categoryId = getIntent().getLongExtra( "_id_", -1);
        parentId = getIntent().getLongExtra( "_parent_id_", -1);
        searchWord = getIntent().getStringExtra( "_search_word_" );

        setOnAddClickListener(new AddTaskClickListener(this));
    }

    @Override
    public void onListItemClick(final ListView parent, final View view,
                  final int position, final long id) {
        super.onListItemClick(parent, view, position, id);
        // The clicked row's id (column 0) and title (column 1) are kept in the inherited fields
        // for later actions.
        final Cursor cursor = (Cursor) adapter.getItem(position);
        taskId = cursor.getLong(0);
        title = cursor.getString(1);

        // Checks run in a fixed order. A running tomato for this task opens TomatoActivity;
        // otherwise a task with children opens the child list; otherwise a finished task (column
        // 13 equal to 1) opens its details; anything else opens the editor for a result.
        final Tomato tomato = TomatoManager.getInstance().getTomato(
                taskId, 5 );
        if( tomato != null && tomato.isRunning() ) {
            Intent intent = new Intent(getActivity(), TomatoActivity.class);
            intent.putExtra( "_id_", taskId );
            intent.putExtra( "_title_", title );
            intent.putExtra( "_module_", 5 );
            startActivity(intent);
        }
        else if(TaskDao.getInstance()
                .countChildren( taskId )> 0) {
            final Intent ti = new Intent(getActivity(),
                    AppCore.getInstance().getChildTaskListActivityClass());
            ti.putExtra("_parent_id_", cursor.getLong(0));
            startActivity(ti);
        } else if(cursor.getInt(13) == 1) {
            final Intent ti = new Intent(getActivity(),
                    AppCore.getInstance().getTaskDetailsActivityClass());
            ti.putExtra("_id_", cursor.getLong(0));
            startActivity(ti);
        } else{
            Bundle bundle = new Bundle();
            bundle.putLong("_id_", cursor.getLong( 0 ));
            startActivityForResult(AppCore.getInstance().getTaskEditActivityClass(), bundle, 11);
        }
    }

    @Override
    protected boolean onCreatePopupMenu(final com.shehabic.droppy.i menu, final int position) {
        // Row id and title are stored before super.onCreatePopupMenu runs, so the base menu and
        // onMenuItemClick both act on the pressed row.
        final Cursor cursor = (Cursor) getListAdapter().getItem(position);
        taskId = cursor.getLong(0);
        title = cursor.getString(1);

        super.onCreatePopupMenu(menu, position);

        // Unfinished tasks also get the tomato item plus one more item: add-child in top-level
        // lists, or change-parent in child lists (parentId above 0).
        if (!TaskDao.getInstance().isFinished(taskId)) {
            addPopupMenuItem(menu, 5, R.drawable.red_tomato_small,
                    R.string.tomato_task);

            if (parentId <= 0) {
                addPopupMenuItem(menu, 4, R.drawable.add_small,
                        R.string.add_child_task);
            }else {
                addPopupMenuItem(menu, 7, R.drawable.edit,
                        R.string.update_parent);
            }
        }
        addPopupMenuItem(menu, 6, R.drawable.copy_menu, R.string.copy);
        // Column 27 holds the on-top flag, and the menu offers the opposite action: id 13 to
        // cancel it or 12 to set it.
        boolean isTop = cursor.getInt( 27 ) == 1;
        if(isTop) {
            addPopupMenuItem(menu, 13, R.drawable.on_top, R.string.cancel_on_top);
        }else {
            addPopupMenuItem(menu, 12, R.drawable.on_top, R.string.on_top);
        }

        addPopupMenuItem(menu, 2, R.drawable.file_small,
                R.string.task_details);

        addPopupMenuItem(menu, 1, R.drawable.red_circle_delete,
                R.string.delete);
        addPopupMenuItem(menu, 0, R.drawable.edit, R.string.edit);
        addPopupMenuItem(menu, 3, R.drawable.share_small, R.string.share);
        return true;
    }

    @Override
    protected boolean isPopupMenuEnabled() {
        return true;
    }

    public long getCategoryId() {
        return categoryId;
    }

    @Override
    protected BaseAdapter createAdapter() {
        return new TaskCursorAdapter(getActivity(), getCursor(), this);
    }

    @Override
    protected boolean isDragSortEnabled() {
        return true;
    }

    @Override
    protected Cursor queryCursor() {
        int taskSortMode = TaskSettings.getInstance().getDefaultSortOrder();
        int taskShowMode = TaskSettings.getInstance().getTaskListShowMode();
        // Side effect: show mode 0 overwrites filterType with 0, and LoadTasksRunnable then reads
        // that value too. Example: show mode 1 with filter 2 sorts by mode 6 instead of the
        // default order.
        if( taskShowMode == 0 ) {
            filterType = 0;
        }else if( taskShowMode == 1 && filterType == 2 ) {
            taskSortMode = 6;
        }

        // Child lists ignore the show mode, filter and sort settings.
        if( parentId > 0 ) {
            return TaskDao.getInstance().queryChildren(parentId);
        }

        return TaskDao.getInstance().queryByStatusAndDate(taskShowMode,
                categoryId, filterType, taskSortMode, TaskSettings.getInstance().isHideFinishedTask());
    }

    @Override
    public void onMenuItemClick(final int menuId) {
        final Cursor cursor;
        Intent intent;
        // Menu ids match those added in onCreatePopupMenu. Each case acts on the taskId and title
        // stored when the menu was built.
        switch (menuId) {
            case 0:
                intent = new Intent(getActivity(), AppCore.getInstance().getTaskEditActivityClass());
                intent.putExtra("_id_", taskId);
                startActivity(intent);
                break;
            // The delete itself happens only after confirmation, in DeleteConfirmListener.
            case 1:
                showConfirmDialog(formatString(R.string.msg_delete, new Object[]{AppUtils.toDisplayText(title)}),
                        new DeleteConfirmListener(this));
                break;
            case 2:
                intent = new Intent(getActivity(),
                        AppCore.getInstance().getTaskDetailsActivityClass());
                intent.putExtra("_id_", taskId);
                startActivity(intent);
                break;
            case 3:
                intent = new Intent(
                        Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent
                        .putExtra(Intent.EXTRA_SUBJECT, title);
                intent.putExtra(Intent.EXTRA_TEXT, title);
                startActivity(intent);
                break;
            case 4:
                openChildTaskEditor(taskId);
                break;
            case 5:
                intent = new Intent(getActivity(),
                        TomatoActivity.class);
                intent.putExtra("_id_", taskId);
                intent.putExtra("_module_",
                        5);
                intent.putExtra("_title_", title);
                startActivity(intent);
                break;
            case 6:
                // Copy the task together with its child tasks
                cursor = TaskDao.getInstance().queryById(taskId);
                if (cursor != null && cursor.moveToNext()) {
                    Task task = TaskDao.getInstance().readTask(cursor);
                    if (task != null) {
                        task.id = -1;
                        // The id returned by save becomes the parent id of each copied child. Only
                        // the direct children from queryChildren are copied, not deeper levels.
                        task.id = TaskDao.getInstance().save(task);

                        Cursor subCursor = TaskDao.getInstance().queryChildren(taskId);
                        while (subCursor != null && subCursor.moveToNext()) {
                            Task child = TaskDao.getInstance().readTask(subCursor);
                            child.id = -1;
                            child.parentId = task.id;
                            TaskDao.getInstance().save(child);
                        }
                        if (subCursor != null) {
                            subCursor.close();
                        }
                    }
                }
                if (cursor != null) {
                    cursor.close();
                }
                // Reloads the list after this branch whether or not a copy was made.
                loadData();
                break;
            case 7:
                // Lets the user pick a new parent from the tasks that queryChildren(0) returns;
                // UpdateParentCallback applies the choice.
                AppCore.getInstance().showSelectDialog(getActivity(), getString(R.string.update_parent),
                        -1, TaskDao.getInstance().queryChildren(0), 0, 0, 1, new UpdateParentCallback(this));
                break;
            case 12:
                // Only the flag is written here; this method triggers no reload itself.
                TaskDao.getInstance().setOnTop(taskId, true);
                break;
            case 13:
                TaskDao.getInstance().setOnTop(taskId, false);
                break;
            default:
                break;
        }
        // The base handler runs after every case, including unknown ids.
        super.onMenuItemClick(menuId);
    }
}
