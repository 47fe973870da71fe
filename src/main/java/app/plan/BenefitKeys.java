/*
 * Name and description keys for four plans. StringDecoder.decode produces each one from a long
 * constant while the class initialises. The values are not compile-time constants, so PlanType and
 * BenefitKeyGroups read them through this class's initialisation.
 */
package app.plan;

import strings.StringDecoder;

public abstract class BenefitKeys {
    public static final String SILVER_NAME_KEY = StringDecoder.decode(-3801887451078L);
    public static final String GOLD_NAME_KEY = StringDecoder.decode(-3870606927814L);
    public static final String PREMIUM_NAME_KEY = StringDecoder.decode(-3930736469958L);
    public static final String PLATINUM_NAME_KEY = StringDecoder.decode(-4003750913990L);
    public static final String SILVER_DESCRIPTION_KEY = StringDecoder.decode(-4081060325318L);
    public static final String GOLD_DESCRIPTION_KEY = StringDecoder.decode(-4141189867462L);
    public static final String PLATINUM_DESCRIPTION_KEY = StringDecoder.decode(-4192729475014L);
    public static final String PREMIUM_DESCRIPTION_KEY = StringDecoder.decode(-4261448951750L);

}
