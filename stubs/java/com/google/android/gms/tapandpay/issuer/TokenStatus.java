// Stand-in for Google Pay's token status (play-services-tapandpay is not served): the state of one card token.
package com.google.android.gms.tapandpay.issuer;

public class TokenStatus {
    private final int tokenState;

    public TokenStatus(int tokenState) { this.tokenState = tokenState; }

    public int getTokenState() { return tokenState; }
}
