// Replacement for the Retrofit wrapper's request body: a content type and its text.
package aghajari.retrofit;

public class RequestBodyCreate {
    String contentType;
    String content;

    public RequestBodyCreate WithString(String contentType, String content) {
        this.contentType = contentType;
        this.content = content;
        return this;
    }
}
