/*
 * Picks a server base address from a static environment code. Only codes 2 and 3 map to addresses;
 * any other value, including the starting 255, gets the fallback.
 */
package unnamed;

public class ServerUrls {
    public static int environment = 255;

    public static String getSdfpUrl() {
        if (environment == 2) {
            return "https://sdfp-sg.byteoversea.com";
        } else if (environment == 3) {
            return "https://sdfp-va.byteoversea.com";
        } else {
            return "";
        }
    }

    public static String getBdsUrl() {
        if (environment == 2) {
            return "https://bds-sg.byteoversea.com";
        } else if (environment == 3) {
            return "https://bds-va.byteoversea.com";
        } else {
            return "";
        }
    }

    public static synchronized void setEnvironment(int environment) {
        ServerUrls.environment = environment;
    }
}
