/*
 * Writes a prepared PdfDocument to a content Uri. When the target's display name is known, it
 * publishes that name on the view model's exportedFileName relay and logs an analytics event. The
 * document is closed on every path through call, so each task and its document serve one export
 * only.
 */
package app.drafts;

import android.content.ContentResolver;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import androidx.documentfile.provider.DocumentFile;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

import analytics.Analytics;
import events.PreferenceChangeEvent;

public final class PdfExportTask implements Callable {
    public final ContentResolver resolver;
    public final Uri uri;
    public final PdfDocument document;
    public final DocumentFile documentFile;
    public final ReportViewModel viewModel;

    public PdfExportTask(ContentResolver contentResolver, Uri uri2, PdfDocument pdfDocument, DocumentFile documentFile2, ReportViewModel reportViewModel) {
        this.resolver = contentResolver;
        this.uri = uri2;
        this.document = pdfDocument;
        this.documentFile = documentFile2;
        this.viewModel = reportViewModel;
    }

    @Override
    public final Object call() {
        ContentResolver contentResolver = this.resolver;
        Uri uri2 = this.uri;
        PdfDocument pdfDocument = this.document;
        DocumentFile documentFile2 = this.documentFile;
        ReportViewModel reportViewModel = this.viewModel;
        kotlin.Unit unit2 = kotlin.Unit.INSTANCE;
        try {
            // Opened in write mode; if the provider gives no descriptor, the task ends with null,
            // and the finally block still closes the document.
            ParcelFileDescriptor openFileDescriptor = contentResolver.openFileDescriptor(uri2, "w");
            kotlin.Unit unit = null;
            if (openFileDescriptor == null) {
                return null;
            }
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(openFileDescriptor.getFileDescriptor());
                try {
                    pdfDocument.writeTo(fileOutputStream);
                    String fileName = documentFile2.getName();
                    // The result is reported and logged only when getName() gives a non-null value.
                    // Otherwise the bytes are written but the task returns null.
                    if (fileName != null) {
                        reportViewModel.exportedFileName.accept(fileName);
                        Analytics.logEvent(new PreferenceChangeEvent("pdf_exported"), null);
                        unit = unit2;
                    }
                } catch (Throwable th) {
                    // Close the stream, keeping the original failure.
                    kotlin.io.CloseableKt.closeFinally(fileOutputStream, th);
                    throw th;
                }
                // Closed in the order they were opened: the stream first, then the descriptor
                // below.
                fileOutputStream.close();
            } catch (Throwable th2) {
                // Close the descriptor, keeping the original failure.
                kotlin.io.CloseableKt.closeFinally(openFileDescriptor, th2);
                throw th2;
            }
            openFileDescriptor.close();
            // Unit when the name was published, null otherwise.
            return unit;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return unit2;
        } catch (IOException e2) {
            e2.printStackTrace();
            return unit2;
        } finally {
            // Runs after every outcome, including the null return and rethrown errors.
            pdfDocument.close();
        }
    }
}
