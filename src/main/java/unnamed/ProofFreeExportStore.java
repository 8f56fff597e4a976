/*
 * Tracks a single free export in shared preferences as a state string (AVAILABLE, IN_PROGRESS or
 * USED) together with a reservation id, an owning process id and timestamps. reserve claims the
 * export under a fresh id tied to this process's random owner id. commitExport writes the package
 * records and marks the export USED only while that reservation still owns it, and releaseIfOwner
 * puts it back to AVAILABLE. The static lock serializes these calls within the process, and
 * resolveState resets an IN_PROGRESS entry whose owner id is not this process's.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Locale;
import java.util.UUID;

public final class ProofFreeExportStore {
    /**
     * Static, so every store instance in the process shares this one lock.
     */
    public static final Object lock = new Object();
    /**
     * Generated once when the class is initialized, so it differs from one process run to the
     * next.
     */
    public static final String processOwnerId = UUID.randomUUID().toString();
    public final SharedPreferences preferences;
    public final String processOwner;

    public ProofFreeExportStore(Context context) {
        this.preferences = context.getSharedPreferences("proof_camera", 0);
        this.processOwner = processOwnerId;
    }

    /**
     * Ownership holds only when the state is IN_PROGRESS and both the stored id and the stored
     * owner equal the reservation's. Missing keys read as null and never match.
     */
    public final boolean isReservationOwner(FreeExportReservation reservation) {
        boolean owner;
        if (this.getState() == 2
                && reservation.reservationId.equals(this.preferences.getString("proof_camera_free_export_reservation_id_v1", null))
                && reservation.processOwner.equals(this.preferences.getString("proof_camera_free_export_process_owner_v1", null))) {
            owner = true;
        } else {
            owner = false;
        }

        return owner;
    }

    /**
     * Takes no lock itself; currentState and reserve call it while holding the lock.
     */
    public final int resolveState() {
        int state = this.getState();
        // A reservation left by another process is dropped.
        if (state == 2 && !this.processOwner.equals(this.preferences.getString("proof_camera_free_export_process_owner_v1", null))) {
            this.resetToAvailable();
            return 1;
        } else {
            return state;
        }
    }

    /**
     * Writes AVAILABLE and removes the reservation keys and both timestamps, then returns whether
     * commit stored the change.
     */
    public final boolean resetToAvailable() {
        return this.preferences.edit()
            .putString("proof_camera_free_export_state_v1", "AVAILABLE")
            .remove("proof_camera_free_export_reservation_id_v1")
            .remove("proof_camera_free_export_process_owner_v1")
            .remove("proof_camera_free_export_started_at_v1")
            .remove("proof_camera_free_export_completed_at_v1")
            .commit();
    }

    public final boolean commitExport(SharedPreferences expected, FreeExportReservation reservation, long completedAt, String records) {
        boolean committed;
        synchronized (lock) {
            committed = false;
            // The preferences argument must be the very instance this store holds, compared by
            // reference.
            if (this.preferences != expected || !this.isReservationOwner(reservation)) return false;

            SharedPreferences.Editor editor = this.preferences.edit().putString("proof_group_package_records_v1", records);
            // Ownership is checked again before the state update is added. If it fails, the editor
            // holding the records is dropped without commit, so nothing is written.
            if (this.isReservationOwner(reservation)) {
                // A negative completion time is stored as 0.
                committed = editor.putString("proof_camera_free_export_state_v1", "USED")
                        .putLong("proof_camera_free_export_completed_at_v1", Math.max(0L, completedAt))
                        .remove("proof_camera_free_export_reservation_id_v1")
                        .remove("proof_camera_free_export_process_owner_v1")
                        .remove("proof_camera_free_export_started_at_v1")
                        .commit();
            }
        }

        return committed;
    }

    public final int currentState() {
        synchronized (lock) {
            return this.resolveState();
        }
    }

    /**
     * Returns 1 for available, 2 for in progress and 3 for used.
     */
    public final int getState() {
        // Stored values are trimmed and uppercased first, so " used " reads as 3. An unknown value
        // such as DONE is logged and yields 0.
        String stored = this.preferences.getString("proof_camera_free_export_state_v1", "AVAILABLE");
        int state = 1;

        try {
            String name;
            if (stored == null) {
                name = "AVAILABLE";
            } else {
                name = stored.trim().toUpperCase(Locale.US);
            }

            if (name != null) {
                if (name.equals("AVAILABLE")) {
                    return state;
                }

                if (name.equals("IN_PROGRESS")) {
                    return 2;
                }

                if (name.equals("USED")) {
                    return 3;
                }

                Logger2.i("No enum constant com.velretor.photoflowinspector.ui.proof.ProofFreeExportStore.State.".concat(name));
            } else {
                Assertions.e("Name is null");
            }
            // 0 marks an unrecognized state. resolveState returns it unchanged, and reserve
            // declines because it is not 1.
            state = 0;
        } catch (IllegalArgumentException e) {
        }

        return state;
    }

    /**
     * Claims the free export for one export: IN_PROGRESS under a new reservation id and this
     * process. Null when it is used or another export holds it.
     */
    public final Cancellation reserve() {
        synchronized (lock) {
            // The reservation object is built before the check and is discarded if the state is
            // not 1 or the commit fails.
            Cancellation reservation = new Cancellation(UUID.randomUUID().toString(), this.processOwner);
            return this.resolveState() == 1 && this.preferences.edit()
                    .putString("proof_camera_free_export_state_v1", "IN_PROGRESS")
                    .putString("proof_camera_free_export_reservation_id_v1", reservation.reservationId)
                    .putString("proof_camera_free_export_process_owner_v1", reservation.processOwner)
                    .putLong("proof_camera_free_export_started_at_v1", System.currentTimeMillis())
                    .commit() ? reservation : null;
        }
    }

    public final void releaseIfOwner(FreeExportReservation reservation) {
        synchronized (lock) {
            // A reservation held under another id or another process is left untouched.
            if (this.isReservationOwner(reservation)) {
                this.resetToAvailable();
            }
        }
    }
}
