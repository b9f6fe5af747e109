package org.welsalor.tlw.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import org.alvanex.base.AppCore;
import org.alvanex.base.AppSettings;
import org.alvanex.base.TaggedValue;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.tlw.AppTestCase;
import org.welsalor.tlw.R;
import org.welsalor.tlw.host.*;
import org.welsalor.tlw.task.Task;
import org.welsalor.tlw.task.TaskDao;

public class SettingsScreensTest extends AppTestCase {
    private static <T extends Activity> T start(Class<T> host, Intent intent) {
        return Robolectric.buildActivity(host, intent).setup().get();
    }

    private static View root(Activity a) {
        return ((BaseActivity) a).getWrapper().getContentView();
    }

    private static View findText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()))
            return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = findText(((ViewGroup) v).getChildAt(i), text);
                if (f != null)
                    return f;
            }
        return null;
    }

    private static boolean categoryUpdateSent() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if ("org.welsalor.base.ACTION_CATEGORY_UPDATE".equals(i.getAction()))
                return true;
        return false;
    }

    @Test
    public void hideFinishedTabIsStoredAndReloadsTabs() {
        Activity a = start(SettingsHost.class, null);
        View label = findText(root(a), a.getString(R.string.hide_finished_tab));
        ((View) label.getParent()).performClick();
        assertTrue(AppSettings.getInstance().getBoolean("setting_tl_hide_finished_tab", false));
        assertTrue(categoryUpdateSent());
    }

    @Test
    public void showModeChangeUpdatesSummaryAndTabs() {
        Activity a = start(TaskListPrefHost.class, null);
        PreferenceFragment page = (PreferenceFragment) a.getFragmentManager().findFragmentById(android.R.id.content);
        ListPreference mode = (ListPreference) page.findPreference("setting_task_list_show_mode");
        assertEquals(a.getString(R.string.task_list_show_mode_category), mode.getSummary());
        if (mode.getOnPreferenceChangeListener().onPreferenceChange(mode, "1")) // as the list dialog does
            mode.setValue("1");
        assertEquals(1, org.welsalor.tlw.core.TaskSettings.getInstance().getTaskListShowMode());
        assertEquals(a.getString(R.string.task_list_show_mode_state), mode.getSummary());
        assertTrue(categoryUpdateSent());
    }

    @Test
    public void backgroundPickIsStored() {
        Activity a = start(BackgroundHost.class, null);
        GridView grid = (GridView) root(a);
        grid.performItemClick(null, 2, 2);
        assertEquals(2, AppSettings.getInstance().getInt("setting_bk_image", 3));
        assertTrue(a.isFinishing());
    }

    private Activity editCategory(long id, String name) {
        Activity a = start(CategoryEditHost.class, new Intent().putExtra("_category_id_", id));
        ViewGroup root = (ViewGroup) root(a);
        ((EditText) root.getChildAt(0)).setText(name);
        root.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        return a;
    }

    @Test
    public void categoryEditRenamesOrAdds() {
        long id = BaseCategoryDao.me().add("Work", 5);
        Activity a = editCategory(id, "Office");
        assertEquals("Office", BaseCategoryDao.me().getName(id));
        assertEquals(id, shadowOf(a).getResultIntent().getLongExtra("_id_", -1));

        a = editCategory(-1, "Garden");
        long added = shadowOf(a).getResultIntent().getLongExtra("_id_", -1);
        assertTrue(added > 0 && added != id);
        assertEquals("Garden", BaseCategoryDao.me().getName(added));
    }

    @Test
    public void nameCheckTellsExistingFromNew() {
        Task t = new Task();
        t.id = -1;
        t.title = "Buy milk";
        TaskDao.getInstance().save(t);
        Activity a = start(NameCheckHost.class, null);
        ViewGroup root = (ViewGroup) root(a);
        EditText name = (EditText) root.getChildAt(0);
        Button check = (Button) root.getChildAt(1);
        TextView message = (TextView) root.getChildAt(2);
        name.setText("Buy milk");
        check.performClick();
        assertEquals(a.getString(R.string.name_check_exists), message.getText().toString());
        name.setText("Sell bike");
        check.performClick();
        assertEquals(a.getString(R.string.name_check_new), message.getText().toString());
    }

    @Test
    public void dragSortTipShowsOnceAndClosesOnTap() {
        Activity a = start(MainActivity.class, null);
        SortTypeListener sort = new SortTypeListener((TabbedTaskActivity) ((BaseActivity) a).getWrapper());
        AppCore.getInstance().showTipOnce(new DragSortTipCallback(sort), new TaggedValue("mm_drag_sort_tip"));
        AppCore.getInstance().showTipOnce(new DragSortTipCallback(sort), new TaggedValue("mm_drag_sort_tip"));
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        android.app.Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        View text = findText(tip.getWindow().getDecorView(), a.getString(R.string.drag_sort_tip_text));
        ((View) text.getParent()).performClick();
        assertFalse(tip.isShowing());
    }
}
