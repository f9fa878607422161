/*
 * Ties one FileDownloader task to a progress bar and a percent label. onStart builds the target
 * path and starts the task, and the library then calls back into the anonymous listener. Progress
 * goes through showProgress, while completion and error leave through OnDownloadListener. The user
 * cannot cancel the dialog, so after a failure it stays open until the listener dismisses it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.selnerel.qianfanjs.R;

import java.io.File;

/**
 * Downloads a URL into a folder (file name from the URL's last path segment) with FileDownloader
 * and shows the progress. Each time the dialog is shown the download starts; a file that is
 * already there is not fetched again and is reported as existing. The dialog closes itself on
 * complete and existing; on failure the caller decides.
 */
public class DownloadDialog extends Dialog {

    public interface OnDownloadListener {
        void onComplete(String path);

        void onExisting(String path);

        void onFailure();
    }

    /**
     * These are set once in the constructor; onStart reads folder and url again every time the
     * dialog is shown.
     */
    public final String folder;
    public final String url;
    public final OnDownloadListener listener;
    public final ProgressBar progressBar;
    public final TextView percentText;

    public DownloadDialog(Context context, String folder, String url, OnDownloadListener listener) {
        super(context, R.style.UibDialog);
        this.folder = folder;
        this.url = url;
        this.listener = listener;
        setContentView(R.layout.dialog_download);
        // The back key and outside taps cannot close the dialog, so only completion or the
        // listener ends it.
        setCancelable(false);
        progressBar = findViewById(R.id.download_progress);
        percentText = findViewById(R.id.download_percent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The name is the last segment of the URL path, without any query, so a URL ending in
        // /app.apk saves as app.apk inside folder.
        File target = new File(folder, Uri.parse(url).getLastPathSegment());
        FileDownloader.getImpl().create(url)
                .setPath(target.getAbsolutePath())
                .setListener(new FileDownloadListener() {
                    @Override
                    protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                        // Pending and paused do not update the bar, so it keeps its last value
                        // until progress resumes.
                        showProgress(soFarBytes, totalBytes);
                    }

                    @Override
                    protected void completed(BaseDownloadTask task) {
                        // The dialog closes before either callback, so the listener can open the
                        // file or start another screen without the dialog on top.
                        dismiss();
                        // FileDownloader does not fetch a target file that is already there; it
                        // completes at once and marks the old file as reused.
                        if (task.isReusedOldFile()) {
                            listener.onExisting(task.getTargetFilePath());
                        } else {
                            listener.onComplete(task.getTargetFilePath());
                        }
                    }

                    @Override
                    protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    }

                    @Override
                    protected void error(BaseDownloadTask task, Throwable e) {
                        listener.onFailure();
                    }

                    @Override
                    protected void warn(BaseDownloadTask task) {
                        // The same task is already running; its own listener reports it.
                    }
                })
                .start();
    }

    public void showProgress(long soFarBytes, long totalBytes) {
        // The percent is truncated, so 512 of 2048 gives 25. An unknown total (0 or less) shows
        // 0%. The int byte counts widen to long before the multiply, so large files do not
        // overflow.
        int percent = totalBytes > 0 ? (int) (soFarBytes * 100 / totalBytes) : 0;
        progressBar.setProgress(percent);
        percentText.setText(percent + "%");
    }
}
