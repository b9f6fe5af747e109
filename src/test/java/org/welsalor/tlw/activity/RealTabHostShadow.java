package org.welsalor.tlw.activity;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * Robolectric's own TabHost (and TabSpec) shadow keeps tabs in a list of its own and never adds their indicators
 * to the TabWidget; these empty shadows replace them, so the real TabHost code runs as on a device.
 */
@Implements(TabHost.class)
public class RealTabHostShadow extends ShadowViewGroup {
    @Implements(TabHost.TabSpec.class)
    public static class Spec {
    }
}
