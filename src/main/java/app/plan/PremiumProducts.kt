package app.plan

/**
 * The products the premium screen sells: the PREMIUM plan's subscription (its description key, as
 * PlanDetailsListener prices it among subscriptions) and its lifetime product (its name key, among
 * one-time products).
 */
object PremiumProducts {
    val SUBSCRIPTION_ID: String = PlanType.PREMIUM.descriptionKey
    val LIFETIME_ID: String = PlanType.PREMIUM.nameKey
}
