package download;

import java.io.IOException;

/** How a download ended, when it did not end with its last DownloadProgress. */
public abstract class DownloadResult {
    public static final class Failure extends DownloadResult {
        public final IOException exception;

        public Failure(IOException exception) {
            this.exception = exception;
        }
    }
}
