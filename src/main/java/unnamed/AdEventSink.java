package unnamed;

// Hands each loaded ad the sink its later results go to.
public interface AdEventSink {
    EventSink<AdData> createSink();
}
