/*
 * Stand-in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase.messaging), written
 * for this project from its callers: a message with its addressee, id and data map, as sent
 * upstream or delivered to a FirebaseMessagingService.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {

    private final String to;
    private final String messageId;
    private final Map<String, String> data;

    private RemoteMessage(String to, String messageId, Map<String, String> data) {
        this.to = to;
        this.messageId = messageId;
        this.data = Collections.unmodifiableMap(new HashMap<String, String>(data));
    }

    /**
     * The key/value pairs the message carries.
     */
    public Map<String, String> getData() {
        return data;
    }

    public static class Builder {

        private final String to;
        private String messageId;
        private final Map<String, String> data = new HashMap<String, String>();

        /**
         * @param to the address the message goes to
         */
        public Builder(String to) {
            this.to = to;
        }

        public Builder setMessageId(String messageId) {
            this.messageId = messageId;
            return this;
        }

        /**
         * Replaces the data with a copy of the given pairs.
         */
        public Builder setData(Map<String, String> data) {
            this.data.clear();
            if (data != null)
                this.data.putAll(data);
            return this;
        }

        public RemoteMessage build() {
            return new RemoteMessage(to, messageId, data);
        }
    }
}
