// Replacement for the AriaMultiThreadDownload library's configuration: the replacement downloads on
// one thread, so the thread counts are accepted and not used.
package ariagp.amin.shahedi;

public class AriaMultiThreadDownloadConfiguration {
    public void setThreadNum(int n) {
    }

    public void setMaxThreadNum(int n) {
    }
}
