// Stand-in for Google Pay's TapAndPay entry point (play-services-tapandpay is not served): hands out a client on which
// the wallet is unavailable.
package com.google.android.gms.tapandpay;

import android.content.Context;

public final class TapAndPay {
    private TapAndPay() {}

    public interface DataChangedListener {
        void onDataChanged();
    }

    public static TapAndPayClient getClient(Context context) {
        return new TapAndPayClient();
    }
}
