// Stand-in for AppLovin MAX (com.applovin:applovin-sdk): a load error; every load here
// ends in NO_FILL.
package com.applovin.mediation;

public class MaxError {
    public static final MaxError NO_FILL = new MaxError(204, "No fill");
    private final String message;

    public MaxError(int code, String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
