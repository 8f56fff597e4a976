package com.velretor.photoflowinspector.ui.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velretor.photoflowinspector.MainActivity;
import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.demo.DemoTourActivity;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ValueIntroActivityTest {
    private static ValueIntroActivity start(String mode) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ValueIntroActivity.class);
        if (mode != null) {
            intent.putExtra("mode", mode);
        }
        return Robolectric.buildActivity(ValueIntroActivity.class, intent).setup().get();
    }

    private static boolean introSeen() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.PREFS, 0)
                .getBoolean(MainActivity.KEY_VALUE_INTRO_SEEN, false);
    }

    @Test
    public void firstOpenLeadsIntoTheDemoTourAndIsNotShownAgain() {
        ValueIntroActivity intro = start("first_open");
        assertEquals(intro.getString(R.string.value_intro_cta_demo_tour), intro.primaryButton.getText().toString());
        assertEquals(View.GONE, intro.secondaryButton.getVisibility());
        assertEquals(3, intro.benefitsContainer.getChildCount());

        intro.primaryButton.performClick();
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(DemoTourActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(intro.isFinishing());
        assertTrue(introSeen());
    }

    @Test
    public void manualIntroOpensTheCameraAndLeavingItMarksNothing() {
        ValueIntroActivity manual = start(null);
        assertEquals("info", manual.getIntentMode());
        assertEquals(View.VISIBLE, manual.secondaryButton.getVisibility());
        manual.primaryButton.performClick();
        assertEquals(ProofCameraActivity.class.getName(),
                shadowOf(manual).getNextStartedActivity().getComponent().getClassName());

        ValueIntroActivity closed = start("info");
        closed.secondaryButton.performClick();
        assertTrue(closed.isFinishing());
        ValueIntroActivity back = start("  ");
        back.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(back.isFinishing());
        assertFalse(introSeen());

        // Back from the first-open intro counts as seen.
        ValueIntroActivity firstOpen = start("first_open");
        firstOpen.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(firstOpen.isFinishing());
        assertTrue(introSeen());
    }
}
