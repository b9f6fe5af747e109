/*
 * Eight public int constants, read as R$xml fields, with consecutive values 2131034112 to
 * 2131034119; as constant variables, javac copies each value into the classes that read it.
 */
package org.welsalor.statics;

public final class R$xml {
    public static final int appwidget_info_4x2 = 2131034112;
    public static final int appwidget_info_4x3 = 2131034113;
    public static final int appwidget_info_4x4 = 2131034114;
    public static final int backup_preference = 2131034115;
    public static final int mimetypes = 2131034116;
    public static final int preference = 2131034117;
    public static final int privacy_preference = 2131034118;
    public static final int update_apk_paths = 2131034119;
}
