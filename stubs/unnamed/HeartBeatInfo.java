// Stand-in for Firebase platform info (heartbeat, user agent): not the real SDK.
package unnamed;

/** A library name and version. */
public class HeartBeatInfo {
    private final String name;
    private final String version;

    public HeartBeatInfo(String name, String version) {
        this.name = name;
        this.version = version;
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return version;
    }
}
