package org.welsalor.base.event;

/** Posted when the task sort order was changed. */
public class SortOrderChangedEvent extends Event {
}
