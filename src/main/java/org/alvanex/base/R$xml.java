/*
 * Int ids for the app's XML resources, three of which are assigned in the static block instead of
 * at declaration.
 */
package org.alvanex.base;

public final class R$xml {
	public static final int backup_preference;
	public static final int mimetypes;
	public static final int privacy_preference = 2131034118;
	public static final int update_apk_paths = 2131034119;
	public static final int appwidget_info_4x2 = 2131034112;
	public static final int appwidget_info_4x3 = 2131034113;
	public static final int appwidget_info_4x4 = 2131034114;
	public static final int preference;

    
    static {
        // Because these three are set in a static initializer, they are not compile-time
        // constants, so they are read when the class loads and not inlined.
        backup_preference = 2131034115;
        mimetypes = 2131034116;
        preference = 2131034117;
    }
}
