// Replacement for the Retrofit wrapper's response: the status and, past 2xx, the error body.
package aghajari.retrofit;

public class Amir_RetrofitResponse {
    private final int code;
    private final Amir_ResponseBody errorBody;

    Amir_RetrofitResponse(int code, Amir_ResponseBody errorBody) {
        this.code = code;
        this.errorBody = errorBody;
    }

    public boolean isSuccessful() { return code >= 200 && code < 300; }

    public Amir_ResponseBody ErrorBody() { return errorBody; }
}
