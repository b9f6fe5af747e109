/*
 * Callback with a boolean result and a separate completion notice.
 */
package org.alvanex.base;

public interface ToggleCallback 
{
    public abstract void onComplete();

    public abstract void onResult(boolean flag);
}
