// Stand-in for Google Pay's TapAndPay client (play-services-tapandpay is not served). Google Pay is not available here:
// every query fails with an ApiException, and no wallet is created and no card tokenized.
package com.google.android.gms.tapandpay;

import android.app.Activity;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest;
import com.google.android.gms.tapandpay.issuer.TokenStatus;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class TapAndPayClient {
    /** Status code of the failed queries: the wallet is unavailable on this device. */
    public static final int TAP_AND_PAY_UNAVAILABLE = 15005;

    private static <T> Task<T> unavailable() {
        return Tasks.forException(new ApiException(new Status(TAP_AND_PAY_UNAVAILABLE, "Google Pay is not available")));
    }

    public void createWallet(Activity activity, int requestCode) {}

    public Task<String> getActiveWalletId() { return unavailable(); }

    public Task<String> getStableHardwareId() { return unavailable(); }

    public Task<TokenStatus> getTokenStatus(int tokenServiceProvider, String issuerTokenId) { return unavailable(); }

    public void pushTokenize(Activity activity, PushTokenizeRequest request, int requestCode) {}

    public void registerDataChangedListener(TapAndPay.DataChangedListener listener) {}

    public void removeDataChangedListener(TapAndPay.DataChangedListener listener) {}
}
