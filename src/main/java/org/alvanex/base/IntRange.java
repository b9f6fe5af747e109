package org.alvanex.base;

public class IntRange {

    public IntRange(AppCore owner, int drawableId, int group) {
        this.owner = owner;
        this.start = drawableId;
        this.end = group;
    }

    final AppCore owner;
    public int end;
    public int start;
}
