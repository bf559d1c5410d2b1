/*
 * Parcelable payload for provisioning: requestor and token type codes, an opaque byte array, a
 * cardholder name, a phone number, a UserAddress and a flag. The nested Builder collects values,
 * and build() calls the package-private constructor. writeToParcel writes the fields as SafeParcel
 * ids 2 to 8, and CREATOR (ProvisionAddressDataCreator) reads them back with the same ids.
 */
package wallet.provision;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import com.google.android.gms.tapandpay.issuer.UserAddress;

public class ProvisionAddressData extends AbstractSafeParcelable {
    final int requestorType;
    final int tokenType;
    final byte[] opaqueData;
    final String cardholderName;
    final String phoneNumber;
    final UserAddress userAddress;
    final boolean enabled;

    /**
     * Package-private, so instances come from the Builder or the creator; the array and the
     * address are stored by reference.
     */
    ProvisionAddressData(int requestorType, int tokenType, byte[] opaqueData, String cardholderName, String phoneNumber, UserAddress userAddress, boolean active) {
        this.requestorType = requestorType;
        this.tokenType = tokenType;
        this.opaqueData = opaqueData;
        this.cardholderName = cardholderName;
        this.phoneNumber = phoneNumber;
        this.userAddress = userAddress;
        this.enabled = active;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // beginObjectHeader reserves a size slot and returns its position, and finishObjectHeader
        // fills in the length, so every field write must sit between the two calls.
        int iA = SafeParcelWriter.beginObjectHeader(parcel);
        SafeParcelWriter.writeInt(parcel, 2, this.requestorType);
        SafeParcelWriter.writeInt(parcel, 3, this.tokenType);
        // With writeNull false, a null array, string or address is left out, and the creator then
        // keeps its null default for that id.
        SafeParcelWriter.writeByteArray(parcel, 4, this.opaqueData, false);
        SafeParcelWriter.writeString(parcel, 5, this.cardholderName, false);
        SafeParcelWriter.writeString(parcel, 6, this.phoneNumber, false);
        SafeParcelWriter.writeParcelable(parcel, 7, this.userAddress, flags, false);
        SafeParcelWriter.writeBoolean(parcel, 8, this.enabled);
        SafeParcelWriter.finishObjectHeader(parcel, iA);
    }

    public static final Parcelable.Creator<ProvisionAddressData> CREATOR = new ProvisionAddressDataCreator();

    public static class Builder {
        private int requestorType;
        private int tokenType;
        private byte[] opaqueData;
        private String cardholderName;
        private String phoneNumber;
        private UserAddress userAddress;
        private boolean enabled;

        /**
         * Any value never set keeps its Java default: 0 for the type codes, null for objects and
         * false for the flag.
         */
        public ProvisionAddressData build() {
            return new ProvisionAddressData(requestorType, tokenType, opaqueData, cardholderName, phoneNumber, userAddress, enabled);
        }

        public Builder setPhoneNumber(String mobil) {
            this.phoneNumber = mobil;
            return this;
        }

        public Builder setCardholderName(String name) {
            this.cardholderName = name;
            return this;
        }

        public Builder setRequestorType(int requestorType) {
            this.requestorType = requestorType;
            return this;
        }

        public Builder setOpaqueData(byte[] opaqueData) {
            this.opaqueData = opaqueData;
            return this;
        }

        public Builder setTokenType(int tokenType) {
            this.tokenType = tokenType;
            return this;
        }

        public Builder setUserAddress(UserAddress userAddress) {
            this.userAddress = userAddress;
            return this;
        }

    }
}
