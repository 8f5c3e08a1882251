/*
 * Runs the bridge the way a game host would, either as a JUnit test or through main, which exits
 * with 0 on success and 1 on failure. host() splits the "calls" property into calls, then looks up
 * a public AdSdkBridge method by name whose non-interface parameters are at least as many as the
 * words given. It fills interface parameters with a printing proxy and converts the words into the
 * other parameters. It invokes the method on sInstance, prints the result or the thrown cause, and
 * lets the looper settle before the next call.
 */
package unnamed;

import android.app.Activity;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.robolectric.Shadows.shadowOf;

/**
 * Does the Unity player's part: starts an activity, sets UnityPlayer.currentActivity, then calls the
 * AdSdkBridge entry points given in the system property "calls" (separated by ';'), e.g.
 * "LoadAd 3;HadCache 3;ShowAd 3 x". Listener parameters get a proxy that prints each callback.
 */
@RunWith(RobolectricTestRunner.class)
public class HostExample {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(HostExample.class);
        result.getFailures().forEach(f -> System.out.println("failed: " + f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void host() throws Exception {
        UnityPlayer.currentActivity = Robolectric.buildActivity(Activity.class).setup().get();
        for (String call : System.getProperty("calls", "").split(";")) {
            String[] words = call.trim().split("\\s+");
            // An empty property or an empty segment between semicolons yields a blank first word
            // and is skipped.
            if (words[0].isEmpty()) continue;
            Method method = find(words[0], words.length - 1);
            Object[] values = new Object[method.getParameterCount()];
            Class<?>[] types = method.getParameterTypes();
            // i walks the parameters and w walks the words from index 1. Interface parameters take
            // no word, and a missing word is passed as an empty string.
            for (int i = 0, w = 1; i < values.length; i++) {
                values[i] = types[i].isInterface() ? printer(types[i])
                        : convert(types[i], w < words.length ? words[w++] : "");
            }
            try {
                Object value = method.invoke(AdSdkBridge.sInstance, values);
                System.out.println(call.trim() + (method.getReturnType() == void.class ? "" : " -> " + value));
            } catch (InvocationTargetException e) {
                System.out.println(call.trim() + " threw " + e.getCause());
            }
            settle();
        }
    }

    private static Method find(String name, int words) {
        for (Method m : AdSdkBridge.class.getMethods()) {
            // plain counts the non-interface parameters. getMethods returns methods in no fixed
            // order, so among overloads that qualify, any one may be picked. For example, "ShowAd
            // 3 x" has two words and needs a method with at least two such parameters.
            long plain = Arrays.stream(m.getParameterTypes()).filter(t -> !t.isInterface()).count();
            if (m.getName().equals(name) && plain >= words) return m;
        }
        throw new IllegalArgumentException("no entry point " + name + " taking " + words + " values");
    }

    private static Object convert(Class<?> type, String word) {
        if (type == int.class) return Integer.parseInt(word);
        if (type == long.class) return Long.parseLong(word);
        // Only "true", in any case, gives true; any other word gives false.
        if (type == boolean.class) return Boolean.parseBoolean(word);
        return word;
    }

    private static Object printer(Class<?> type) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) -> {
            switch (m.getName()) {
                // Object methods are answered directly, so proxies can be hashed, compared and
                // printed without logging. Every other call prints its name and arguments and
                // returns null, which fits callbacks returning void or an object.
                case "hashCode": return System.identityHashCode(proxy);
                case "equals": return proxy == a[0];
                case "toString": return "game " + type.getSimpleName();
            }
            System.out.println("  " + type.getSimpleName() + "." + m.getName()
                    + (a == null ? "()" : Arrays.toString(a)));
            return null;
        });
    }

    /** Lets posted and background work finish, as the game's frames would. */
    private static void settle() throws InterruptedException {
        // Each call gets about 1 s of real time for background threads and 5 s of looper time for
        // posted work.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(500, TimeUnit.MILLISECONDS);
        }
    }
}
