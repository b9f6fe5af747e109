/*
 * Callback told the new width and height after a size change.
 */
package org.alvanex.base;

public abstract interface SizeCallback {
	public abstract void onChanged(int newWidth, int newHeight);
}
