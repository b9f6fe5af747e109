/*
 * Each wrapper keeps its own intent, content view and managed cursors. It registers itself in its
 * hosting BaseActivity's maps so that activity results and context menu picks come back to the
 * wrapper that asked for them. Subclasses override the empty lifecycle hooks, and the base
 * onDestroy closes the cursors handed to startManagingCursor.
 */
package org.welsalor.base.activity.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

import org.alvanex.base.AppCore;

/**
 * Common base of the screens: a screen is a wrapper around the Activity that hosts it, so that
 * one Activity can also show several of them (the main screen's tab pages). It forwards the
 * Activity calls the screens use; the host forwards the lifecycle.
 */
public class ActivityWrapper {
    protected final Activity activity;
    private Intent intent;
    private View contentView;
    private final List<Cursor> cursors = new ArrayList<Cursor>();

    public ActivityWrapper(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() { return activity; }

    public Context getContext() { return activity; }

    public Resources getResources() { return activity.getResources(); }

    /**
     * An intent set through setIntent takes precedence, so a page inside another screen can carry
     * its own arguments; otherwise the hosting activity's intent is used.
     */
    public Intent getIntent() { return intent != null ? intent : activity.getIntent(); }

    public void setIntent(Intent intent) { this.intent = intent; }

    public Bundle getArguments() {
        return ActivityHelper.getExtras(getIntent());
    }

    public String getString(int resId) { return activity.getString(resId); }

    public String formatString(int resId, Object[] args) { return activity.getString(resId, args); }

    /** Adds to root a column that scrolls and takes the room left; returns the column. */
    protected LinearLayout addScrollingColumn(LinearLayout root) {
        ScrollView scroll = new ScrollView(activity);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(column);
        // A height of 0 with weight 1 makes the scroll view take the space the other children of
        // root leave, instead of growing with its content.
        root.addView(scroll, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return column;
    }

    /** Adds to bar a button that shares the bar's width with the others; returns the button. */
    protected Button addWeightedButton(LinearLayout bar, CharSequence text, View.OnClickListener listener) {
        Button button = new Button(activity);
        button.setText(text);
        button.setOnClickListener(listener);
        // A width of 0 with weight 1 splits the bar equally among buttons added this way; for
        // example, three buttons each get a third.
        bar.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return button;
    }

    public LayoutInflater getLayoutInflater() { return activity.getLayoutInflater(); }

    /** Whether this is the screen its activity hosts, not a page inside another screen. */
    protected boolean isMainWrapper() {
        // This is false for a page that shares its activity with the main wrapper, and false
        // whenever the activity is not a BaseActivity.
        return activity instanceof BaseActivity && ((BaseActivity) activity).getWrapper() == this;
    }

    public void setContentView(View view) {
        contentView = view;
        // Only the main wrapper replaces the activity's content; a page just keeps the view, which
        // stays readable through getContentView.
        if (isMainWrapper())
            activity.setContentView(view);
    }

    public void setContentView(int layoutId) {
        setContentView(getLayoutInflater().inflate(layoutId, null));
    }

    public View getContentView() { return contentView; }

    public View findViewById(int id) {
        // Lookups stay inside this wrapper's own view once it is set; before setContentView they
        // fall back to the whole activity.
        return contentView != null ? contentView.findViewById(id) : activity.findViewById(id);
    }

    public void setTitle(int resId) { activity.setTitle(resId); }

    public void setTitle(String title) { activity.setTitle(title); }

    public void startActivity(Intent intent) { activity.startActivity(intent); }

    public void startActivityForResult(Intent intent, int requestCode) {
        // Records this wrapper as the receiver of the result for requestCode. A later request with
        // the same code replaces that record. Outside a BaseActivity, the result reaches only the
        // activity itself.
        if (activity instanceof BaseActivity)
            ((BaseActivity) activity).resultTargets.put(requestCode, this);
        activity.startActivityForResult(intent, requestCode);
    }

    public void startActivityForResult(Class cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(activity, cls);
        if (extras != null)
            intent.putExtras(extras);
        startActivityForResult(intent, requestCode);
    }

    public void openActivity(Class cls) { startActivity(new Intent(activity, cls)); }

    public void setResult(int resultCode, Intent data) { activity.setResult(resultCode, data); }

    public void finish() { activity.finish(); }

    public void sendBroadcast(Intent intent) { activity.sendBroadcast(intent); }

    public void showToast(int resId) { AppCore.getInstance().showToast(resId); }

    public void showConfirmDialog(String message, DialogInterface.OnClickListener onOk) {
        new AlertDialog.Builder(activity).setMessage(message)
                .setPositiveButton(android.R.string.ok, onOk)
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    public void startManagingCursor(Cursor cursor) { cursors.add(cursor); }

    public void registerForContextMenu(View view) {
        // Records which wrapper owns this view's menu, so that BaseActivity builds the menu and
        // handles its items through this wrapper rather than the main one.
        if (activity instanceof BaseActivity)
            ((BaseActivity) activity).menuOwners.put(view, this);
        activity.registerForContextMenu(view);
    }

    public void onCreate(Bundle savedInstanceState) { }

    public void onResume() { }

    public void onPause() { }

    /**
     * Closes only the cursors that are still open, since their owner may already have closed some.
     * An override must call super for the cursors to be closed.
     */
    public void onDestroy() {
        for (Cursor c : cursors)
            if (!c.isClosed())
                c.close();
        cursors.clear();
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) { }

    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) { }

    public boolean onContextItemSelected(MenuItem item) { return false; }
}
