/*
 * Builds a user agent string of space-separated name/version pairs. The prefix is fixed at
 * construction from the injected HeartBeatInfo set, and each getUserAgent call appends the pairs
 * currently returned by HeartBeatProvider.getInstance(). getComponent registers a factory that
 * builds this provider from the container.
 */
package unnamed;

import com.google.firebase.components.Q091hvt;
import com.google.firebase.components.Ufm690;

import java.util.Iterator;
import java.util.Set;

public class UserAgentProvider implements UserAgentPublisher {
  private final String userAgentPrefix;
  private final HeartBeatProvider heartBeatProvider;

  UserAgentProvider(Set<HeartBeatInfo> heartBeatInfos, HeartBeatProvider heartBeatProvider) {
    this.userAgentPrefix = formatHeartBeats(heartBeatInfos);
    this.heartBeatProvider = heartBeatProvider;
  }

  public static Q091hvt<UserAgentPublisher> getComponent() {
    Q091hvt.Na builder = Q091hvt.TH98(UserAgentPublisher.class);
    builder.TH98(Ufm690.l7O(HeartBeatInfo.class));
    builder.TH98(
        container -> new UserAgentProvider(container.l7O(HeartBeatInfo.class), HeartBeatProvider.getInstance())
    );
    return builder.TH98();
  }

  @Override
  public String getUserAgent() {
    // With no current heartbeats, only the prefix is returned, with no trailing space.
    if (heartBeatProvider.getHeartBeats().isEmpty()) {
      return userAgentPrefix;
    }
    return userAgentPrefix + " " + formatHeartBeats(heartBeatProvider.getHeartBeats());
  }

  /**
   * Joins each item as name/version with single spaces: items a/1 and b/2 give "a/1 b/2", and an
   * empty set gives "". The order follows the set's iterator.
   */
  private static String formatHeartBeats(Set<HeartBeatInfo> heartBeats) {
    StringBuilder builder = new StringBuilder();
    for (Iterator<HeartBeatInfo> iterator = heartBeats.iterator(); iterator.hasNext(); ) {
      HeartBeatInfo item = iterator.next();
      builder.append(item.getName()).append('/').append(item.getVersion());
      if (iterator.hasNext()) {
        builder.append(' ');
      }
    }
    return builder.toString();
  }
}
