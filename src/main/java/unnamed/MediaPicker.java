package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

/**
 * The "add proof" sheet of the camera screen: take a photo, record a video or import files.
 * open() shows it, close() hides it, and isActive() tells whether it is on screen.
 */
public final class MediaPicker {
    public final ProofCameraActivity context;
    private BottomSheetDialog sheet;

    public MediaPicker(ProofCameraActivity context) {
        this.context = context;
    }

    public boolean isActive() {
        return sheet != null && sheet.isShowing();
    }

    public void open() {
        if (isActive() || context.isActivityGone()) {
            return;
        }
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        int pad = context.toDp(16);
        column.setPadding(pad, pad, pad, pad);
        addRow(column, context.lookupString("ux_home_capture", "Take a photo"), () -> {
            context.setRecordingState(null, false);
            context.showCaptureView();
        });
        addRow(column, context.lookupString("ux_add_video", "Record a video"), () -> {
            context.setRecordingState(null, true);
            context.showCaptureView();
        });
        addRow(column, context.lookupString("ux_home_import", "Import files"), () -> context.launchFilePicker(null));
        sheet = new BottomSheetDialog(context);
        sheet.setContentView(column);
        sheet.show();
    }

    private void addRow(LinearLayout column, String label, Runnable action) {
        TextView row = new TextView(context);
        row.setText(label);
        int pad = context.toDp(14);
        row.setPadding(pad, pad, pad, pad);
        row.setOnClickListener(v -> {
            close();
            action.run();
        });
        column.addView(row);
    }

    public void close() {
        if (sheet != null) {
            sheet.dismiss();
            sheet = null;
        }
    }
}
