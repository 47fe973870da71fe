/*
 * Parallel arrays of plan keys: the same index pairs a name with its description (0 silver, 1
 * gold, 2 premium); neither array includes the platinum keys.
 */
package app.plan;

public abstract class BenefitKeyGroups {
    public static final String[] PLAN_NAMES = new String[]{BenefitKeys.SILVER_NAME_KEY, BenefitKeys.GOLD_NAME_KEY, BenefitKeys.PREMIUM_NAME_KEY};
    public static final String[] PLAN_DESCRIPTIONS = new String[]{BenefitKeys.SILVER_DESCRIPTION_KEY,
            BenefitKeys.GOLD_DESCRIPTION_KEY, BenefitKeys.PREMIUM_DESCRIPTION_KEY};

}
