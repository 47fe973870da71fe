/*
 * Merges per-model download progress into the model list. Each invoke creates a fresh instance
 * holding the given map from model id to progress and runs it. The run walks the repository's
 * model statuses and rewrites the state of each model that has a map entry and is not ACTIVE. It
 * then passes the list through t8.o_2.A0 with a2.c_2(1) and returns it inside ModelsSuccess.
 */
package ai.review.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

// Custom combine operator to merge models with progress
public final class DownloadProgressUpdater extends y8.i implements h9.f_2 {
    public Map progressMap;

    public final ModelViewModel repository;

    public DownloadProgressUpdater(ModelViewModel modelViewModel, w8.c_2 continuation) {
        super(3, continuation);
        repository = modelViewModel;
    }

    @Override
    public final Object invoke(Object trigger, Object downloads, Object completion) {
        ((Number) trigger).intValue();
        Map map = (Map) downloads;
        w8.c_2 continuation = (w8.c_2) completion;
        DownloadProgressUpdater suspendLambda = new DownloadProgressUpdater(repository, continuation);
        suspendLambda.progressMap = (Map) map;
        return suspendLambda.invokeSuspend(s8.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Map progressMap = this.progressMap;
        t4.t1_2.R(result);

        ArrayList models = repository.repository.getModelStatuses();
        ArrayList arrayList = new ArrayList<>(t8.p_2.b0(models, 10));
        int size = models.size();
        int index = 0;
        while (index < size) {
            Object obj = models.get(index);
            index++;
            AiModel model = (AiModel) obj;
            // The lookup uses model.id, so a map keyed by anything else leaves every model
            // unchanged.
            Integer num = (Integer) progressMap.get(model.id);

            // Logic: Update model only if not currently marked as ACTIVE.
            // If progress is 100, mark as DOWNLOADED.
            // If progress is -1, revert to NOT_DOWNLOADED.
            if (model.state != DownloadStatus.ACTIVE && num != null) {
                // Example: an entry of 42 gives DOWNLOADING with progress 42, while an entry of
                // 100 on an ACTIVE model stays ACTIVE because that model is skipped.
                if (num == 100) {
                    model = AiModel.copy(model, false, DownloadStatus.DOWNLOADED, 0, 2559);
                } else if (num == -1) {
                    model = AiModel.copy(model, false, DownloadStatus.NOT_DOWNLOADED, 0, 2559);
                } else {
                    model = AiModel.copy(model, false, DownloadStatus.DOWNLOADING, num, 2559);
                }
            }
            arrayList.add(model);
        }

        List availableModels = t8.o_2.A0(arrayList, new a2.c_2(1));
        return new ModelsSuccess(availableModels);
    }
}
