package zendaza.no.melretix.utils;

/**
 * Wraps a value that is to be handled once: getContentIfNotHandled hands it out the first time and
 * null after that, peekContent always.
 */
public class Event<T> {
    private final T content;
    private boolean handled = false;

    public Event(T content) {
        this.content = content;
    }

    public synchronized T getContentIfNotHandled() {
        if (handled) return null;
        handled = true;
        return content;
    }

    public T peekContent() {
        return content;
    }
}
