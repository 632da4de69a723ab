/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging (com.google.firebase.messaging),
 * written for this project from its callers. No messaging cloud is reachable here, so an upstream
 * message is dropped once it is accepted.
 */
package com.google.firebase.messaging;

public class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    /**
     * Accepts an upstream message; there is no cloud to hand it to, so it goes nowhere.
     */
    public void send(RemoteMessage message) {
        if (message == null)
            throw new NullPointerException("message");
    }
}
