package download;

/** Receives a download's events: DownloadProgress while it runs, DownloadResult.Failure when it fails. */
public interface DownloadListener {
    void onEvent(Object event);
}
