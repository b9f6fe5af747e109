package org.welsalor.base.activity.settings;

import android.content.Intent;
import android.view.View;

/** An action row of a settings screen: a tap starts its intent. */
class StartIntentClickListener implements View.OnClickListener {
    final BaseSettingsActivity owner;
    final Intent intent;

    StartIntentClickListener(BaseSettingsActivity owner, Intent intent) {
        this.owner = owner;
        this.intent = intent;
    }

    @Override
    public void onClick(View v) {
        owner.startActivity(intent);
    }
}
