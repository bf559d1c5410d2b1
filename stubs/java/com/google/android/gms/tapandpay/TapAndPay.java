// Stand-in for Google Pay's TapAndPay entry point (play-services-tapandpay is not served): hands out a client on which
// the wallet is unavailable.
package com.google.android.gms.tapandpay;

import android.content.Context;

public final class TapAndPay {
    private TapAndPay() {}

    /** Token state of a card in the wallet that is not yet tokenized on this device. */
    public static final int TOKEN_STATE_UNTOKENIZED = 1;

    public interface DataChangedListener {
        void onDataChanged();
    }

    public static TapAndPayClient getClient(Context context) {
        return new TapAndPayClient();
    }
}
