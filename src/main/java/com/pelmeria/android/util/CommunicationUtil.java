package com.pelmeria.android.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Hands messages to the device's other apps.
 */
public final class CommunicationUtil {

    private CommunicationUtil() {
    }

    /**
     * Opens the mail app with a new e-mail.
     *
     * @param recipient null: the user chooses
     */
    public static void sendEmail(@NonNull Context context, @Nullable String recipient, String subject, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (recipient != null ? Uri.encode(recipient) : "")));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(intent);
    }
}
