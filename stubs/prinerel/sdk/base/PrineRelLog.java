// Stand-in for the PrineRel mediation SDK's log switch for ad networks.
package prinerel.sdk.base;

public class PrineRelLog {
    private static boolean adNetworkLogsEnabled;

    public static void setAdNetworkLogsEnabled(boolean enabled) {
        adNetworkLogsEnabled = enabled;
    }

    public static boolean isAdNetworkLogsEnabled() {
        return adNetworkLogsEnabled;
    }
}
