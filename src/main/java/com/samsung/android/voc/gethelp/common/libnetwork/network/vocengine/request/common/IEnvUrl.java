package com.samsung.android.voc.gethelp.common.libnetwork.network.vocengine.request.common;

/**
 * Http 환경별 Url을 관리하는 매니저 클래스가 구현해야 하는 인터페이스
 */
public interface IEnvUrl {
    /**
     * Kept separate from getFinalUrlBase, which is the base actually used for request URLs.
     */
    String getFixedUrlBase();

    /**
     * Http request시 URL로 사용할 현재 환경에 대응되는 URL을 반환하는 함수  <br>
     */
    String getFinalUrlBase();
    void updateFixedUrl();
}
