package wallet.provision;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable token description. Ids 1 to 9 in writeToParcel are the contract with
 * WalletTokenInfoCreator.
 */
public final class WalletTokenInfo extends safeparcel.SafeParcelableBase {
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
     * Package-private, so code outside this package gets instances only from a parcel via CREATOR.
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
        int iA = safeparcel.ParcelWriter.beginObjectHeader(parcel);
        // Strings passed as null are omitted, and the reader then leaves them null. The ints and
        // the boolean are always written.
        safeparcel.ParcelWriter.writeString(parcel, 1, this.tokenRequestorId, false);
        safeparcel.ParcelWriter.writeString(parcel, 2, this.panReferenceId, false);
        safeparcel.ParcelWriter.writeString(parcel, 3, this.tokenSuffix, false);
        safeparcel.ParcelWriter.writeString(parcel, 4, this.cardArtUrl, false);
        safeparcel.ParcelWriter.writeInt(parcel, 5, this.tokenStatus);
        safeparcel.ParcelWriter.writeInt(parcel, 6, this.tokenType);
        safeparcel.ParcelWriter.writeInt(parcel, 7, this.tokenIndex);
        safeparcel.ParcelWriter.writeBoolean(parcel, 8, this.isDefault);
        safeparcel.ParcelWriter.writeString(parcel, 9, this.displayName, false);
        safeparcel.ParcelWriter.finishObjectHeader(parcel, iA);
    }

    public static final Parcelable.Creator<WalletTokenInfo> CREATOR = new WalletTokenInfoCreator();
}
