/*
 * Opens a prefilled support email for a topic: 2 gives a privacy question, 3 a terms-of-use
 * question, and any other value a support request that embeds the Android version, device, app
 * language and the given source. If no app takes the mailto intent, a dialog offers to copy the
 * address or the message instead. copyToClipboard puts text on the system clipboard and confirms
 * it with a toast.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

public abstract class SupportEmailHelper {
    public static void openSupportContact(Activity activity, int topic, String source) {
        // The app language is the first configured locale, written as a BCP 47 language tag.
        String languageTag = activity.getResources().getConfiguration().getLocales().get(0).toLanguageTag();
        String androidVersion = Build.VERSION.RELEASE;
        String device = Build.MANUFACTURER + " " + Build.MODEL;
        EmailDraft emailDraft;
        if (topic == 2) {
            emailDraft = new EmailDraft("Proof Camera – Privacy question", 26, "Hello,\n\nPlease describe your question in English, if possible.\n\nMy privacy question:\n\nContact source: Privacy Policy");
        } else if (topic == 3) {
            emailDraft = new EmailDraft("Proof Camera – Terms of Use question", 26, "Hello,\n\nPlease describe your question in English, if possible.\n\nMy question about the Terms of Use:\n\nContact source: Terms of Use");
        } else {
            // The support body passes fixed text and the device details, in order, through
            // BitFormatter.concat and Registry.concat.
            emailDraft = new EmailDraft("Proof Camera – Support request", 26, Registry.concat(BitFormatter.concat("Hello,\n\nI need help with Proof Camera.\nPlease describe your issue in English, if possible.\n\nWhat I was trying to do:\n\nWhat happened:\n\nWhat I expected to happen:\n\nApp version: 2.0.0 (131)\nAndroid version: ", androidVersion, "\nDevice: ", device, "\nApp language: "), languageTag, "\nContact source: ", source));
        }
        try {
            // Both ActivityNotFoundException and SecurityException from startActivity lead to the
            // fallback dialog.
            activity.startActivity(buildMailIntent(emailDraft));
        } catch (ActivityNotFoundException | SecurityException e) {
            // No mail app could take the intent: offer copying the address or the message instead.
            ProofShareHelper proofShareHelper = new ProofShareHelper(activity, 3);
            AlertDialogBuilder builder = new AlertDialogBuilder(activity, 0).setTitle(proofShareHelper.getSharingMessage("pc_contact_no_email_title"));
            String message = proofShareHelper.getSharingMessage("pc_contact_no_email_body") + "\n\nsupport@mail.example";
            builder.params.message = message;
            builder.setPositiveButton(proofShareHelper.getSharingMessage("pc_contact_copy_address"), new ReplyCopyListener(activity, emailDraft, 2));
            builder.setNeutralButton(proofShareHelper.getSharingMessage("pc_contact_copy_message"), new CopyMessageListener(activity, emailDraft, 8));
            builder.setNegativeButton(android.R.string.cancel, null).show();
        }
    }

    public static Intent buildMailIntent(EmailDraft emailDraft) {
        String subject = (String) emailDraft.subject;
        // Subject and body are percent-encoded for the mailto query, so spaces, newlines and
        // ampersands in them cannot break the URI. They are also passed unencoded as the subject
        // and text extras.
        String encodedSubject = Uri.encode(subject);
        String body = (String) emailDraft.body;
        StringBuilder sb = new StringBuilder("mailto:support@mail.example?subject=");
        sb.append(encodedSubject);
        sb.append("&body=");
        sb.append(Uri.encode(body));
        // ACTION_SENDTO with a mailto URI is resolved only by apps that handle email addresses.
        return new Intent("android.intent.action.SENDTO", Uri.parse(sb.toString())).putExtra("android.intent.extra.SUBJECT", subject).putExtra("android.intent.extra.TEXT", body);
    }

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService("clipboard");
        // Without a clipboard service the method returns silently and shows no toast.
        if (clipboardManager == null) {
            return;
        }
        ProofShareHelper proofShareHelper = new ProofShareHelper(context, 3);
        // The clip label reuses the copy-message string, and duration 0 is Toast.LENGTH_SHORT.
        clipboardManager.setPrimaryClip(ClipData.newPlainText(proofShareHelper.getSharingMessage("pc_contact_copy_message"), text));
        Toast.makeText(context, proofShareHelper.getSharingMessage("pc_contact_copied"), 0).show();
    }
}
