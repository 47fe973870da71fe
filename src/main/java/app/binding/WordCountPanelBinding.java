/*
 * Binds the counts panel from a view that is already inflated. bind walks nine ids in a fixed
 * order, stops at the first absent one and throws naming it, and keeps only the four count texts.
 * The barrier and the four label views are checked for presence but not stored.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import nortero.details.main.R;

/** Binding of word_count_panel: the four counts of a note card (included as reportFolded). */
public final class WordCountPanelBinding implements ViewBinding {
    /**
     * The root is the view given to bind, cast to ConstraintLayout. There is no inflate, so the
     * panel only comes from a layout that already contains it.
     */
    @NonNull private final ConstraintLayout rootView;
    /**
     * Field names differ from the layout ids: tvCharCount holds R.id.tvCharacters, tvParasCount
     * holds R.id.tvParagraphs, tvSentencesCount holds R.id.tvSentences and tvWordCount holds
     * R.id.tvWords.
     */
    @NonNull public final TextView tvCharCount;
    @NonNull public final TextView tvParasCount;
    @NonNull public final TextView tvSentencesCount;
    @NonNull public final TextView tvWordCount;

    private WordCountPanelBinding(@NonNull ConstraintLayout rootView, @NonNull TextView tvCharCount,
            @NonNull TextView tvParasCount, @NonNull TextView tvSentencesCount, @NonNull TextView tvWordCount) {
        this.rootView = rootView;
        this.tvCharCount = tvCharCount;
        this.tvParasCount = tvParasCount;
        this.tvSentencesCount = tvSentencesCount;
        this.tvWordCount = tvWordCount;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WordCountPanelBinding bind(@NonNull View view) {
        // id names the view being looked up, so the failure message reports the first missing one.
        int id = R.id.barrier;
        Barrier barrier = ViewBindings.findChildViewById(view, id);
        if (barrier != null) {
            id = R.id.tvCharacters;
            TextView tvCharacters = ViewBindings.findChildViewById(view, id);
            if (tvCharacters != null) {
                id = R.id.tvCharactersLabel;
                // Each label is required even though no field keeps it. For example, a panel
                // lacking tvCharactersLabel throws with that name even though tvCharacters was
                // found.
                if (ViewBindings.findChildViewById(view, id) != null) {
                    id = R.id.tvParagraphs;
                    TextView tvParagraphs = ViewBindings.findChildViewById(view, id);
                    if (tvParagraphs != null) {
                        id = R.id.tvParagraphsLabel;
                        if (ViewBindings.findChildViewById(view, id) != null) {
                            id = R.id.tvSentences;
                            TextView tvSentences = ViewBindings.findChildViewById(view, id);
                            if (tvSentences != null) {
                                id = R.id.tvSentencesLabel;
                                if (ViewBindings.findChildViewById(view, id) != null) {
                                    id = R.id.tvWords;
                                    TextView tvWords = ViewBindings.findChildViewById(view, id);
                                    if (tvWords != null) {
                                        id = R.id.tvWordsLabel;
                                        if (ViewBindings.findChildViewById(view, id) != null) {
                                            // Arguments go in constructor order (characters,
                                            // paragraphs, sentences, words), which is also the
                                            // lookup order.
                                            return new WordCountPanelBinding((ConstraintLayout) view, tvCharacters,
                                                    tvParagraphs, tvSentences, tvWords);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id here is the last id tried, which is the first one that was absent.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
