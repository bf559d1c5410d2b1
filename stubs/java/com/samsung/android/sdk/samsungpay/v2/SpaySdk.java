// Stand-in for the Samsung Pay SDK's constants (the SDK is not served).
package com.samsung.android.sdk.samsungpay.v2;

public class SpaySdk {
    public static final int SPAY_NOT_SUPPORTED = 0;
    public static final int SPAY_READY = 2;

    public enum ServiceType { APP2APP }
}
