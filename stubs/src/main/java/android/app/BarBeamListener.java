// Stand-in for the barcode-beaming device's listener interface (platform extension android.app.BarBeamListener);
// the device calls it when beaming starts and stops.
package android.app;

public interface BarBeamListener {
    void onBeamingStarted();

    void onBeamingStoppped();
}
