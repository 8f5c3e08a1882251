package unnamed;

/** Told of the outcome of one request scenario. */
public interface RequestCallback {
}
