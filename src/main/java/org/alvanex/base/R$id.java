/*
 * Exposes the app's photo view id under this package's R$id name.
 */
package org.alvanex.base;

public final class R$id {
	public static final int photo = org.welsalor.tlw.R.id.photo;
}
