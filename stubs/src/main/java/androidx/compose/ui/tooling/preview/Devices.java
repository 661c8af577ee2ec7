// Stands in for androidx.compose.ui.tooling.preview.Devices (ui-tooling-preview, not served):
// the device names a @Preview can take.
package androidx.compose.ui.tooling.preview;

public final class Devices {
    public static final String PIXEL = "id:pixel";
    public static final String PIXEL_C = "id:pixel_c";

    private Devices() {
    }
}
