package org.welsalor.base.event;

/** An event posted through AppCore.postEvent. */
public class Event {
}
