package stubserver;

/**
 * Thrown by a handler to answer an error: the envelope {code, success:false, msg} with the given
 * HTTP status (200 for a business error the app shows, 401 for a missing or stale token).
 */
public class ApiError extends RuntimeException {

    public final int status;
    public final int code;

    public ApiError(int code, String msg) {
        this(200, code, msg);
    }

    public ApiError(int status, int code, String msg) {
        super(msg);
        this.status = status;
        this.code = code;
    }

    /** 400: bad or missing input. */
    public static ApiError bad(String msg) {
        return new ApiError(400, msg);
    }

    /** 404 answered in the envelope: an unknown id. */
    public static ApiError notFound(String msg) {
        return new ApiError(404, msg);
    }

    /** HTTP 401: not logged in or the token is no longer valid. */
    public static ApiError unauthorized() {
        return new ApiError(401, 401, "请求未授权");
    }
}
