package org.alvanex.base;

public class TaggedValue {
    public TaggedValue(int i, String s) {
        code = i;
        text = s;
    }

    public TaggedValue(String s) {
        text = s;
    }

    public int code;
    public String text;
    public boolean selected;
    
    public ActionItem target;
}
