// Stand-in for the Samsung Pay SDK's entry point (the SDK is not served). Samsung Pay is not supported on this device:
// the status query answers SPAY_NOT_SUPPORTED and the wallet info query fails.
package com.samsung.android.sdk.samsungpay.v2;

import android.content.Context;
import android.os.Bundle;
import java.util.List;

public class SamsungPay {
    public SamsungPay(Context context, PartnerInfo partnerInfo) {}

    public void getSamsungPayStatus(StatusListener listener) {
        listener.onSuccess(SpaySdk.SPAY_NOT_SUPPORTED, new Bundle());
    }

    public void getWalletInfo(List<String> keys, StatusListener listener) {
        listener.onFail(SpaySdk.SPAY_NOT_SUPPORTED, new Bundle());
    }
}
