// Stand-in for Firebase platform info (heartbeat, user agent): not the real SDK.
package unnamed;

public interface UserAgentPublisher {
    String getUserAgent();
}
