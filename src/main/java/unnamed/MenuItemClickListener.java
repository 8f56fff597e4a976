package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofAttachmentPreviewActivity;

import java.io.File;

/**
 * The attachment preview's menu: 1 opens the attachment in another app, 2 shares it, 3 switches
 * between the table and the raw text view of a CSV/TSV file.
 */
public final class MenuItemClickListener implements MenuItem.OnMenuItemClickListener {
    public final ProofAttachmentPreviewActivity activity;

    public MenuItemClickListener(ProofAttachmentPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case 1:
                return send(Intent.ACTION_VIEW);
            case 2:
                return send(Intent.ACTION_SEND);
            case 3:
                activity.isRaw = !activity.isRaw;
                activity.viewModel.load(activity.getIntent().getStringExtra("proof_attachment_id"), activity.isRaw);
                return true;
            default:
                return false;
        }
    }

    /** Opens or shares the attachment's stored file through the app's file provider. */
    private boolean send(String action) {
        String id = activity.getIntent().getStringExtra("proof_attachment_id");
        String name = activity.getIntent().getStringExtra("proof_attachment_name");
        File file = null;
        for (MediaItem candidate : new FileStore(new File(activity.getFilesDir(), "proof_camera")).listItems()) {
            if (candidate.id.equals(id)) {
                file = candidate.originalFile != null ? candidate.originalFile : candidate.file;
                break;
            }
        }
        if (file == null || !file.isFile()) {
            Toast.makeText(activity, R.string.viewer_error, Toast.LENGTH_SHORT).show();
            return true;
        }
        String mime = AttachmentIntents.mimeTypeForName(name != null ? name : file.getName());
        Uri uri = FileUriProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
        Intent intent = new Intent(action).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Intent.ACTION_SEND.equals(action)) {
            intent.setType(mime).putExtra(Intent.EXTRA_STREAM, uri);
            intent = Intent.createChooser(intent, name);
        } else {
            intent.setDataAndType(uri, mime);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, R.string.viewer_error, Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
