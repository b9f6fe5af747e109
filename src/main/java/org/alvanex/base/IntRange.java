package org.alvanex.base;

public class IntRange {

    public IntRange(AppCore appcore, int i, int j) {
        owner = appcore;
        start = i;
        end = j;
    }

    final AppCore owner;
    public int end;
    public int start;
}
