package com.samsung.android.voc.myproduct.pop;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import java.io.File;

/**
 * Proof of Purchase 영역에 대한 정리된 UI 를 보여주기 위한 인터페이스.
 */
public interface IPopHelper
{
    /**
     * Each layout type decides which parts of the proof-of-purchase area are shown and clickable.
     * It also carries the page id that is sent with every event logged from that area.
     */
    public enum PopLayoutType
    {
        // pop 등록
        REGISTER("SPR4"),
        // pop 수정
        EDIT("SPR3"),
        // pop 보기
        DETAIL("SPR2");

        final String mPageId;

        PopLayoutType(final String pageId)
        {
            this.mPageId = pageId;
        }
    }

    String TAG = IPopHelper.class.getSimpleName();

    /**
     * 선택된 구매 날짜를 가져온다.
     * 
     * @return 설졍되어 있지 않으면, -1
     */
    long getPurchaseDate();

    /**
     * 구매 날짜를 설정한다.
     * 
     * @param purchaseDate 시간 밀리초(long)
     */
    void setPurchaseDate(long purchaseDate);

    /**
     * 선택된 POP file 를 가져온다.
     * 
     * @return 설졍되어 있지 않으면(null)
     */
    @Nullable
    File getPopImageFile();

    /**
     * 선택된 POP file Uri 설졍한다.
     * 
     * @param popImageUri 지정된 이미지 uri
     */
    void setPopImage(@NonNull Uri popImageUri);

    /**
     * PoP 크기가 정해진 크기를 넘어서는지 확인.
     * 
     * @return 넘어 서면 true, 작다면 false
     */
    boolean isPopFileSizeExceeded();

    /**
     * proof of purchase 의 파일 사이즈가 초과 되었을 때 메시지를 팁업 하기 위한 메소드.
     */
    void showPopFileSizeExceedToast();

    void initView(@NonNull Fragment fragment);

    void destroy();

    /**
     * Proof of purchase 영영에 대한 보임, 안보임을 설졍 한다.
     */
    void setVisiblePop(boolean visible);

    /**
     * activity 의 OnActivityResult 시 호출되어야 하는 메소드.
     */
    void onActivityResult(int requestCode, int resultCode, Intent data);

    /**
     * The host fragment must forward this call so that a granted camera or storage permission
     * resumes the pending capture or gallery pick.
     */
    void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults);

    /**
     * Saves the purchase date as a serialized Calendar under "purchaseDate" and the image uri
     * under "receipt", each only when set.
     */
    void onSaveInstanceState(Bundle outState);
}
