// Stand-in for Google Pay's card holder address (play-services-tapandpay is not served): a plain value built field by field.
package com.google.android.gms.tapandpay.issuer;

public class UserAddress {
    public String name, address1, address2, locality, countryCode, postalCode, phoneNumber;

    public static Builder newBuilder() { return new Builder(); }

    public static class Builder {
        private final UserAddress address = new UserAddress();
        public Builder setName(String v) { address.name = v; return this; }
        public Builder setAddress1(String v) { address.address1 = v; return this; }
        public Builder setAddress2(String v) { address.address2 = v; return this; }
        public Builder setLocality(String v) { address.locality = v; return this; }
        public Builder setCountryCode(String v) { address.countryCode = v; return this; }
        public Builder setPostalCode(String v) { address.postalCode = v; return this; }
        public Builder setPhoneNumber(String v) { address.phoneNumber = v; return this; }
        public UserAddress build() { return address; }
    }
}
