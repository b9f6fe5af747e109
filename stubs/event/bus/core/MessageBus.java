package event.bus.core;

/**
 * Stands in for the outside event bus library, written from our callers only: one bus. No code of
 * this app subscribes, so a posted event reaches no one.
 */
public class MessageBus {
    private static MessageBus instance;

    public static synchronized MessageBus get() {
        if (instance == null)
            instance = new MessageBus();
        return instance;
    }

    public void post(Object event) {
    }
}
