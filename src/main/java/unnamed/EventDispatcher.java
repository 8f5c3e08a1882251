package unnamed;

public final class EventDispatcher {
    public static void dispatch(EventData eventData) {
        NoOpHandler.handle(eventData);
    }
}
