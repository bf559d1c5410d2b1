// Stand-in for the Samsung Pay SDK's add-card callback (the SDK is not served).
package com.samsung.android.sdk.samsungpay.v2.card;

import android.os.Bundle;

public interface AddCardListener {
    void onSuccess(int status, Card card);

    void onFail(int errorCode, Bundle extra);

    void onProgress(int currentCount, int totalCount, Bundle extra);
}
