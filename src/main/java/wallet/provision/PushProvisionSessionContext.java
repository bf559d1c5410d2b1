/*
 * Immutable Parcelable holding three strings for a push provisioning session. writeToParcel stores
 * them as SafeParcel fields 1 to 3, and CREATOR (ProvisionSessionContextCreator) reads the same
 * ids back, so both sides must change together.
 */
package wallet.provision;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class PushProvisionSessionContext extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PushProvisionSessionContext> CREATOR = new ProvisionSessionContextCreator();
    private final String serverSessionId;
    private final String deviceId;
    private final String walletId;

    /**
     * Any argument may be null; nothing is validated.
     */
    public PushProvisionSessionContext(String serverSessionId, String deviceId, String walletId) {
        this.serverSessionId = serverSessionId;
        this.deviceId = deviceId;
        this.walletId = walletId;
    }

    public String getWalletId() {
        return walletId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    @Override
    public String toString() {
        // Includes all three values verbatim; a null field prints as null.
        return String.format("PushProvisionSessionContext{serverSessionId=%s, deviceId=%s, walletId=%s}", serverSessionId, deviceId, walletId);
    }

    public String getServerSessionId() {
        return serverSessionId;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int iA = SafeParcelWriter.beginObjectHeader(parcel);
        // Null strings are omitted rather than written, and they come back as null from the
        // creator.
        SafeParcelWriter.writeString(parcel, 1, this.getServerSessionId(), false);
        SafeParcelWriter.writeString(parcel, 2, this.getDeviceId(), false);
        SafeParcelWriter.writeString(parcel, 3, this.getWalletId(), false);
        SafeParcelWriter.finishObjectHeader(parcel, iA);
    }
}
