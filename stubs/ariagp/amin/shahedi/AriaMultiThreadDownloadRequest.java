// Replacement for the AriaMultiThreadDownload library's request: where the URL's file is saved.
package ariagp.amin.shahedi;

public class AriaMultiThreadDownloadRequest {
    String folder;
    String name;
    String url;

    public AriaMultiThreadDownloadRequest SetFolder(String folder) { this.folder = folder; return this; }

    public AriaMultiThreadDownloadRequest SetName(String name) { this.name = name; return this; }

    public AriaMultiThreadDownloadRequest SetUrl(String url) { this.url = url; return this; }

    public AriaMultiThreadDownloadRequest Build() { return this; }
}
