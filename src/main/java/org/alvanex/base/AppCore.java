package org.alvanex.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.welsalor.base.dao.AlarmDao;
import org.welsalor.base.other.WidgetHelper;
import org.welsalor.mmbase.BaseSettings;
import org.welsalor.tlw.activity.AllTasksActivity;
import org.welsalor.tlw.host.AlarmHost;
import org.welsalor.tlw.host.BackgroundHost;
import org.welsalor.tlw.host.CategoryEditHost;
import org.welsalor.tlw.host.NameCheckHost;
import org.welsalor.tlw.host.RemindSettingsHost;
import org.welsalor.tlw.host.SettingsHost;
import org.welsalor.tlw.host.TaskDetailHost;
import org.welsalor.tlw.host.TaskEditHost;
import org.welsalor.tlw.host.TaskListHost;
import org.welsalor.tlw.host.TaskListPrefHost;

/**
 * The app singleton: the constructor makes it the instance. It holds the app-wide services the
 * screens call (messages, dialogs, refreshes, screen classes).
 */
public abstract class AppCore {
    public static final String ACTION_CATEGORY_UPDATE = "org.welsalor.base.ACTION_CATEGORY_UPDATE";
    public static final String ACTION_COUNT_UPDATE = "org.welsalor.base.ACTION_COUNT_UPDATE";
    private static final String ONCE_PREFIX = "once_";

    protected static AppCore instance;

    /** Backgrounds for the lists. Filled by initBackgrounds. */
    public List<IntRange> backgrounds = new ArrayList<IntRange>();

    protected Context context;
    MessageHandler handler;
    private boolean initialized;

    // Lock screen and update download state, read by MessageHandler, DownloadReceiver and
    // ActionClickListener. The app has neither, so these stay unset.
    Context currentContext;
    long downloadId = -1L;
    DoneCallback actionCallback;
    int actionState;

    protected AppCore() {
        instance = this;
    }

    public static AppCore getInstance() { return instance; }

    public static AppCore getApp() { return instance; }

    public Context getContext() { return context; }

    public abstract WidgetHelper createWidgetHelper();

    public abstract Class getRemindReceiverClass();

    protected void initBackgrounds() {
    }

    // ---- start-up (AppInitializer)

    /** Sets the application context if none is set yet. */
    public void prepare(Context ctx) {
        if (context == null)
            context = ctx.getApplicationContext();
    }

    boolean isInitialized() { return initialized; }

    boolean isDebug() {
        return context != null && (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    String getLogTag() { return "tlw"; }

    /** No ready-made database ships with the app. */
    boolean isDbPrepared() { return false; }

    public void init(Context ctx) {
        context = ctx.getApplicationContext();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        context.registerReceiver(new DownloadReceiver(this), filter, Context.RECEIVER_EXPORTED);
        handler = new MessageHandler(this);
        initBackgrounds();
    }

    void postInit(Context ctx) {
        if (isDebug())
            ctx.startService(new Intent(ctx, LogService.class));
    }

    void finishInit(Context ctx) {
        initialized = true;
    }

    // ---- lock screen: not part of this app, so it is never enabled and these do nothing

    boolean isLockEnabled(Context ctx) { return false; }

    void onScreenOff(Context ctx) { }

    void handleScreenOff() { }

    boolean interceptMessage(Message msg) { return false; }

    void onTimerStarted() { }

    void onTimeout(Context ctx) { }

    void checkState() { }

    // ---- refreshes (MessageHandler 301, 304, 305)

    /** Message 301: counts and lists of the open screens, then the widgets. */
    void refresh() {
        context.sendBroadcast(new Intent(ACTION_COUNT_UPDATE));
        updateWidgets();
    }

    /** Message 304. */
    void update() {
        createWidgetHelper().updateWidgets(context);
    }

    public void refreshViews(boolean all) {
        handler.sendEmptyMessage(301);
    }

    public void updateWidgets() {
        handler.removeMessages(304);
        handler.sendEmptyMessage(304);
    }

    public void postEvent(Object event) {
        handler.obtainMessage(305, event).sendToTarget();
    }

    public void reloadMainTabs() {
        context.sendBroadcast(new Intent(ACTION_CATEGORY_UPDATE));
    }

    public void onDataChanged() { refresh(); }

    public void notifyDataChanged() { refresh(); }

    public void reloadTaskList() { refresh(); }

    public void onTaskFinished() { updateWidgets(); }

    public void onTaskFinishedFromWidget() { updateWidgets(); }

    public void onTaskOrderChanged() { updateWidgets(); }

    // ---- settings and data

    public String getSortOrderKey() { return "setting_tl_sort_order"; }

    public Date getNextRepeatDate(long alarmId, long deadline) {
        return AlarmDao.me().getNextRepeatDate(alarmId, deadline);
    }

    // The app sends no notifications of its own (only reminders): not part of this app.
    public boolean isNotifyEnabled() { return false; }

    // Every screen of this app is module 5 (tasks), so nothing reads the current module.
    public void setCurrentModule(int module) { }

    /** Written to the log only: the app has no analytics. */
    public void logEvent(String category, String action, String label) {
        Log.d(getLogTag(), "event " + category + "/" + action + "/" + label);
    }

    /** Runs the callback once per tag (remembered in the preferences). */
    public void runOnce(DoneCallback callback, TaggedValue tag) {
        String key = ONCE_PREFIX + tag.text;
        if (AppSettings.getInstance().getBoolean(key, false))
            return;
        callback.onDone();
        AppSettings.getInstance().putBoolean(key, true);
    }

    public void showTipOnce(DoneCallback callback, TaggedValue tag) {
        runOnce(callback, tag);
    }

    // ---- screens

    public Class getTaskEditActivityClass() { return TaskEditHost.class; }

    public Class getChildTaskListActivityClass() { return TaskListHost.class; }

    public Class getSearchResultClass() { return TaskListHost.class; }

    public Class getTaskDetailsActivityClass() { return TaskDetailHost.class; }

    public Class getRemindActivityClass() { return AlarmHost.class; }

    /** A tab page of the main screen (a wrapper, not a started screen). */
    public Class getFinishedTaskListClass() { return AllTasksActivity.class; }

    public Class getCategoryEditClass() { return CategoryEditHost.class; }

    public Class getNameCheckClass() { return NameCheckHost.class; }

    public Class getBackgroundSettingsClass() { return BackgroundHost.class; }

    public Class getRemindSettingsClass() { return RemindSettingsHost.class; }

    public Class getSettingsClass() { return SettingsHost.class; }

    public Class getTaskListPrefClass() { return TaskListPrefHost.class; }

    // ---- user interface

    public void showToast(int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public void showMessage(String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    protected void playSound(int resId) {
        try {
            MediaPlayer player = MediaPlayer.create(context, resId);
            if (player == null)
                return;
            player.setOnCompletionListener(new SoundReleaseListener(this));
            player.start();
        } catch (RuntimeException e) {
            Log.w(getLogTag(), "cannot play sound: " + e);
        }
    }

    public void showInputDialog(Activity activity, int title, int hint, final InputCallback callback) {
        final EditText input = new EditText(activity);
        input.setHint(hint);
        input.setSingleLine();
        new AlertDialog.Builder(activity).setTitle(title).setView(input)
                .setPositiveButton(android.R.string.ok, new InputOkListener(this, input, callback))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /**
     * A list of the cursor's rows (the cursor is read and closed); the row at index selected is
     * checked (-1: none). The pick calls callback.onEvent(actionType, id, name), the id and name
     * read from idColumn and nameColumn.
     */
    public void showSelectDialog(Activity activity, String title, int selected, Cursor cursor,
            int actionType, int idColumn, int nameColumn, final EventCallback callback) {
        final List<Long> ids = new ArrayList<Long>();
        final List<String> names = new ArrayList<String>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                ids.add(cursor.getLong(idColumn));
                names.add(cursor.getString(nameColumn));
            }
            cursor.close();
        }
        new AlertDialog.Builder(activity).setTitle(title)
                .setSingleChoiceItems(names.toArray(new String[0]), selected,
                        new SelectPickListener(this, actionType, ids, names, callback))
                .setNegativeButton(android.R.string.cancel, null).show();
    }

    /** Called off the UI thread with a fresh cursor: LocateItemTask shows it on the UI thread. */
    public void locateItem(Activity activity, final ListView listView, final Cursor cursor, final long id) {
        if (cursor == null)
            return;
        activity.runOnUiThread(new LocateItemTask(this, listView, cursor, id));
    }

    /** Shows the image full screen once it is loaded. */
    public void showPhoto(Activity activity, String uri) {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited())
            loader.init(ImageLoaderConfiguration.createDefault(context));
        loader.loadImage(uri, new PhotoLoadingListener(this, activity));
    }

    /** Draws the chosen background (settings) behind the list once the list has its height. */
    public void applyBackground(Activity activity, View listView) {
        if (backgrounds.isEmpty() || listView == null)
            return;
        int index = ((BaseSettings) AppSettings.getInstance()).getBackgroundImage();
        index = Math.max(0, Math.min(index, backgrounds.size() - 1));
        Drawable drawable = activity.getResources().getDrawable(backgrounds.get(index).drawableId, activity.getTheme());
        listView.getViewTreeObserver().addOnGlobalLayoutListener(
                new BackgroundLayoutListener(new ListPopupHost(activity, listView), toBitmap(drawable)));
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable)
            return ((BitmapDrawable) drawable).getBitmap();
        int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 64;
        int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 64;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
