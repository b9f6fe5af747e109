/*
 * Hooks that AppInitializer calls on a context implementing them: onStart before setup and
 * onFinish on first launch.
 */
package org.alvanex.base;

public interface LifecycleCallback {

	public void onStart();
	
	public void onFinish();
}
