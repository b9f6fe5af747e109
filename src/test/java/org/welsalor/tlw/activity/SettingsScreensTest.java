/*
 * Checks settings and small utility screens by setting up their host activities and finding views
 * by position or visible text. Results are then read back from AppSettings, TaskSettings,
 * BaseCategoryDao or TaskDao. Settings that change tabs are also expected to send the
 * ACTION_CATEGORY_UPDATE broadcast, looked up among the application's broadcast intents after
 * idling. Some screens are reached through the main screen's header options button and the intent
 * it starts.
 */
package org.welsalor.tlw.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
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

import org.alvanex.base.AppSettings;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.welsalor.base.activity.base.BaseActivity;
import org.welsalor.base.activity.tab.HeaderBar;
import org.welsalor.base.dao.BaseCategoryDao;
import org.welsalor.tlw.AppTestCase;
import org.welsalor.tlw.R;
import org.welsalor.tlw.host.*;
import org.welsalor.tlw.task.Task;
import org.welsalor.tlw.task.TaskDao;

public class SettingsScreensTest extends AppTestCase {
    /**
     * A null intent is passed when the screen needs no extras.
     */
    private static <T extends Activity> T start(Class<T> host, Intent intent) {
        return Robolectric.buildActivity(host, intent).setup().get();
    }

    private static View root(Activity a) {
        return ((BaseActivity) a).getWrapper().getContentView();
    }

    /**
     * Depth-first search that returns the first TextView whose text equals the given string, or
     * null.
     */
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

    /**
     * Idles first so posted broadcasts are recorded, then looks for the action among every intent
     * the application sent.
     */
    private static boolean categoryUpdateSent() {
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if ("org.welsalor.base.ACTION_CATEGORY_UPDATE".equals(i.getAction()))
                return true;
        return false;
    }

    private static void pick(int item) {
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Header bar children are buttons by position: 1 shows the mode and 2 opens options.
     */
    private static Button header(Activity main, int child) {
        HeaderBar bar = ((TabbedTaskActivity) ((BaseActivity) main).getWrapper()).getHeaderBar();
        return (Button) ((ViewGroup) bar.getView()).getChildAt(child);
    }

    /** Picks an entry of the main screen's options button. */
    private static void option(Activity main, int item) {
        header(main, 2).performClick();
        pick(item);
    }

    @Test
    public void hideFinishedTabIsStoredAndReloadsTabs() {
        // The setting is toggled by clicking the row that holds the label, not the label itself.
        Activity a = start(SettingsHost.class, null);
        View label = findText(root(a), a.getString(R.string.hide_finished_tab));
        ((View) label.getParent()).performClick();
        assertTrue(AppSettings.getInstance().getBoolean("setting_tl_hide_finished_tab", false));
        assertTrue(categoryUpdateSent());
    }

    @Test
    public void showModeChangeUpdatesSummaryAndTabs() {
        // MainActivity is started first so its header can be checked after the preference change.
        // The listener is called and the value set only if it accepts, as the list dialog would.
        // Mode 1 switches the summary from the category text to the state text, and the header
        // button to status.
        Activity main = start(MainActivity.class, null);
        Activity a = start(TaskListPrefHost.class, null);
        PreferenceFragment page = (PreferenceFragment) a.getFragmentManager().findFragmentById(android.R.id.content);
        ListPreference mode = (ListPreference) page.findPreference("setting_task_list_show_mode");
        assertEquals(a.getString(R.string.task_list_show_mode_category), mode.getSummary());
        if (mode.getOnPreferenceChangeListener().onPreferenceChange(mode, "1")) // as the list dialog does
            mode.setValue("1");
        assertEquals(1, org.welsalor.tlw.core.TaskSettings.getInstance().getTaskListShowMode());
        assertEquals(a.getString(R.string.task_list_show_mode_state), mode.getSummary());
        assertTrue(categoryUpdateSent());
        assertEquals(a.getString(R.string.status), header(main, 1).getText().toString());
    }

    @Test
    public void backgroundPickIsStored() {
        Activity a = start(BackgroundHost.class, null);
        // The screen's root is the grid itself. Item 2 is stored and closes the screen, and the
        // default 3 keeps a missing write from passing.
        GridView grid = (GridView) root(a);
        grid.performItemClick(null, 2, 2);
        assertEquals(2, AppSettings.getInstance().getInt("setting_bk_image", 3));
        assertTrue(a.isFinishing());
    }

    /**
     * Child 0 of the root is the name field and child 1 the save button; a save must end with
     * RESULT_OK.
     */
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
        // An existing id renames in place and is returned; -1 adds a new category with a new
        // positive id.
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
        // Options item 2 starts NameCheckHost. An exact title is reported as existing, while the
        // prefix Buy and an unrelated name are reported as new.
        Task t = new Task();
        t.id = -1;
        t.title = "Buy milk";
        TaskDao.getInstance().save(t);
        Activity main = start(MainActivity.class, null);
        option(main, 2);
        Activity a = start(NameCheckHost.class, shadowOf(main).getNextStartedActivity());
        ViewGroup root = (ViewGroup) root(a);
        EditText name = (EditText) root.getChildAt(0);
        Button check = (Button) root.getChildAt(1);
        TextView message = (TextView) root.getChildAt(2);
        String[] names = {"Buy milk", "", "Buy", "Sell bike"};
        int[] told = {R.string.name_check_exists, R.string.name_check_exists, R.string.name_check_new,
                R.string.name_check_new};
        for (int n = 0; n < names.length; n++) {
            name.setText(names[n]);
            check.performClick();
            assertEquals(a.getString(told[n]), message.getText().toString());
        }
    }

    @Test
    public void dragSortTipShowsOnceAndClosesOnTap() {
        // Choosing manual order (item 5 of the sort list under options item 0) twice must show the
        // tip dialog only once, and tapping the row that holds its text closes it.
        Activity a = start(MainActivity.class, null);
        String text = a.getString(R.string.drag_sort_tip_text);
        for (int n = 0; n < 2; n++) {
            option(a, 0);
            pick(5); // manual order
        }
        Dialog tip = null;
        int tips = 0;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (findText(d.getWindow().getDecorView(), text) != null) {
                tip = d;
                tips++;
            }
        assertEquals(1, tips);
        assertTrue(tip.isShowing());
        ((View) findText(tip.getWindow().getDecorView(), text).getParent()).performClick();
        assertFalse(tip.isShowing());
    }
}
