package unnamed;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.NotificationCompat;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.util.ArrayList;

/**
 * Backs two roles; {@link #kind} selects the role. Kind 0 collects the parts of a notification
 * (title, text, big-text style, intent, flags, actions) and builds it through
 * NotificationCompat. Kind 1 is the state of the Pro billing flow on the proof camera screen: its
 * billing manager, the callbacks to run, the gate that serialises purchases and the generation
 * that lets results of an older flow be dropped.
 */
public final class BillingState {
    /** NotificationCompat's limit for any text shown in a notification. */
    private static final int MAX_CHARSEQUENCE_LENGTH = 5 * 1024;

    public final int kind;

    // Kind 0: notification parts.
    public Context context;
    public String channelId;
    public Object notification;
    public CharSequence contentTitle;
    public CharSequence contentText;
    public PendingIntent contentIntent;
    /** The notification category, for example "reminder". */
    public String tag;
    public final ArrayList<NotificationAction> actions = new ArrayList<>();
    public EmailDraft style;

    // Kind 1: billing flow state.
    public Object activity;
    public Object host;
    public Object callback;
    public Object lock;
    public Object lockState;
    public Object onComplete;
    public Object onError;
    public Object statusConsumer;
    public Object billingManager;
    public Object handler;
    public Object timeout;
    public Object failureAction;
    public Object completionAction;
    public Object value;
    public boolean active;
    public boolean enabled;
    public boolean finished;
    public String statusKey;
    /** Results carrying another generation belong to an older flow and are dropped. */
    public int generation;

    /** A notification builder for the given channel. */
    public BillingState(Context context, String channelId) {
        this.kind = 0;
        this.context = context;
        this.channelId = channelId;
        Notification base = new Notification();
        base.when = System.currentTimeMillis();
        this.notification = base;
    }

    /**
     * The Pro purchase flow of the proof camera; callbacks run on its main thread. A billing
     * manager for "proof_camera_pro" reports to TypedHolder's billing role (kind 3); the outcomes
     * end in the screen's billing holder, and each step refreshes the Pro dialog. The gate holds a
     * purchase until the offer is loaded.
     */
    public BillingState(ProofCameraActivity activity) {
        this.kind = 1;
        this.activity = activity;
        this.host = activity;
        this.handler = new Handler(Looper.getMainLooper());
        this.lockState = new LockedState();
        this.callback = new ClickHandler(activity, 0);
        this.lock = new PurchaseGate(new ProofCameraFlags(activity, 6));
        this.onComplete = this.onError = (ProofCameraAction) activity::updatePaywallDialog;
        // Pro only when billing says so; a failed purchase keeps the gate checking until Retry.
        this.statusConsumer = (StatusConsumer) status -> {
            BillingClientHolder holder = activity.billingState;
            holder.failed = "error".equals(status);
            holder.inProgress &= holder.failed;
            holder.entitled |= "success".equals(status);
        };
        this.billingManager = new BillingManager(activity, "proof_camera_pro", false, new TypedHolder(generation, 3, this));
    }

    /** Cuts text longer than the notification limit, as NotificationCompat does. */
    public static CharSequence limitText(CharSequence text) {
        if (text != null && text.length() > MAX_CHARSEQUENCE_LENGTH) {
            return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
        }
        return text;
    }

    /** Sets a Notification flag such as FLAG_ONLY_ALERT_ONCE (8) or FLAG_AUTO_CANCEL (16). */
    public void addFlag(int flag) {
        ((Notification) notification).flags |= flag;
    }

    /** Shows the style's text expanded (big-text style). */
    public void addStyle(EmailDraft style) {
        this.style = style;
    }

    /** Builds the notification from the collected parts. */
    public Notification build() {
        Notification base = (Notification) notification;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(base.icon)
                .setWhen(base.when)
                .setContentTitle(contentTitle)
                .setContentText(contentText)
                .setContentIntent(contentIntent)
                .setCategory(tag)
                .setOnlyAlertOnce((base.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0)
                .setAutoCancel((base.flags & Notification.FLAG_AUTO_CANCEL) != 0)
                .setOngoing((base.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        if (style != null) {
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(style.text));
        }
        for (NotificationAction action : actions) {
            builder.addAction(action);
        }
        return builder.build();
    }

    /** Buy: the purchase waits at the gate while billing is asked for the offer (ProofRestoreTask 1). */
    public void purchase() {
        BillingClientHolder holder = ((ProofCameraActivity) activity).billingState;
        holder.inProgress = true;
        holder.failed = false;
        active = true;
        PurchaseGate gate = (PurchaseGate) lock;
        synchronized (gate) {
            gate.waiting = true;
            gate.pendingHolder = new PurchaseRequest((Activity) activity, this);
        }
        ((BillingManager) billingManager).connect();
    }

    /** Retry: the failed check ends and billing is asked again for the offer and owned purchases. */
    public void retry() {
        BillingClientHolder holder = ((ProofCameraActivity) activity).billingState;
        holder.inProgress = holder.failed = false;
        ((BillingManager) billingManager).connect();
    }

    /**
     * Runs a flow result on the screen's main thread (UiTask 12), but only when it still belongs
     * to the current generation; results of a flow that was replaced are dropped.
     */
    public static void dispatch(BillingState state, int generation, Runnable task) {
        ((Handler) state.handler).post(new UiTask(state, generation, task, 12));
    }
}
