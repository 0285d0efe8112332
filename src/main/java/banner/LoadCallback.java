/*
 * The answer to one banner load: success, or failure with a code and message.
 */
package banner;

/**
 * What a banner load answers.
 */
public interface LoadCallback {
    void onLoaded();

    void onFailed(int code, String message);
}
