package org.welsalor.base.other;

import android.widget.RemoteViewsService;

/**
 * Fills a widget's list: each widget binds to it with its own intent and gets its own factory.
 */
public abstract class WidgetService extends RemoteViewsService {
}
