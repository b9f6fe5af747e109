package org.welsalor.tlw.core;

import android.content.Intent;
import android.widget.RemoteViewsService;

import org.welsalor.base.other.WidgetService;

public class TlWidgetUpdateService extends WidgetService {
    @Override
    public RemoteViewsService.RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new TaskWidgetViewsFactory(this);
    }
}
