/*
 * Wraps the benefit list as the plan screen's state. Equality and hash defer to the list, so two
 * states are equal when their lists hold equal elements in the same order. benefits must not be
 * null.
 */
package app.plan;

import java.util.List;

public final class BenefitsViewState {
    public final List benefits;

    public BenefitsViewState(List benefits) {
        this.benefits = benefits;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BenefitsViewState)) {
            return false;
        }
        return benefits.equals(((BenefitsViewState) obj).benefits);
    }

    @Override
    public final int hashCode() {
        return benefits.hashCode();
    }

    @Override
    public final String toString() {
        return "ViewState(benefits=" + benefits + ")";
    }

}
