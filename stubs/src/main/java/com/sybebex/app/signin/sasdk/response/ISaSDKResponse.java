// Stand-in for the account sign-in SDK's result callback (com.sybebex.app.signin.sasdk.response.
// ISaSDKResponse): the SDK hands each request's result bundle to it.
package com.sybebex.app.signin.sasdk.response;

import android.os.Bundle;

public interface ISaSDKResponse {
    void onResponseReceived(Bundle bundle);
}
