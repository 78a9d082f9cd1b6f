// Stand-in for the PrineRel mediation SDK's utilities.
package prinerel.sdk.base;

public class PrineRelUtil {
    public static int getDip(int dip) {
        return Math.round(dip * PrineRel.getInstance().getContext().getResources().getDisplayMetrics().density);
    }
}
