package event.bus.core;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the outside event bus library, written from our callers only: one bus that keeps
 * its own subscribers; post hands an event to each of them on the calling thread.
 */
public class MessageBus {
    public interface Subscriber {
        void onEvent(Object event);
    }

    private static MessageBus instance;

    private final List<Subscriber> subscribers = new ArrayList<>();

    public static synchronized MessageBus get() {
        if (instance == null)
            instance = new MessageBus();
        return instance;
    }

    public synchronized void register(Subscriber subscriber) {
        if (!subscribers.contains(subscriber))
            subscribers.add(subscriber);
    }

    public synchronized void unregister(Subscriber subscriber) {
        subscribers.remove(subscriber);
    }

    public void post(Object event) {
        List<Subscriber> copy;
        synchronized (this) {
            copy = new ArrayList<>(subscribers);
        }
        for (Subscriber s : copy)
            s.onEvent(event);
    }
}
