package org.welsalor.mmbase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import java.util.Calendar;

import org.alvanex.base.AppCore;
import org.welsalor.base.activity.base.ActivityWrapper;
import org.welsalor.mmbase.alarm.AlarmScheduler;
import org.welsalor.mmbase.util.AlarmUtils;
import org.welsalor.tlw.R;
import org.welsalor.tlw.task.TaskDao;

/**
 * The screen of a fired remind ("_id_", "_content_"): finish, delay by ten minutes, details.
 */
public abstract class BaseAlarmActivity extends ActivityWrapper implements View.OnClickListener {
    protected long itemId;

    protected BaseAlarmActivity(Activity activity) {
        super(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shown over the lock screen and waking the screen, as an alarm clock does.
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        setContentView(R.layout.alarm);
        itemId = getArguments().getLong("_id_", -1L);
        ((TextView) findViewById(R.id.title)).setText(getArguments().getString("_content_"));
        findViewById(R.id.delete).setOnClickListener(this);
        findViewById(R.id.delay).setOnClickListener(this);
        findViewById(R.id.details).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        BaseRemind.stopAlert();
        int id = v.getId();
        if (id == R.id.delete) {
            onFinishClicked();
        } else if (id == R.id.delay) {
            Calendar time = Calendar.getInstance();
            time.add(Calendar.MINUTE, 10);
            // onDelay takes the new deadline, and the remind comes its remind-at lead (10 or 30
            // minutes; none at the deadline or a chosen time) before it: add that lead.
            RemindInfo lead = new RemindInfo();
            lead.remindAt = TaskDao.getInstance().getRemindAt(itemId);
            time.add(Calendar.MILLISECOND, (int) -AlarmScheduler.getRemindTime(lead));
            onDelay(time);
        } else if (id == R.id.details) {
            Intent intent = new Intent(getActivity(), getDetailsClass());
            intent.putExtra("_id_", itemId);
            startActivity(intent);
        }
    }

    @Override
    public void onDestroy() {
        BaseRemind.stopAlert();
        super.onDestroy();
    }

    /** Drops the remind. */
    protected void onFinishClicked() {
        AlarmUtils.cancelAlarm(getContext(), itemId);
        onDeleted();
        finish();
    }

    protected void onDeleted() {
    }

    protected void onDelay(Calendar time) {
        defaultDelay(time);
    }

    /** Reminds again at time; a past time is refused (onDelay's caller has said why). */
    protected void defaultDelay(Calendar time) {
        if (time.getTimeInMillis() <= System.currentTimeMillis())
            return;
        RemindInfo info = new RemindInfo();
        info.id = itemId;
        info.remindAt = 3;
        info.remindTime = time.getTimeInMillis();
        info.context = getContext().getApplicationContext();
        info.receiver = AppCore.getApp().getRemindReceiverClass();
        AlarmScheduler.schedule(info);
        showToast(R.string.delay_success);
        finish();
    }

    protected abstract Class getDetailsClass();
}
