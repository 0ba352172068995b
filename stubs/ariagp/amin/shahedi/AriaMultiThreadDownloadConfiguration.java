// Replacement for the AriaMultiThreadDownload library's configuration: the thread counts.
package ariagp.amin.shahedi;

public class AriaMultiThreadDownloadConfiguration {
    int threadNum = 1;
    int maxThreadNum = 1;

    public void setThreadNum(int n) { threadNum = n; }

    public void setMaxThreadNum(int n) { maxThreadNum = n; }
}
