/*
 * Mutable item with a code, display text, selection flag and optional ActionItem target; the
 * text-only constructor leaves the code at 0.
 */
package org.alvanex.base;

public class TaggedValue {
    public TaggedValue(int code, String text) {
        this.code = code;
        this.text = text;
    }

    public TaggedValue(String text) {
        this.text = text;
    }

    public int code;
    public String text;
    public boolean selected;
    
    public ActionItem target;
}
