// Stand-in for the push service's message (Firebase Messaging, not served here).
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    final Bundle data;

    RemoteMessage(Bundle data) {
        this.data = data;
    }
}
