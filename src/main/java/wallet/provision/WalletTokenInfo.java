/*
 * Parcelable description of one wallet token: requestor and PAN reference ids, token suffix, card
 * art URL, status, type, index, default flag and display name. writeToParcel emits them as
 * SafeParcel fields 1 to 9 in constructor order. WalletTokenInfoCreator reads the same ids back,
 * so any new field needs a fresh id on both sides.
 */
package wallet.provision;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class WalletTokenInfo extends AbstractSafeParcelable {
    final String tokenRequestorId;
    final String panReferenceId;
    final String tokenSuffix;
    final String cardArtUrl;
    final int tokenStatus;
    final int tokenType;
    final int tokenIndex;
    final boolean isDefault;
    final String displayName;

    /**
     * Package-private, so instances are built here or by the creator; values are stored without
     * checks.
     */
    WalletTokenInfo(String tokenRequestorId, String panReferenceId, String tokenSuffix, String cardArtUrl, int tokenStatus, int tokenType, int tokenIndex, boolean isDefault, String displayName) {
        this.tokenRequestorId = tokenRequestorId;
        this.panReferenceId = panReferenceId;
        this.tokenSuffix = tokenSuffix;
        this.cardArtUrl = cardArtUrl;
        this.tokenStatus = tokenStatus;
        this.tokenType = tokenType;
        this.tokenIndex = tokenIndex;
        this.isDefault = isDefault;
        this.displayName = displayName;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int iA = SafeParcelWriter.beginObjectHeader(parcel);
        // Strings use writeNull false, so a null string is left out and reads back as null; the
        // ints and the boolean are always written.
        SafeParcelWriter.writeString(parcel, 1, this.tokenRequestorId, false);
        SafeParcelWriter.writeString(parcel, 2, this.panReferenceId, false);
        SafeParcelWriter.writeString(parcel, 3, this.tokenSuffix, false);
        SafeParcelWriter.writeString(parcel, 4, this.cardArtUrl, false);
        SafeParcelWriter.writeInt(parcel, 5, this.tokenStatus);
        SafeParcelWriter.writeInt(parcel, 6, this.tokenType);
        SafeParcelWriter.writeInt(parcel, 7, this.tokenIndex);
        SafeParcelWriter.writeBoolean(parcel, 8, this.isDefault);
        SafeParcelWriter.writeString(parcel, 9, this.displayName, false);
        SafeParcelWriter.finishObjectHeader(parcel, iA);
    }

    public static final Parcelable.Creator<WalletTokenInfo> CREATOR = new WalletTokenInfoCreator();
}
