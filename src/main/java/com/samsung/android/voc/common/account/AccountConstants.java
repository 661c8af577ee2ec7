package com.samsung.android.voc.common.account;

/**
 * The nested interfaces declare no members; they only group names under AccountConstants.
 */
public class AccountConstants {

    /**
     * service type of samsung account.
     */
    public interface ServiceType {
    }

    /**
     * response parameters for each serviceType.
     */
    public interface ResponseParameters {

    }

    /**
     * 第三方登录
     */
    public interface ThirdParty {
        interface Request {
        }


        /**
         * 答复
         */
        interface Response {

            interface Result {
            }

            interface Message {
            }
        }
    }

    public interface Result {
    }
}
