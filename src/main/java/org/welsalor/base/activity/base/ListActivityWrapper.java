package org.welsalor.base.activity.base;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mobeta.android.dslv.DragSortListView;
import com.shehabic.droppy.i;

import org.alvanex.base.AppCore;
import org.welsalor.base.activity.tab.CategoryTabActivity;
import org.welsalor.tlw.R;
import org.welsalor.tlw.core.TaskSettings;

/**
 * A list screen (layout task_list): the list, its empty message, a loading view and the add
 * button. onCreate builds the view, then initTitle, then loadData (queryCursor, createAdapter).
 * A long press opens the popup menu (or the context menu); in manual sort order rows drag by their
 * handle. Hosted alone it reloads on ACTION_COUNT_UPDATE; as a tab page its tab screen does.
 */
public abstract class ListActivityWrapper extends ActivityWrapper {
    protected int anchorPosition;
    public BaseAdapter adapter;
    public long taskId;
    protected String title;
    public View loadingView;
    private DragSortListView listView;
    private View addButton;
    private Cursor cursor;
    private boolean paused;
    private BroadcastReceiver receiver;

    protected ListActivityWrapper(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.task_list);
        listView = (DragSortListView) findViewById(R.id.taskList);
        listView.setEmptyView(findViewById(R.id.emptyMessage));
        loadingView = findViewById(R.id.loading);
        addButton = findViewById(R.id.addButton);
        addButton.setVisibility(isAddButtonEnabled() ? View.VISIBLE : View.GONE);
        listView.setOnItemClickListener(new RowClickListener(this));
        listView.setOnItemLongClickListener(new RowLongClickListener(this));
        AppCore.getInstance().applyBackground(getActivity(), listView);
        initTitle(savedInstanceState);
        loadData();
        if (isMainWrapper()) {
            receiver = new CountUpdateReceiver(this);
            ActivityHelper.registerReceiver(activity, receiver, AppCore.ACTION_COUNT_UPDATE);
        }
    }

    protected void initTitle(Bundle savedInstanceState) {
    }

    protected Cursor createCursor() {
        return null;
    }

    protected Cursor queryCursor() {
        return createCursor();
    }

    protected abstract BaseAdapter createAdapter();

    /** Queries the rows and shows them through a new adapter; the old cursor is closed. */
    protected void loadData() {
        Cursor old = cursor;
        cursor = queryCursor();
        listView.setDragEnabled(isDragSortEnabled() && TaskSettings.getInstance().getDefaultSortOrder() == 5);
        setListAdapter(createAdapter());
        if (old != null && old != cursor)
            old.close();
        if (anchorPosition > 0)
            listView.setSelection(anchorPosition);
        anchorPosition = 0;
    }

    public void reloadData() {
        loadData();
    }

    /** Reloads the list and the tab counts of the screen that shows it. */
    public void refreshData() {
        reloadData();
        refreshCount();
    }

    public void refreshCount() {
        if (activity instanceof BaseActivity && ((BaseActivity) activity).getWrapper() instanceof CategoryTabActivity)
            ((CategoryTabActivity) ((BaseActivity) activity).getWrapper()).updateTabCounts();
    }

    public Cursor getCursor() {
        return cursor;
    }

    public ListView getListView() {
        return listView;
    }

    public void setListAdapter(BaseAdapter adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    protected ListAdapter getListAdapter() {
        return adapter;
    }

    public void manageCursor(Cursor c) {
        startManagingCursor(c);
    }

    public void showProgress(String message) {
        ((TextView) findViewById(R.id.loadingText)).setText(message);
        loadingView.setVisibility(View.VISIBLE);
    }

    public void hideProgress() {
        loadingView.setVisibility(View.GONE);
    }

    /** Called when search results are shown. */
    public void onSearchDone() {
    }

    protected boolean isAddButtonEnabled() {
        return false;
    }

    protected void setOnAddClickListener(View.OnClickListener listener) {
        addButton.setOnClickListener(listener);
    }

    protected boolean isDragSortEnabled() {
        return false;
    }

    protected boolean isPopupMenuEnabled() {
        return false;
    }

    protected boolean hasContextMenu() {
        return false;
    }

    boolean showPopupMenu(View anchor, int position) {
        i menu = new i(getActivity());
        if (!onCreatePopupMenu(menu, position))
            return false;
        menu.setOnItemClickListener(new PopupItemClickListener(this));
        menu.show(anchor);
        return true;
    }

    /** Adds the popup menu's items for the row at position; false shows no menu. */
    protected boolean onCreatePopupMenu(i menu, int position) {
        return true;
    }

    protected void addPopupMenuItem(i menu, int id, int icon, int titleId) {
        menu.addItem(id, icon, getString(titleId));
    }

    protected void onMenuItemClick(int id) {
        refreshData();
    }

    protected void onListItemClick(ListView list, View view, int position, long id) {
    }

    protected void handleAction(int action) {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Back from another screen: show what it changed.
        if (paused)
            reloadData();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onDestroy() {
        if (receiver != null)
            activity.unregisterReceiver(receiver);
        if (cursor != null)
            cursor.close();
        super.onDestroy();
    }
}
