package org.welsalor.base.activity.detail;

/**
 * One label/value row of a details screen; 0 keeps the default colour and sizes (sp).
 */
public class DetailItem {
    public String label;
    public String value;
    public int color;
    public int labelTextSize;
    public int valueTextSize;
}
