/*
 * Single-method callback run when an action finishes, as ActionClickListener does on a click.
 */
package org.alvanex.base;

public abstract interface DoneCallback {
	void onDone();
}
