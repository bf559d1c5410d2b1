package wallet.provision;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Field ids start at 2 and must match SessionStatusCreator. A null session id is not written and
 * reads back as null.
 */
public final class SessionStatus extends safeparcel.SafeParcelableBase {
    String sessionId;
    int statusCode;
    boolean active;

    public SessionStatus(String sessionId, int statusCode, boolean active) {
        this.sessionId = sessionId;
        this.statusCode = statusCode;
        this.active = active;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int iA = safeparcel.ParcelWriter.beginObjectHeader(parcel);
        // Id 1 is unused on both the write and the read side.
        safeparcel.ParcelWriter.writeString(parcel, 2, this.sessionId, false);
        safeparcel.ParcelWriter.writeInt(parcel, 3, this.statusCode);
        safeparcel.ParcelWriter.writeBoolean(parcel, 4, this.active);
        safeparcel.ParcelWriter.finishObjectHeader(parcel, iA);
    }

    public static final Parcelable.Creator<SessionStatus> CREATOR = new SessionStatusCreator();
}
