/*
 * Read-only holder for one payment's billing server, payment, product, service store and signature
 * details. It has no constructor or setters, so all five fields stay null unless set by
 * reflection, and toString prints each of them.
 */
package com.samsung.android.loyalty.network.model.benefit.billing;

import androidx.annotation.Keep;

import com.sec.android.app.billing.helper.BillingServerInfo;
import com.sec.android.app.billing.helper.PaymentInfo;
import com.sec.android.app.billing.helper.ProductInfo;
import com.sec.android.app.billing.helper.SignatureInfo;

@Keep
public class PaymentDataVO {

    private BillingServerInfo billingServerInfo;

    private PaymentInfo paymentInfo;

    private ProductInfo productInfo;

    private ServiceStoreInfo serviceStoreInfo;

    private SignatureInfo signatureInfo;

    public BillingServerInfo getBillingServerInfo() {
        return billingServerInfo;
    }

    public PaymentInfo getPaymentInfo() {
        return paymentInfo;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public ServiceStoreInfo getServiceStoreInfo() {
        return serviceStoreInfo;
    }

    public SignatureInfo getSignatureInfo() {
        return signatureInfo;
    }

    @Override
    public String toString() {
        // A field that is still null appears as the text "null" in the output.
        return "PaymentDataVO{" +
                "billingServerInfo=" + billingServerInfo +
                ", paymentInfo=" + paymentInfo +
                ", productInfo=" + productInfo +
                ", serviceStoreInfo=" + serviceStoreInfo +
                ", signatureInfo=" + signatureInfo +
                '}';
    }
}
