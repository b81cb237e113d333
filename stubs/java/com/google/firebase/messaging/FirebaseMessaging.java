/*
 * Stand-in for Firebase Cloud Messaging's FirebaseMessaging: a server that sends push messages to
 * devices cannot be had here. It only hands out a push token, generated once per process, as an
 * already completed play-services-tasks Task; listeners hear it on the main thread, as with the
 * real library.
 */
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.UUID;

public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();
    private final String token = "stub-token-" + UUID.randomUUID();

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<String> getToken() {
        return Tasks.forResult(token);
    }
}
