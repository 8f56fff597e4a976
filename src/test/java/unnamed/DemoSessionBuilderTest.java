package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class DemoSessionBuilderTest {
    @Test
    public void fillsEveryStepWithAtLeastOneSamplePhotoAndReplacesOldOnes() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SessionManager session = new SessionManager(context);
        session.createSession("Demo", Arrays.asList("Front", "Interior"), null, "demo_tour");
        session.updateStepLimits(0, 0, 5, false);
        session.updateStepLimits(1, 2, 5, true);

        DemoSessionBuilder.populateDemoSession(context, session);
        assertEquals(1, session.getPhotoCount(0));
        assertEquals(2, session.getPhotoCount(1));
        File first = session.getSortedPhotoFiles(0).get(0);
        // A real 1600x900 JPEG, read here without Android's decoder.
        BufferedImage image = ImageIO.read(first);
        assertEquals(1600, image.getWidth());
        assertEquals(900, image.getHeight());

        // A rebuild deletes the earlier sample photos instead of adding to them.
        DemoSessionBuilder.populateDemoSession(context, session);
        assertEquals(3, session.getTotalPhotoCount());
        assertFalse(first.exists());
    }
}
