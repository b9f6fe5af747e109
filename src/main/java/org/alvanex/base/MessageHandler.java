/*
 * Dispatches the owner's messages by code after letting the owner intercept them. Code 300
 * restarts a 30-second timer that posts 302, which reports a timeout, and the other codes refresh,
 * check state, update or post the payload to the event bus.
 */
package org.alvanex.base;

import android.os.Handler;
import android.os.Message;

import org.greenrobot.eventbus.EventBus;

public class MessageHandler extends Handler
{
	final AppCore owner;

	protected MessageHandler(AppCore owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg)
	{
		// When the owner consumes the message, none of the cases below runs.
		if (owner.interceptMessage(msg))
			return;

		super.handleMessage(msg);

		switch (msg.what)
		{
		case 300:
		{
			// restart the 30 second timeout
			removeMessages(302);
			sendEmptyMessageDelayed(302, 30000L);
			owner.onTimerStarted();
			break;
		}
		case 301:
			owner.refresh();
			break;
		case 302:
			AppCore.getInstance().onTimeout(owner.currentContext);
			break;
		case 303:
		{
			// State is checked only when there is a current context and its lock is disabled.
			if (owner.currentContext != null && !owner.isLockEnabled(owner.currentContext))
				owner.checkState();
			break;
		}
		case 304:
			owner.update();
			break;
		case 305:
			EventBus.getDefault().post(msg.obj);
			break;
		default:
			break;
		}
	}
}
