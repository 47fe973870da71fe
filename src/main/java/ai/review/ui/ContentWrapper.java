/*
 * One two-argument callback serving three uses, chosen by value. Kind 0 calls AiScreen.Content,
 * kind 1 calls AiUiKt.AiPanel, and any other kind builds an nb.m1_2 from the text, a list, a name
 * and a Uri, then passes it to the report view model's h consumer. The first constructor always
 * sets kind 2; the second takes the kind, and AiPanel creates it with 1.
 */
package ai.review.ui;

import android.net.Uri;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

public final class ContentWrapper implements h9.e {
    public final String sourceText;

    public final int value;

    public final fb.h_2 viewModel;

    public final Object action;

    public final Object onRewriteSelected;

    public ContentWrapper(String sourceText, String name, Uri uri, nb.s1_2 reportViewModel) {
        this.value = 2;
        this.sourceText = sourceText;
        this.action = name;
        this.onRewriteSelected = uri;
        this.viewModel = reportViewModel;
    }

    /**
     * The changed argument is not stored, so the re-invoked composables receive the fixed
     * constants passed below instead.
     */
    public ContentWrapper(String sourceText, h9.a_2 action, h9.c_2 onRewriteSelected, AiViewModel viewModel, int changed, int value) {
        this.value = value;
        this.sourceText = sourceText;
        this.action = action;
        this.onRewriteSelected = onRewriteSelected;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (value) {
            default:
                List list = (List) obj;
                Throwable error = (Throwable) obj2;
                // getClass throws NullPointerException on a null list before anything reaches the
                // report view model; the Throwable argument is not used.
                list.getClass();
                nb.s1_2 reportviewmodel = (nb.s1_2) viewModel;
                reportviewmodel.h.accept(new nb.m1_2(sourceText, list, (String) action, (Uri) onRewriteSelected));
                break;
            case 1:
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                AiUiKt.AiPanel(sourceText, (h9.a_2) action, (h9.c_2) onRewriteSelected, (AiViewModel) viewModel, composer, RecomposeScopeImplKt.a(0x1001));
                break;
            case 0:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                AiScreen.Content(sourceText, (h9.a_2) action, (h9.c_2) onRewriteSelected, (AiViewModel) viewModel, composer2, RecomposeScopeImplKt.a(0x1031));
                break;
        }
        return s8.w_2.a;
    }
}
