/*
 * Plain holder pairing a drawable resource id with a group number, tied to its owning core.
 */
package org.alvanex.base;

public class IntRange {

    public IntRange(AppCore owner, int drawableId, int group) {
        this.owner = owner;
        this.drawableId = drawableId;
        this.group = group;
    }

    final AppCore owner;
    public int group;
    public int drawableId;
}
