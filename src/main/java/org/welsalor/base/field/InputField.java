package org.welsalor.base.field;

/**
 * One input row of a form, as value-change listeners of this package see it.
 */
public interface InputField {
}
