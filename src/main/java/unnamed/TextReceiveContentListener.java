/*
 * Pastes the items of received clip content into a TextView's editable text. Content whose source
 * is 2 is returned unchanged. Otherwise each item is converted to text, plain when flag bit 1 is
 * set and styled when it is not, and null is returned, leaving nothing unhandled.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class TextReceiveContentListener
implements ReceiveContentListener {
    @Override
    public final ReceivedContent onReceiveContent(View view, ReceivedContent payload) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        ContentInfoParts compat = payload.parts;
        // This source is not handled here and goes back to the caller whole.
        if (compat.getSource() == 2) {
            return payload;
        }
        ClipData clipData = compat.getClip();
        int flags = compat.getFlags();
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean replaced = false;
        for (int i = 0; i < clipData.getItemCount(); ++i) {
            ClipData.Item item = clipData.getItemAt(i);
            CharSequence text;
            // Flag bit 1 asks for plain text without spans.
            if ((flags & 1) != 0) {
                text = item.coerceToText(context);
                if (text instanceof Spanned) {
                    text = text.toString();
                }
            } else {
                text = item.coerceToStyledText(context);
            }
            // Items that cannot be turned into text are skipped and do not count as the first
            // item.
            if (text == null) continue;
            // The first item replaces the selection, later items follow on new lines.
            if (!replaced) {
                int selectionStart = Selection.getSelectionStart(editable);
                int selectionEnd = Selection.getSelectionEnd(editable);
                // Start and end are put in order and clamped at 0, since a missing selection reads
                // as -1. For example, a selection from 7 to 3 replaces the range 3 to 7.
                int start = Math.max(0, Math.min(selectionStart, selectionEnd));
                int end = Math.max(0, Math.max(selectionStart, selectionEnd));
                // The selection is collapsed to its end before the range is replaced, so later
                // items, which go in at the selection end, follow the replaced text.
                Selection.setSelection(editable, end);
                editable.replace(start, end, text);
                replaced = true;
                continue;
            }
            // Each later item is inserted at the current selection end after a newline.
            editable.insert(Selection.getSelectionEnd(editable), "\n");
            editable.insert(Selection.getSelectionEnd(editable), text);
        }
        return null;
    }
}
