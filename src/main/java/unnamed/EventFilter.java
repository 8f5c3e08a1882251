package unnamed;

/** Decides whether an event is reported. */
public interface EventFilter {
    boolean accept(AdEvent ev);
}
