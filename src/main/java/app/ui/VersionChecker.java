package app.ui;

/**
 * Compares dotted version strings ("1.2.12") part by part as numbers; a missing part counts as 0.
 */
public class VersionChecker {

    /**
     * True when appVersion is the same as or newer than requiredVersion. A missing required
     * version sets no limit; a missing app version meets none.
     */
    public static boolean isAtLeast(String appVersion, String requiredVersion) {
        if (requiredVersion == null || requiredVersion.trim().isEmpty()) {
            return true;
        }
        if (appVersion == null) {
            return false;
        }
        String[] app = appVersion.trim().split("\\.");
        String[] required = requiredVersion.trim().split("\\.");
        for (int i = 0; i < Math.max(app.length, required.length); i++) {
            int a = i < app.length ? toNumber(app[i]) : 0;
            int r = i < required.length ? toNumber(required[i]) : 0;
            if (a != r) {
                return a > r;
            }
        }
        return true;
    }

    public static boolean checkVersion(String appVersion, String requiredVersion) {
        return isAtLeast(appVersion, requiredVersion);
    }

    public static boolean isVersionSupported(String appVersion, String supportedVersion) {
        return isAtLeast(appVersion, supportedVersion);
    }

    public static boolean isSupported(String appVersion, String supportedVersion) {
        return isAtLeast(appVersion, supportedVersion);
    }

    /**
     * The leading digits of a part, or 0 when it has none ("12-beta" gives 12).
     */
    private static int toNumber(String part) {
        int end = 0;
        while (end < part.length() && end < 9 && Character.isDigit(part.charAt(end))) {
            end++;
        }
        return end == 0 ? 0 : Integer.parseInt(part.substring(0, end));
    }
}
