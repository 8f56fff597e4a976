/*
 * Handles clicks on the attachment preview screen and reads the activity's state at click time.
 * That state is whether its adapter has a document, whether it shows raw text, and the attachment
 * name from the launching intent. Selections in the mode 1 popup go to MenuItemClickListener, and
 * the mode 2 dialog is kept on the activity.
 */
package unnamed;

import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuItemImpl;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofAttachmentPreviewActivity;

/**
 * Mode 0 closes the preview, mode 1 opens the overflow menu, and any other mode shows the
 * limitations dialog.
 */
public final class ProofPreviewClickListener implements View.OnClickListener {
    public final int mode;
    public final ProofAttachmentPreviewActivity activity;

    public ProofPreviewClickListener(ProofAttachmentPreviewActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int i = this.mode;
        ProofAttachmentPreviewActivity proofAttachmentPreviewActivity = this.activity;
        switch (i) {
            case 0:
                int unused = ProofAttachmentPreviewActivity.DEFAULT_ZERO;
                proofAttachmentPreviewActivity.finish();
                return;
            case 1:
                int unused2 = ProofAttachmentPreviewActivity.DEFAULT_ZERO;
                PopupMenuController popupMenu = new PopupMenuController(proofAttachmentPreviewActivity, it);
                MenuModel menuModel = (MenuModel) popupMenu.menu;
                // Item id 1 at order 0. It and the share item (id 2) are enabled only when an
                // adapter exists and has a non-null document.
                MenuItem add = menuModel.add(0, 1, 0, R.string.viewer_external);
                AttachmentPreviewAdapter viewerAdapter2 = proofAttachmentPreviewActivity.adapter;
                ((MenuItemImpl) add).setEnabled(viewerAdapter2 != null && viewerAdapter2.document != null);
                MenuItem add2 = menuModel.add(0, 2, 1, R.string.proof_pdf_share);
                AttachmentPreviewAdapter viewerAdapter3 = proofAttachmentPreviewActivity.adapter;
                ((MenuItemImpl) add2).setEnabled(viewerAdapter3 != null && viewerAdapter3.document != null);
                // The MIME type comes from the "proof_attachment_name" extra, and mimeTypeForName
                // must return non-null because equals is called on its result. Item id 3 is added
                // only for CSV or tab-separated files. It is labelled viewer_table when isRaw is
                // true and viewer_text otherwise.
                String mimeTypeForName = AttachmentIntents.mimeTypeForName(proofAttachmentPreviewActivity.getIntent().getStringExtra("proof_attachment_name"));
                if (mimeTypeForName.equals("text/csv") || mimeTypeForName.equals("text/tab-separated-values")) {
                    menuModel.add(0, 3, 2, proofAttachmentPreviewActivity.isRaw ? R.string.viewer_table : R.string.viewer_text);
                }
                // Menu selections go to a MenuItemClickListener bound to the activity, and item
                // ids 1 to 3 tell them apart.
                popupMenu.itemClickListener = new MenuItemClickListener(proofAttachmentPreviewActivity);
                popupMenu.show();
                return;
            default:
                int unused3 = ProofAttachmentPreviewActivity.DEFAULT_ZERO;
                AlertDialogBuilder builder = new AlertDialogBuilder(proofAttachmentPreviewActivity);
                AlertParams alertParams = builder.params;
                // The title and message are set directly on the builder's params and loaded from
                // the activity's resources.
                alertParams.title = alertParams.context.getText(R.string.viewer_limitations);
                alertParams.message = alertParams.context.getText(R.string.viewer_limitations_body);
                // The OK button has no listener of its own. The shown dialog is stored in
                // activeDialog.
                proofAttachmentPreviewActivity.activeDialog = builder.setPositiveButton(android.R.string.ok, null).create();
                proofAttachmentPreviewActivity.activeDialog.show();
                return;
        }
    }
}
