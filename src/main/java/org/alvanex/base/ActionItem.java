package org.alvanex.base;

/** The item a TaggedValue points at (TaggedValue.target). */
public class ActionItem {
}
