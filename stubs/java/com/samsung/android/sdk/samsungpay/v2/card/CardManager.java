// Stand-in for the Samsung Pay SDK's card manager (the SDK is not served). Samsung Pay is not supported on this device:
// listing and adding cards fail.
package com.samsung.android.sdk.samsungpay.v2.card;

import android.content.Context;
import android.os.Bundle;
import com.samsung.android.sdk.samsungpay.v2.PartnerInfo;
import com.samsung.android.sdk.samsungpay.v2.SpaySdk;

public class CardManager {
    public CardManager(Context context, PartnerInfo partnerInfo) {}

    public void getAllCards(Bundle extra, GetCardListener listener) {
        listener.onFail(SpaySdk.SPAY_NOT_SUPPORTED, new Bundle());
    }

    public void addCard(AddCardInfo info, AddCardListener listener) {
        listener.onFail(SpaySdk.SPAY_NOT_SUPPORTED, new Bundle());
    }
}
