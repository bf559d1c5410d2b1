// Stand-in for the Samsung Pay SDK's status callback (the SDK is not served).
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

public interface StatusListener {
    void onSuccess(int status, Bundle extra);

    void onFail(int errorCode, Bundle extra);
}
