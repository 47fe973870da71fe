/*
 * Four download states. DownloadProgressUpdater sets the first three from progress numbers and
 * leaves ACTIVE models as they are.
 */
package ai.review.ui;

public enum DownloadStatus {
    NOT_DOWNLOADED,

    DOWNLOADING,

    DOWNLOADED,

    ACTIVE
}
