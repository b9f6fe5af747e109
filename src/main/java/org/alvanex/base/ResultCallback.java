/*
 * Single-method callback that receives an Event as its result.
 */
package org.alvanex.base;

import org.welsalor.base.event.Event;

public abstract interface ResultCallback {
	void onResult(Event e);
}
