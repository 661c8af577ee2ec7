/*
 * Holds get-help screen state in a ViewModel: the support model, the repair-service card for the
 * chosen product, and whether the first register-product dialog was opened. setSupportModelData
 * wraps a map in a SupportModel and publishes it with setValue. changeProduct picks a card type
 * from the product's category and publishes it with postValue.
 */
package com.samsung.android.voc.home;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.samsung.android.voc.home.gethelp.repairservice.data.RepairServiceCardData;
import com.samsung.android.voc.home.model.SupportModel;
import com.samsung.android.voc.myproduct.ProductData;
import com.samsung.android.voc.myproduct.ProductDataManager;

import java.util.Map;

public class HomeGetHelpViewModel extends ViewModel {

    private MutableLiveData<SupportModel> supportModelData = new MutableLiveData<>();
    private MutableLiveData<RepairServiceCardData> repairServiceCardLiveData = new MutableLiveData<>();
    private boolean isFirstRegisterProductDialogOpened = false;

    public void setSupportModelData(Map<String, Object> data) {
        SupportModel model = new SupportModel();
        model.setData(data);
        // setValue must be called on the main thread, unlike the postValue used in changeProduct.
        supportModelData.setValue(model);
    }

    public MutableLiveData<SupportModel> getSupportModelData() {
        return supportModelData;
    }

    public LiveData<RepairServiceCardData> getRepairServiceCardData() {
        return repairServiceCardLiveData;
    }

    /**
     * Phones, tablets and smartwatches get a book-appointment card, and every other category gets
     * a support-request card. An unknown id posts null, replacing any earlier card.
     */
    public void changeProduct(long productId) {
        ProductData productData = ProductDataManager.getInstance().getProductData(productId);
        RepairServiceCardData data = null;
        if (productData != null) {
            switch (productData.getProductCategory()) {
                case PHONE:
                case TABLET:
                case SMARTWATCH:
                    data = RepairServiceCardData.create(RepairServiceCardData.CardType.BOOK_APPOINTMENT, productId);
                    break;
                default:
                    data = RepairServiceCardData.create(RepairServiceCardData.CardType.SUPPORT_REQUEST, productId);
                    break;
            }
        }
        repairServiceCardLiveData.postValue(data);
    }

    public boolean isFirstRegisterProductDialogOpened() {
        return isFirstRegisterProductDialogOpened;
    }

    public void setFirstRegisterProductDialogOpened(boolean isFirstRegisterProductDialogOpened) {
        this.isFirstRegisterProductDialogOpened = isFirstRegisterProductDialogOpened;
    }
}
