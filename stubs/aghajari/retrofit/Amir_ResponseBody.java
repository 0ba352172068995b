// Replacement for the Retrofit wrapper's response body: the text that the server sent.
package aghajari.retrofit;

public class Amir_ResponseBody {
    private final String text;

    Amir_ResponseBody(String text) { this.text = text; }

    public String getString() { return text; }
}
