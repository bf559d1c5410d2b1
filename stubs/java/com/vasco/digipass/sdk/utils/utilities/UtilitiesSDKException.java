package com.vasco.digipass.sdk.utils.utilities;

/**
 * Stand-in for the vendor utilities SDK exception (not served): carries a negative error code.
 */
public class UtilitiesSDKException extends Exception {
    private final int errorCode;

    public UtilitiesSDKException(int errorCode) {
        super("Utilities error " + errorCode);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
