package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {

    private static File addPhoto(SessionManager store, int step) throws Exception {
        File file = store.newPhotoFile(step, null);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[] {(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        store.setStepPhoto(step, null, new Photo(file, store.relativePathForStep(step, null, file), 5L, 1, 1, 60.1, 24.9));
        return file;
    }

    @Test
    public void aSessionReadsBackAsItWasWritten() throws Exception {
        SessionManager store = new SessionManager(RuntimeEnvironment.getApplication());
        store.createSession(" Van check ", Arrays.asList("Front door", "Back"), Arrays.asList("Close up"), "guided");
        LinkedHashMap<String, String> subject = new LinkedHashMap<>();
        subject.put("Plate", " ABC-123 ");
        subject.put("Driver", " ");
        store.setSubjectFields(subject);
        store.setStepNote(1, " Scratch ");
        store.updateStepLimits(0, 2, 1, true);
        store.setLinkedSession("earlier");
        addPhoto(store, 0);
        // A photo file the session never recorded is not counted.
        File stray = new File(store.getSessionDir(), "steps/02_back/IMG_2_back_stray.jpg");
        stray.getParentFile().mkdirs();
        new FileOutputStream(stray).close();

        SessionManager loaded = new SessionManager(RuntimeEnvironment.getApplication());
        loaded.loadSession(store.getSessionId());
        assertEquals("Van check", loaded.getSessionName());
        assertEquals("guided", loaded.getSessionMode());
        assertEquals(Arrays.asList("Front door", "Back"), loaded.stepTitles);
        assertEquals(Arrays.asList("01_front_door", "02_back"), loaded.stepFolders);
        assertEquals("Close up", loaded.getInstruction(0));
        assertEquals("", loaded.getInstruction(1));
        assertEquals("Scratch", loaded.getNote(1));
        assertEquals(2, loaded.getMinPhotos(0));
        assertEquals(2, loaded.getMaxPhotos(0));
        assertEquals(1, loaded.getSubjectFields().size());
        assertEquals("ABC-123", loaded.getSubjectFields().get("Plate"));
        assertEquals("earlier", loaded.linkedSessionId);
        assertEquals(1, loaded.getPhotoCount(0));
        assertEquals(0, loaded.getPhotoCount(1));
        assertEquals(1, loaded.getTotalPhotoCount());
        assertTrue(loaded.isEditable());

        List<SavedSession> listed = loaded.listSessions();
        assertEquals(1, listed.size());
        assertEquals("ABC-123", listed.get(0).notes);
        assertEquals(1, listed.get(0).photoCount);
    }

    @Test
    public void anExportedSessionIsLocked() throws Exception {
        SessionManager store = new SessionManager(RuntimeEnvironment.getApplication());
        store.createSession("Van", Arrays.asList("Front"), null, "guided");
        addPhoto(store, 0);
        store.markExported("exp1", 1000L, "done", "exports/e1/report.pdf", "exports/e1/export.zip", "manifest.json", null);

        SessionManager loaded = new SessionManager(RuntimeEnvironment.getApplication());
        loaded.loadSession(store.getSessionId());
        assertTrue(loaded.isExported());
        assertFalse(loaded.isEditable());
        assertEquals(1000L, loaded.exportedAtMillis);
        assertEquals(new File(loaded.getSessionDir(), "exports/e1/export.zip").getCanonicalFile(), loaded.getExportFile());
        assertFalse(loaded.hasExportFile());
        for (int change = 0; change < 4; change++) {
            try {
                switch (change) {
                    case 0: loaded.setStepNote(0, "late"); break;
                    case 1: loaded.newPhotoFile(0, null); break;
                    case 2: loaded.updateStepLimits(0, 0, 1, false); break;
                    default: loaded.deleteAllPhotoFiles(); break;
                }
                fail("change " + change + " was allowed on an exported session");
            } catch (IllegalStateException expected) {
            }
        }
        assertEquals(1, loaded.getPhotoCount(0));
        assertEquals("", loaded.getNote(0));
    }

    @Test
    public void brokenOrMissingSessionsAndEscapingPathsAreRefused() throws Exception {
        SessionManager store = new SessionManager(RuntimeEnvironment.getApplication());
        store.createSession("Van", Arrays.asList("Front"), null, "guided");
        assertNull(store.resolveSessionFile("../other/session.json"));
        assertNull(store.resolveSessionFile(" "));
        File broken = new File(store.getSessionsRoot(), "broken");
        broken.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(broken, "session.json"))) {
            out.write("{not json".getBytes());
        }
        assertEquals(1, store.listSessions().size());
        try {
            new SessionManager(RuntimeEnvironment.getApplication()).loadSession("missing");
            fail("a missing session loaded");
        } catch (IOException expected) {
        }
        try {
            new SessionManager(RuntimeEnvironment.getApplication()).persist();
            fail("an empty store wrote a session");
        } catch (IllegalStateException expected) {
        }
    }
}
