// Host stand-in: a failed request of the host's network layer.
package com.weltetia.jdsdk.network.toolbox;

public class HttpError {
    private final String message;

    public HttpError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "HttpError: " + message;
    }
}
