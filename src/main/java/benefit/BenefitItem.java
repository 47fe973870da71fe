/*
 * Declares no members of its own, so it adds only a distinct type over ItemBase.
 */
package benefit;

public abstract class BenefitItem extends ItemBase {
}
