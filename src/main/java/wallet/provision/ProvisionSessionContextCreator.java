/*
 * Reads a PushProvisionSessionContext back from a SafeParcel. It maps field ids 1, 2 and 3 to the
 * server session id, device id and wallet id, and skips any other id.
 */
package wallet.provision;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ProvisionSessionContextCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int iY = SafeParcelReader.validateObjectHeader(parcel);
        String serverSessionId = null;
        String deviceId = null;
        String walletId = null;
        // A missing id leaves its string null, matching writeToParcel, which omits null values.
        while (parcel.dataPosition() < iY) {
            int i2 = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(i2)) {
                case 1:
                    serverSessionId = SafeParcelReader.createString(parcel, i2);
                    break;
                case 2:
                    deviceId = SafeParcelReader.createString(parcel, i2);
                    break;
                case 3:
                    walletId = SafeParcelReader.createString(parcel, i2);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i2);
                    break;
            }
        }
        // Fails if the loop ended anywhere but the object's recorded end position.
        SafeParcelReader.ensureAtEnd(parcel, iY);
        return new PushProvisionSessionContext(serverSessionId, deviceId, walletId);
    }

    @Override
    public final Object[] newArray(int i) {
        // Creates an array of the concrete type, so typed Parcelable array reads work.
        return new PushProvisionSessionContext[i];
    }
}
