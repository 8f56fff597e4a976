package com.velretor.photoflowinspector.ui.proof;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretor.photoflowinspector.proofcamera.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import unnamed.FileStore;
import unnamed.ProofPackageExportTest;
import unnamed.TextExtractorTest;

@RunWith(RobolectricTestRunner.class)
public class ProofAttachmentPreviewActivityTest {
    @Before
    public void forgetTheApplicationOfEarlierTests() throws Exception {
        ProofPackageExportTest.forgetApplication();
    }

    /** Stores a file as a proof-camera attachment, the way the camera's index lists it. */
    private static void attach(String id, String name, byte[] content) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        File root = new File(context.getFilesDir(), "proof_camera");
        File file = new File(root, "attachments/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        new FileStore(root).add(id, file, new Date(), null, null);
    }

    /** Opens the preview of an attachment and waits until its extraction is shown. */
    private static ProofAttachmentPreviewActivity open(String id, String name) throws Exception {
        return open(new Intent(RuntimeEnvironment.getApplication(), ProofAttachmentPreviewActivity.class)
                .putExtra("proof_attachment_id", id).putExtra("proof_attachment_name", name));
    }

    private static ProofAttachmentPreviewActivity open(Intent intent) throws Exception {
        ProofAttachmentPreviewActivity activity =
                Robolectric.buildActivity(ProofAttachmentPreviewActivity.class, intent).setup().get();
        activity.viewModel.running.get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void showsACsvAttachmentAsATable() throws Exception {
        attach("a1", "costs.csv", "item;\"price; EUR\"\nbolt;0,20\n".getBytes(StandardCharsets.UTF_8));
        ProofAttachmentPreviewActivity activity = open("a1", "costs.csv");
        assertEquals("costs.csv", activity.titleView.getText().toString());
        assertEquals(View.GONE, activity.statusView.getVisibility());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        assertEquals(2, activity.recyclerView.getAdapter().getItemCount());
        LinearLayout header = (LinearLayout) activity.recyclerView.getChildAt(0);
        assertEquals(2, header.getChildCount());
        assertEquals("item", ((TextView) header.getChildAt(0)).getText().toString());
        assertEquals("price; EUR", ((TextView) header.getChildAt(1)).getText().toString());
        LinearLayout row = (LinearLayout) activity.recyclerView.getChildAt(1);
        assertEquals("0,20", ((TextView) row.getChildAt(1)).getText().toString());
    }

    @Test
    public void namesTheReasonWhenAnAttachmentCannotBeRead() throws Exception {
        // An encrypted Excel 97 workbook: an OLE2 file whose Workbook stream starts with FILEPASS.
        attach("locked", "locked.xls", TextExtractorTest.encryptedXls());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.viewer_encrypted),
                activityStatus("locked", "locked.xls"));
        // A .docx that is no zip archive, and an id no attachment has.
        attach("broken", "broken.docx", "not a zip".getBytes(StandardCharsets.UTF_8));
        String error = RuntimeEnvironment.getApplication().getString(R.string.viewer_error);
        assertEquals(error, activityStatus("broken", "broken.docx"));
        assertEquals(error, activityStatus("missing", "gone.txt"));
        attach("photo", "site.jpg", new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, 0});
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.viewer_unsupported),
                activityStatus("photo", "site.jpg"));
    }

    /** A docx is shown as text only; its note opens the limitations. */
    @Test
    public void theDocumentNoteOfADocxOpensTheLimitations() throws Exception {
        ByteArrayOutputStream docx = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(docx)) {
            zip.putNextEntry(new ZipEntry("word/document.xml"));
            zip.write(("<w:document xmlns:w=\"http://schemas.openxmlformats.org/wordprocessingml/2006/main\">"
                    + "<w:body><w:p><w:r><w:t>Roof</w:t></w:r></w:p></w:body></w:document>").getBytes(StandardCharsets.UTF_8));
        }
        attach("d1", "report.docx", docx.toByteArray());
        ProofAttachmentPreviewActivity activity = open("d1", "report.docx");
        activity.subtitleView.performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertNotNull(ProofPackageExportTest.find(shown.getWindow().getDecorView(),
                RuntimeEnvironment.getApplication().getString(R.string.viewer_limitations_body)));
    }

    private static String activityStatus(String id, String name) throws Exception {
        ProofAttachmentPreviewActivity activity = open(id, name);
        assertEquals(View.VISIBLE, activity.statusView.getVisibility());
        assertNull(activity.recyclerView);
        assertEquals(0, activity.contentContainer.getChildCount());
        return activity.statusView.getText().toString();
    }

    /** Taps the ⋮ button and the menu item at position in the popup it opens. */
    private static void choose(ProofAttachmentPreviewActivity activity, int position) {
        ArrayList<View> more = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(more, activity.getString(R.string.viewer_actions),
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        ProofPackageExportTest.choose(more.get(0), position);
    }

    private static String toggledFirstCell(ProofAttachmentPreviewActivity activity) throws Exception {
        choose(activity, 2);
        activity.viewModel.running.get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) ((LinearLayout) activity.recyclerView.getChildAt(0)).getChildAt(0)).getText().toString();
    }

    /** A .csv imported in the proof camera's gallery, its row, then each item of the preview's ⋮ menu. */
    @Test
    public void theMenuOpensSharesAndTogglesTheCsvView() throws Exception {
        ProofCameraActivity camera = Robolectric.buildActivity(ProofCameraActivity.class).setup().get();
        ProofPackageExportTest.importFile(camera, "costs.csv", "item;price\nbolt;0,20\n");
        ProofPackageExportTest.row(camera, 0).performClick();
        ProofAttachmentPreviewActivity activity = open(Shadows.shadowOf(camera).getNextStartedActivity());
        choose(activity, 0);
        Intent view = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("text/csv", view.getType());
        assertEquals("content", view.getData().getScheme());
        choose(activity, 1);
        Intent send = Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(view.getData(), send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The table becomes the raw text and back.
        assertEquals("item;price", toggledFirstCell(activity));
        assertTrue(activity.isRaw);
        assertEquals("item", toggledFirstCell(activity));
    }
}
