// Stand-in for cn.bingoogolapple.qrcode.core.QRCodeView of the BGAQRCode scanner library (not
// served): only the scan callbacks its delegates implement.
package cn.bingoogolapple.qrcode.core;

public class QRCodeView {

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onScanQRCodeOpenCameraError();
    }
}
