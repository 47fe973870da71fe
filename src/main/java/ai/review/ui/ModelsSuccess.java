/*
 * An AiEvent that carries the list of available models; equality, hashing and text all follow that
 * list.
 */
package ai.review.ui;

import java.util.List;

public final class ModelsSuccess extends AiEvent {
    public final List<AiModel> models;

    public ModelsSuccess(List<AiModel> models) {
        this.models = models;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ModelsSuccess)) {
            return false;
        } else {
            ModelsSuccess that = (ModelsSuccess)other;
            // Two events that list equal models in the same order are equal, even when the lists
            // are different objects.
            return this.models.equals(that.models);
        }
    }

    @Override
    public final int hashCode() {
        return this.models.hashCode();
    }

    @Override
    public final String toString() {
        // The text takes the form Success(models=[...]), with each model's own toString inside the
        // brackets.
        return "Success(models=" + this.models + ")";
    }
}
