/*
 * Runs app startup once: it returns early when the core reports it is initialized, otherwise it
 * notifies a lifecycle-aware context, turns on strict-mode logging in debug, opens the database,
 * loads settings, records whether this is the first launch, and then runs the core's three init
 * phases. The static method does the work, and the instance method applies it to the stored
 * Application.
 */
package org.alvanex.base;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import java.io.File;

import org.welsalor.base.dao.BaseDao;

public class AppInitializer {

	private Application application;

	public AppInitializer(Application application) {
		this.application = application;
	}

	public static void initialize(Context context) {
		// Repeat calls do nothing once the core exists and reports that it is initialized.
		if (AppCore.getInstance() != null && AppCore.getInstance().isInitialized())
			return;
		
		if (context instanceof LifecycleCallback) {
			((LifecycleCallback)context).onStart();
		}
		
		// strict mode
		if (AppCore.getInstance().isDebug()) {
			StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectAll().penaltyLog().build());
		}

		Log.d(AppCore.getInstance().getLogTag(), "Finsish born all");
		
		// init dao tables
		File dbFile = context.getFileStreamPath(BaseDao.me().getDbName());
		// The database counts as existing if its file is already present or the core says it was
		// prepared.
		BaseDao.me().init(context.getApplicationContext(), (dbFile != null && dbFile.exists())
				|| AppCore.getInstance().isDbPrepared());
		
		// preference
		AppSettings.getInstance().init(context.getApplicationContext());

		Log.d(AppCore.getInstance().getLogTag(), "Finsish init config");

		// Settings not yet marked initialized mean first launch, and the flag is set only after
		// onFinish, so this branch runs once.
		if (!AppSettings.getInstance().isInitialized()) {
			AppSettings.getInstance().setFirstLaunch(true);
			if (context instanceof LifecycleCallback) {
				((LifecycleCallback)context).onFinish();
			}
			Log.d(AppCore.getInstance().getLogTag(), "Finsish first time init");
			AppSettings.getInstance().setInitialized(true);
		} else {
			AppSettings.getInstance().setFirstLaunch(false);
		}
		
		// The core phases run in this order and only after the database and settings are ready.
		AppCore.getInstance().init(context.getApplicationContext());
		AppCore.getInstance().postInit(context.getApplicationContext());
		AppCore.getInstance().finishInit(context.getApplicationContext());
	}

	public void initializeDefault() {
		AppInitializer.initialize(application);
	}
}
