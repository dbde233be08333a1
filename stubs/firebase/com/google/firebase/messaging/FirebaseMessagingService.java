package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for the push host's side of Firebase Cloud Messaging: the service that the app's
 * messaging service extends. Google's push service can't be had here, so nothing pushes by
 * itself: whoever plays the push service (a test) starts the app's service and hands it a token
 * or a message.
 */
public class FirebaseMessagingService extends Service {

    /** A new registration token for this device. */
    public void onNewToken(String token) {
    }

    /** A message pushed to this device. */
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
