/*
 * Rebuilds a SessionStatus from a SafeParcel by reading headers up to the object's end and mapping
 * ids 2, 3 and 4 to the session id, status code and active flag.
 */
package wallet.provision;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class SessionStatusCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int iY = SafeParcelReader.validateObjectHeader(parcel);
        String sessionId = null;
        int statusCode = 0;
        boolean active = false;
        // Absent fields keep their defaults, so a parcel with only id 3 gives a null session id,
        // that status code and false.
        while (parcel.dataPosition() < iY) {
            int i2 = SafeParcelReader.readHeader(parcel);
            switch (SafeParcelReader.getFieldId(i2)) {
                case 2:
                    sessionId = SafeParcelReader.createString(parcel, i2);
                    break;
                case 3:
                    statusCode = SafeParcelReader.readInt(parcel, i2);
                    break;
                case 4:
                    active = SafeParcelReader.readBoolean(parcel, i2);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, i2);
                    break;
            }
        }
        // Throws when the read position does not land on the object's end.
        SafeParcelReader.ensureAtEnd(parcel, iY);
        return new SessionStatus(sessionId, statusCode, active);
    }

    @Override
    public final Object[] newArray(int i) {
        return new SessionStatus[i];
    }
}
