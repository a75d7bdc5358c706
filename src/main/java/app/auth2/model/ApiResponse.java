/*
 * Gson fills response from the JSON body through the no-argument constructor. The other two
 * constructors build the object from a Retrofit response or a thrown failure. code and
 * errorMessage are transient, so Gson neither reads nor writes them.
 */
package app.auth2.model;

import com.google.gson.annotations.SerializedName;

import retrofit2.Response;

/**
 * The API's answer {"response": ...}. It is also what a LiveData call delivers: built from the
 * Retrofit response, or from the failure of the call.
 */
public class ApiResponse<T> {

    @SerializedName("response")
    private T response;

    /**
     * HTTP status of the answer, 0 when the call failed.
     */
    private transient int code;

    /**
     * Why there is no response: the failure's message or the HTTP status message.
     */
    private transient String errorMessage;

    public ApiResponse() {
    }

    /**
     * A failure leaves code at 0 and response null; errorMessage is null if the throwable has no
     * message.
     */
    public ApiResponse(Throwable error) {
        this.errorMessage = error.getMessage();
    }

    public ApiResponse(Response<T> response) {
        this.code = response.code();
        // isSuccessful covers HTTP 200 to 299; any other status leaves response null, e.g. a 404
        // gives code 404 and its status message.
        if (response.isSuccessful()) {
            this.response = response.body();
        } else {
            this.errorMessage = response.message();
        }
    }

    public T getResponse() {
        return response;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
