// Stand-in for Google Pay's push-tokenize request (play-services-tapandpay is not served): a plain value built field by field.
package com.google.android.gms.tapandpay.issuer;

public class PushTokenizeRequest {
    public byte[] opaquePaymentCard;
    public int network, tokenServiceProvider;
    public String lastDigits, displayName;
    public UserAddress userAddress;

    public static class Builder {
        private final PushTokenizeRequest request = new PushTokenizeRequest();
        public Builder setOpaquePaymentCard(byte[] v) { request.opaquePaymentCard = v; return this; }
        public Builder setNetwork(int v) { request.network = v; return this; }
        public Builder setTokenServiceProvider(int v) { request.tokenServiceProvider = v; return this; }
        public Builder setLastDigits(String v) { request.lastDigits = v; return this; }
        public Builder setDisplayName(String v) { request.displayName = v; return this; }
        public Builder setUserAddress(UserAddress v) { request.userAddress = v; return this; }
        public PushTokenizeRequest build() { return request; }
    }
}
