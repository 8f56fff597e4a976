package unnamed;

import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.materialswitch.MaterialSwitch;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.FormatStyle;

/**
 * The reminder editor: a bottom sheet with a date and a time button, a note and a notify switch
 * (kept as the reminder's captureOnComplete). Save hands the values to the reminder listener (see
 * SwitchRunnable 17), which refuses a time in the past; an existing reminder also has Remove
 * (SwitchRunnable 16). The sheet opens fully expanded so the keyboard does not cover the note.
 */
public final class DatePickerController {
    public final ProofCameraActivity activity;
    public final SheetDialog dialog;
    public final TextView errorText;
    public final EditText noteInput;
    public final CompoundButton notifyToggle;
    public final Button saveButton;
    public LocalDateTime reminderTime;
    public boolean saving;
    private final Button dateButton;
    private final Button timeButton;
    /** The day the date picker (DispatchRunnable2 8) shows and sets; its change moves reminderTime. */
    private final DateRangeSelector dateRange;

    public DatePickerController(ProofCameraActivity activity, String title, String note, LocalDateTime initial,
                                boolean notify, ProofReminderListener listener, TaskRunnable3 remove) {
        this.activity = activity;
        this.reminderTime = initial.withSecond(0).withNano(0);
        int pad = activity.toDp(20);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, pad, pad, pad);
        TextView heading = new TextView(activity);
        heading.setText(title);
        heading.setTextSize(20);
        column.addView(heading);
        LinearLayout when = new LinearLayout(activity);
        dateRange = new DateRangeSelector(activity, null, null);
        dateRange.onChange = () -> {
            reminderTime = dateRange.selected;
            updateLabels();
        };
        dateButton = new Button(activity);
        dateButton.setOnClickListener(v -> {
            dateRange.selected = reminderTime;
            new DispatchRunnable2(2, 8, dateRange).run();
        });
        timeButton = new Button(activity);
        timeButton.setOnClickListener(v -> pickTime());
        when.addView(dateButton, new LinearLayout.LayoutParams(0, -2, 1f));
        when.addView(timeButton, new LinearLayout.LayoutParams(0, -2, 1f));
        column.addView(when);
        noteInput = new EditText(activity);
        noteInput.setText(note);
        noteInput.setHint(activity.lookupString("proof_camera_note", "Note"));
        column.addView(noteInput);
        MaterialSwitch toggle = new MaterialSwitch(activity);
        toggle.setText(activity.lookupString("proof_reminder_notify", "Notify me"));
        toggle.setChecked(notify);
        notifyToggle = toggle;
        column.addView(toggle);
        errorText = new TextView(activity);
        errorText.setVisibility(View.GONE);
        errorText.setTextColor(0xFFB3261E);
        column.addView(errorText);
        saveButton = new Button(activity);
        saveButton.setText(android.R.string.ok);
        saveButton.setOnClickListener(v -> new SwitchRunnable(this, 17, listener).run());
        column.addView(saveButton);
        if (remove != null) {
            Button removeButton = new Button(activity);
            removeButton.setText(activity.lookupString("proof_camera_delete", "Delete"));
            removeButton.setOnClickListener(v -> new SwitchRunnable(this, 16, remove).run());
            column.addView(removeButton);
        }
        dialog = new SheetDialog(activity);
        dialog.setContentView(column);
        dialog.setOnShowListener(new OnShowSoftInputListener(this));
        updateLabels();
    }

    public void show() {
        dialog.show();
    }

    private void pickTime() {
        new TimePickerDialog(activity, (view, hour, minute) -> {
            reminderTime = reminderTime.withHour(hour).withMinute(minute);
            updateLabels();
        }, reminderTime.getHour(), reminderTime.getMinute(), DateFormat.is24HourFormat(activity)).show();
    }

    private void updateLabels() {
        dateButton.setText(reminderTime.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)));
        timeButton.setText(reminderTime.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT)));
        errorText.setVisibility(View.GONE);
    }
}
