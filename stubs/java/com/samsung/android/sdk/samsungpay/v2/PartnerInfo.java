// Stand-in for the Samsung Pay SDK's partner info (the SDK is not served): the partner id and its service data.
package com.samsung.android.sdk.samsungpay.v2;

import android.os.Bundle;

public class PartnerInfo {
    private final String partnerId;
    private final Bundle data;

    public PartnerInfo(String partnerId, Bundle data) { this.partnerId = partnerId; this.data = data; }

    public String getPartnerId() { return partnerId; }

    public Bundle getData() { return data; }
}
