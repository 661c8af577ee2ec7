// Stand-in for the barcode-beaming device's hop setting (platform extension android.app.Hop): one
// "barWidth,symbolCnt,interSymbolDelay,packetCnt,interPacketDelay" group.
package android.app;

public class Hop {
    public int barWidth;
    public int symbolCnt;
    public int interSymbolDelay;
    public int packetCnt;
    public int interPacketDelay;

    public Hop(String s) {
        String[] v = s.split(",");
        barWidth = Integer.parseInt(v[0].trim());
        symbolCnt = Integer.parseInt(v[1].trim());
        interSymbolDelay = Integer.parseInt(v[2].trim());
        packetCnt = Integer.parseInt(v[3].trim());
        interPacketDelay = Integer.parseInt(v[4].trim());
    }

    @Override
    public String toString() {
        return barWidth + "," + symbolCnt + "," + interSymbolDelay + "," + packetCnt + "," + interPacketDelay;
    }
}
