/*
 * Four plans, each with a name key and a description key taken from BenefitKeys and a highlighted
 * flag that is set for SILVER and PREMIUM only.
 */
package app.plan;

public enum PlanType {
    SILVER(BenefitKeys.SILVER_NAME_KEY, BenefitKeys.SILVER_DESCRIPTION_KEY, true),
    GOLD(BenefitKeys.GOLD_NAME_KEY, BenefitKeys.GOLD_DESCRIPTION_KEY, false),
    PREMIUM(BenefitKeys.PREMIUM_NAME_KEY, BenefitKeys.PREMIUM_DESCRIPTION_KEY, true),
    PLATINUM(BenefitKeys.PLATINUM_NAME_KEY, BenefitKeys.PLATINUM_DESCRIPTION_KEY, false);

    public final String nameKey;
    public final String descriptionKey;
    public final boolean highlighted;

    /**
     * titleKey is stored as nameKey.
     */
    PlanType(String titleKey, String descriptionKey, boolean highlighted) {
        this.nameKey = titleKey;
        this.descriptionKey = descriptionKey;
        this.highlighted = highlighted;
    }
}
