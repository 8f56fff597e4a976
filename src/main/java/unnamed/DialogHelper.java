package unnamed;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.velretor.photoflowinspector.proofcamera.R;

import java.util.ArrayList;

/**
 * The session metadata dialog: a message and rows of name/value fields (a new row can be added).
 * OK hands the filled rows to the collector in an ItemVisitor; Cancel hands an empty one, so the
 * caller always goes on.
 */
public final class DialogHelper {
    private DialogHelper() {
    }

    public static void show(Activity activity, int titleRes, int messageRes, ItemCollector collector) {
        float density = activity.getResources().getDisplayMetrics().density;
        int pad = Math.round(20 * density);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, pad / 2, pad, 0);
        TextView message = new TextView(activity);
        message.setText(messageRes);
        column.addView(message);
        LinearLayout rows = new LinearLayout(activity);
        rows.setOrientation(LinearLayout.VERTICAL);
        column.addView(rows);
        ArrayList<EditText[]> fields = new ArrayList<>();
        addRow(activity, rows, fields);
        TextView addButton = new TextView(activity);
        addButton.setText(R.string.session_metadata_add_field);
        addButton.setTextSize(22);
        addButton.setPadding(0, pad / 2, 0, pad / 2);
        addButton.setOnClickListener(v -> addRow(activity, rows, fields));
        column.addView(addButton);
        new MaterialAlertDialogBuilder(activity)
                .setTitle(titleRes)
                .setView(column)
                .setPositiveButton(android.R.string.ok, (d, w) -> {
                    ItemVisitor visitor = new ItemVisitor(1);
                    for (EditText[] row : fields) {
                        String name = row[0].getText().toString().trim();
                        String value = row[1].getText().toString().trim();
                        if (!name.isEmpty() && !value.isEmpty()) {
                            visitor.fields.put(name, value);
                        }
                    }
                    collector.accept(visitor);
                })
                .setNegativeButton(android.R.string.cancel, (d, w) -> collector.accept(new ItemVisitor(1)))
                .show();
    }

    public static void showDialog(Activity activity, int titleRes, int messageRes, ItemCollector collector) {
        show(activity, titleRes, messageRes, collector);
    }

    private static void addRow(Activity activity, LinearLayout rows, ArrayList<EditText[]> fields) {
        LinearLayout row = new LinearLayout(activity);
        EditText name = new EditText(activity);
        name.setHint(R.string.session_metadata_field_name);
        name.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        EditText value = new EditText(activity);
        value.setHint(R.string.session_metadata_field_value);
        row.addView(name, new LinearLayout.LayoutParams(0, -2, 1f));
        row.addView(value, new LinearLayout.LayoutParams(0, -2, 1.5f));
        rows.addView(row);
        fields.add(new EditText[]{name, value});
    }
}
