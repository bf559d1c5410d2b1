/*
 * Rebuilds a WalletTokenInfo from a SafeParcel. It reads each field header up to the object's end
 * and routes ids 1 to 9 into local variables. It then passes them to the constructor in the
 * constructor's argument order, which differs from the order the locals are declared.
 */
package wallet.provision;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class WalletTokenInfoCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // The returned end position bounds the loop and is checked again by ensureAtEnd.
        int iY = SafeParcelReader.validateObjectHeader(parcel);
        String tokenRequestorId = null;
        String panReferenceId = null;
        String tokenSuffix = null;
        String cardArtUrl = null;
        String displayName = null;
        int tokenStatus = 0;
        int tokenType = 0;
        int tokenIndex = 0;
        boolean isDefault = false;
        // The order of ids in the parcel does not matter, and a missing id keeps its default; for
        // example, without id 8 isDefault stays false, and without id 9 displayName stays null.
        while (parcel.dataPosition() < iY) {
            int i2 = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(i2)) {
                case 1:
                    tokenRequestorId = SafeParcelReader.createString(parcel, i2);
                    break;
                case 2:
                    panReferenceId = SafeParcelReader.createString(parcel, i2);
                    break;
                case 3:
                    tokenSuffix = SafeParcelReader.createString(parcel, i2);
                    break;
                case 4:
                    cardArtUrl = SafeParcelReader.createString(parcel, i2);
                    break;
                case 5:
                    tokenStatus = SafeParcelReader.readInt(parcel, i2);
                    break;
                case 6:
                    tokenType = SafeParcelReader.readInt(parcel, i2);
                    break;
                case 7:
                    tokenIndex = SafeParcelReader.readInt(parcel, i2);
                    break;
                case 8:
                    isDefault = SafeParcelReader.readBoolean(parcel, i2);
                    break;
                case 9:
                    displayName = SafeParcelReader.createString(parcel, i2);
                    break;
                default:
                    // Unknown ids are skipped by their encoded length, so a parcel carrying extra
                    // fields still reads.
                    SafeParcelReader.skipUnknownField(parcel, i2);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, iY);
        return new WalletTokenInfo(tokenRequestorId, panReferenceId, tokenSuffix, cardArtUrl, tokenStatus, tokenType, tokenIndex, isDefault, displayName);
    }

    @Override
    public final Object[] newArray(int i) {
        return new WalletTokenInfo[i];
    }
}
