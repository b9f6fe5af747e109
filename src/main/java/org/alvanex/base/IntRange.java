package org.alvanex.base;

public class IntRange {

    public IntRange(AppCore owner, int start, int end) {
        this.owner = owner;
        this.start = start;
        this.end = end;
    }

    final AppCore owner;
    public int end;
    public int start;
}
