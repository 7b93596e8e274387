/*
 * Wraps the platform download manager, which shares this class's simple name and so is written
 * fully qualified. addDownloadTask builds one request, enqueues it through the system service and
 * returns the id the system assigns.
 */
package oms.mmc.push;

import android.content.Context;
import android.net.Uri;

/**
 * Queues files in the platform's download manager.
 */
public class DownloadManager {

    private final Context context;

    public DownloadManager(Context context) {
        this.context = context;
    }

    /**
     * Queues the file, titled with the title and described by its name and version.
     */
    public long addDownloadTask(String url, String title, String name, String version) {
        final android.app.DownloadManager.Request request = new android.app.DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        // For example, name A and version 3 give the description "A 3".
        request.setDescription(name + " " + version);
        final android.app.DownloadManager manager =
                (android.app.DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }
}
