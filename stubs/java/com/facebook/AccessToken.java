// Stand-in for the Facebook SDK's AccessToken (com.facebook.android:facebook-core): the signed-in
// user as the sign-in screen's result named them (FacebookActivity), which newMeRequest hands back.
package com.facebook;

public class AccessToken {
    private final String userId;
    final String firstName;
    final String lastName;

    public AccessToken(String userId, String firstName, String lastName) {
        this.userId = userId;
        this.firstName = firstName;
        this.lastName = lastName;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isExpired() {
        return false;
    }
}
