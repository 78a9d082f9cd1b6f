// Stand-in for the PrineRel mediation SDK's zone settings handed to an adapter.
package prinerel.sdk.base;

public class BannerResponseItem {
    public final String AdSpaceId;
    public final int ZoneSize;

    public BannerResponseItem(String adSpaceId, int zoneSize) {
        AdSpaceId = adSpaceId;
        ZoneSize = zoneSize;
    }
}
