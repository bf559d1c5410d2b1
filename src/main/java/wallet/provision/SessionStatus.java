/*
 * Parcelable status record holding a session id, an integer status code and an active flag. These
 * are written as SafeParcel fields 2, 3 and 4 and read back by SessionStatusCreator.
 */
package wallet.provision;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class SessionStatus extends AbstractSafeParcelable {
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
        int iA = SafeParcelWriter.beginObjectHeader(parcel);
        // Field ids start at 2; id 1 is not written, and the creator skips any id it does not
        // know.
        SafeParcelWriter.writeString(parcel, 2, this.sessionId, false);
        SafeParcelWriter.writeInt(parcel, 3, this.statusCode);
        SafeParcelWriter.writeBoolean(parcel, 4, this.active);
        SafeParcelWriter.finishObjectHeader(parcel, iA);
    }

    public static final Parcelable.Creator<SessionStatus> CREATOR = new SessionStatusCreator();
}
