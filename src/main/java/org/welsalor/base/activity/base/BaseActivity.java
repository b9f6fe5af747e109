/*
 * Each lifecycle callback runs the Activity's own step first and then the wrapper's, except
 * onDestroy, where the wrapper releases its cursors before the activity is torn down. A subclass
 * supplies the wrapper through createWrapper. When it returns null, every forward is skipped and
 * the class acts as a plain Activity.
 */
package org.welsalor.base.activity.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.MenuItem;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * An Activity that hosts one screen wrapper and forwards its lifecycle to it. Result and context
 * menu events go back to the wrapper that asked for them.
 */
public class BaseActivity extends Activity {
    protected ActivityWrapper wrapper;
    final Map<Integer, ActivityWrapper> resultTargets = new HashMap<Integer, ActivityWrapper>();
    final Map<View, ActivityWrapper> menuOwners = new HashMap<View, ActivityWrapper>();
    private ActivityWrapper menuOwner;

    protected ActivityWrapper createWrapper() {
        return null;
    }

    public ActivityWrapper getWrapper() {
        return wrapper;
    }

    public Bundle getIntentExtras() {
        return ActivityHelper.getExtras(getIntent());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wrapper = createWrapper();
        if (wrapper != null)
            wrapper.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (wrapper != null)
            wrapper.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (wrapper != null)
            wrapper.onPause();
    }

    @Override
    protected void onDestroy() {
        if (wrapper != null)
            wrapper.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Using remove makes each registration good for one result only; a code that no wrapper
        // registered goes to the main wrapper.
        ActivityWrapper target = resultTargets.remove(requestCode);
        if (target == null)
            target = wrapper;
        if (target != null)
            target.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        // Kept in a field because onContextItemSelected receives no view. The owner of the last
        // menu built handles its items, and that is the main wrapper when no wrapper registered
        // the view.
        menuOwner = menuOwners.containsKey(v) ? menuOwners.get(v) : wrapper;
        if (menuOwner != null)
            menuOwner.onCreateContextMenu(menu, v, menuInfo);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // When the owner does not handle the item, the Activity's default handling runs.
        if (menuOwner != null && menuOwner.onContextItemSelected(item))
            return true;
        return super.onContextItemSelected(item);
    }
}
