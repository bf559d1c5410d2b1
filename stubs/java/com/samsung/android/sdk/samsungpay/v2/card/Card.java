// Stand-in for the Samsung Pay SDK's wallet card (the SDK is not served).
package com.samsung.android.sdk.samsungpay.v2.card;

public class Card {
    private final String cardId;
    private final String cardStatus;

    public Card(String cardId, String cardStatus) { this.cardId = cardId; this.cardStatus = cardStatus; }

    public String getCardId() { return cardId; }

    public String getCardStatus() { return cardStatus; }
}
