/*
 * Coroutine body that loads the inference model from a file. invokeSuspend passes the file's
 * absolute path to the view model's GeminiInferenceEngine.loadModel and returns whatever that
 * returns. Kinds 0 and 1 perform the same load, and kind 1 also calls getClass on the path first.
 * invoke makes a fresh copy through create and runs it.
 */
package ai.review.ui;

import java.io.File;

public final class FileHashTask extends y8.i implements h9.e {
    public final int value;
    public final AiViewModel viewModel;
    public final File file;

    public FileHashTask(AiViewModel aiViewModel, File file, w8.c_2 continuation, int kind) {
        super(2, continuation);
        value = kind;
        viewModel = aiViewModel;
        this.file = file;
    }

    @Override
    public final w8.c_2 create(Object obj, w8.c_2 continuation) {
        switch (this.value) {
            case 0:
                return new FileHashTask(viewModel, file, continuation, 0);
            default:
                return new FileHashTask(viewModel, file, continuation, 1);
        }
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.value;
        t9.y_2 coroutineScope = (t9.y_2) obj;
        w8.c_2 continuation = (w8.c_2) obj2;
        switch (kind) {
            case 0:
                return ((FileHashTask) create(coroutineScope, continuation)).invokeSuspend(s8.w_2.a);
            default:
                return ((FileHashTask) create(coroutineScope, continuation)).invokeSuspend(s8.w_2.a);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        switch (value) {
            case 0:
                t4.t1_2.R(result);
                return viewModel.inferenceEngine.loadModel(file.getAbsolutePath());
            default:
                t4.t1_2.R(result);
                GeminiInferenceEngine gemininferenceengine = viewModel.inferenceEngine;
                String s = file.getAbsolutePath();
                s.getClass();
                return gemininferenceengine.loadModel(s);
        }
    }
}
