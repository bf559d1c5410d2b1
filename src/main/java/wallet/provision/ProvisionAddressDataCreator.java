/*
 * Rebuilds a ProvisionAddressData from a SafeParcel. It reads field headers until the object's end
 * position, maps ids 2 to 8 onto constructor arguments, and skips id 1 or any unknown id.
 */
package wallet.provision;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.tapandpay.issuer.UserAddress;

public final class ProvisionAddressDataCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Returns the end position of this object, which bounds the loop below.
        int iY = SafeParcelReader.validateObjectHeader(parcel);
        int requestorType = 0;
        int tokenType = 0;
        boolean config = false;
        byte[] opaqueData = null;
        String cardholderName = null;
        String phoneNumber = null;
        UserAddress userAddress = null;
        // Ids may arrive in any order, and a field absent from the parcel keeps its initial value.
        // For example, a parcel holding only ids 2 and 5 yields that requestor type and name, with
        // token type 0 and everything else null or false.
        while (parcel.dataPosition() < iY) {
            int i2 = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(i2)) {
                case 1:
                default:
                    SafeParcelReader.skipUnknownField(parcel, i2);
                    break;
                case 2:
                    requestorType = SafeParcelReader.readInt(parcel, i2);
                    break;
                case 3:
                    tokenType = SafeParcelReader.readInt(parcel, i2);
                    break;
                case 4:
                    opaqueData = SafeParcelReader.createByteArray(parcel, i2);
                    break;
                case 5:
                    cardholderName = SafeParcelReader.createString(parcel, i2);
                    break;
                case 6:
                    phoneNumber = SafeParcelReader.createString(parcel, i2);
                    break;
                case 7:
                    userAddress = SafeParcelReader.createParcelable(parcel, i2, UserAddress.CREATOR);
                    break;
                case 8:
                    config = SafeParcelReader.readBoolean(parcel, i2);
                    break;
            }
        }
        // Throws if reading did not stop exactly at the object's end, which catches a size
        // mismatch.
        SafeParcelReader.ensureAtEnd(parcel, iY);
        return new ProvisionAddressData(requestorType, tokenType, opaqueData, cardholderName, phoneNumber, userAddress, config);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ProvisionAddressData[i];
    }
}
