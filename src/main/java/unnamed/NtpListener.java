package unnamed;

/** Implemented by the game: told the server time once it is known. */
public interface NtpListener {

    void onSynced(long serverTime);
}
