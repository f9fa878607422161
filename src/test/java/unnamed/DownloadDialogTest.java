package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import backend.StubBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadDialogTest {

    @Test
    public void downloadsTheUpdateThenReportsItExists() throws Exception {
        String url = StubBackend.startShared().siteBaseUrl() + "download/app.apk";
        // FileDownloader's setup and its download service, as the app process would have them.
        Application app = RuntimeEnvironment.getApplication();
        FileDownloader.setup(app);
        Class<FileDownloadService.SeparateProcessService> serviceClass = FileDownloadService.SeparateProcessService.class;
        FileDownloadService service = Robolectric.buildService(serviceClass).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, serviceClass),
                service.onBind(new Intent(app, serviceClass)));
        // Building the service took the static snapshot receiver; give it back to the app side.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File folder = new File(app.getFilesDir(), "update" + System.nanoTime());
        folder.mkdirs();
        List<String> reports = new ArrayList<>();
        DownloadDialog.OnDownloadListener listener = new DownloadDialog.OnDownloadListener() {
            public void onComplete(String path) { reports.add("complete " + path); }
            public void onExisting(String path) { reports.add("exists " + path); }
            public void onFailure() { reports.add("failure"); }
        };
        File apk = new File(folder, "app.apk");

        new DownloadDialog(activity, folder.getPath(), url, listener).show();
        waitForReports(reports, 1);
        assertEquals("complete " + apk.getPath(), reports.get(0));
        assertEquals("stub package of version 1.0.0", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

        new DownloadDialog(activity, folder.getPath(), url, listener).show();
        waitForReports(reports, 2);
        assertEquals("exists " + apk.getPath(), reports.get(1));
    }

    private static void waitForReports(List<String> reports, int count) throws InterruptedException {
        for (int i = 0; i < 200 && reports.size() < count; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }
}
