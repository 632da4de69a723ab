/*
 * Stand-in for Firebase's FirebaseInstanceId (com.google.firebase.iid), written for this project
 * from its callers. No messaging cloud is reachable here to hand out a registration token, so the
 * token is a random id made the first time it is asked for and kept for the life of the process.
 */
package com.google.firebase.iid;

import java.util.UUID;

public class FirebaseInstanceId {

    private static final FirebaseInstanceId INSTANCE = new FirebaseInstanceId();

    private String token;

    private FirebaseInstanceId() {
    }

    public static FirebaseInstanceId getInstance() {
        return INSTANCE;
    }

    public synchronized String getToken() {
        if (token == null)
            token = UUID.randomUUID().toString().replace("-", "");
        return token;
    }
}
