/*
 * Callback that receives an action type, an item id and text for one event.
 */
package org.alvanex.base;

public abstract interface EventCallback {
	void onEvent(int actionType, long itemId, String text);
}
