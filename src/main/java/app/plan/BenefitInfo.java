/*
 * Holds a benefit's type, data and analytics message as one value whose equality, hash and text
 * cover all three fields. None of the fields may be null, because equals and hashCode call methods
 * on them without checking.
 */
package app.plan;

import common.KindBase;

public final class BenefitInfo {
    public final KindBase infoType;
    public final Object infoData;
    public final String analyticsMessage;

    public BenefitInfo(KindBase infoType, Object infoData, String analyticsMessage) {
        this.infoType = infoType;
        this.infoData = infoData;
        this.analyticsMessage = analyticsMessage;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BenefitInfo)) {
            return false;
        }
        BenefitInfo benefitInfo = (BenefitInfo) obj;
        if (!infoType.equals(benefitInfo.infoType) || !infoData.equals(benefitInfo.infoData) || !analyticsMessage.equals(benefitInfo.analyticsMessage)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields as (infoType·31 + infoData)·31 + analyticsMessage; field hashes 1, 2
        // and 3 give (31 + 2)·31 + 3 = 1026.
        return analyticsMessage.hashCode() + ((infoData.hashCode() + (infoType.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("BenefitInfo(infoType=");
        sb.append(infoType);
        sb.append(", infoData=");
        sb.append(infoData);
        sb.append(", analyticsMessage=");
        return sb.append(analyticsMessage).append(')').toString();
    }

}
