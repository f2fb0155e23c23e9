/*
 * Receives Firebase Cloud Messaging push messages and hands each one straight to the base service
 * with no extra handling.
 */
package com.cynonia.solitaire;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class GameFirebaseMessagingService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }
}
