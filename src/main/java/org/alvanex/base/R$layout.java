/*
 * Exposes the app's photo layout id under this package's R$layout name.
 */
package org.alvanex.base;

public final class R$layout {
	public static final int photo = org.welsalor.tlw.R.layout.photo;
}
