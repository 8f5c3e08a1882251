// Stand-in for Firebase platform info (heartbeat, user agent): not the real SDK.
package unnamed;

/** A library name and version. */
public interface HeartBeatInfo {
    String getName();

    String getVersion();
}
