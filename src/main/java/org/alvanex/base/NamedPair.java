/*
 * Mutable pair of key and value strings with public fields and no checks.
 */
package org.alvanex.base;

public class NamedPair {
    public String key;
    public String value;
}
