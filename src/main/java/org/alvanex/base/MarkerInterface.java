/*
 * Empty interface with no methods that serves only as a type tag.
 */
package org.alvanex.base;

public interface MarkerInterface {
	
}
