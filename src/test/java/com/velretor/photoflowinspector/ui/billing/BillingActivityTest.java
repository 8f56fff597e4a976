package com.velretor.photoflowinspector.ui.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.velretor.photoflowinspector.ui.preview.ReportPreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {
    @Test
    public void forwardsTheSessionToTheReportPreviewAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BillingActivity.class)
                .putExtra("extra_session_id", "s1").putExtra("extra_session_name", "Site A");
        BillingActivity activity = Robolectric.buildActivity(BillingActivity.class, intent).setup().get();
        assertTrue(activity.isFinishing());
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(ReportPreviewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("s1", next.getStringExtra("extra_session_id"));
        assertEquals("Site A", next.getStringExtra("extra_session_name"));
    }
}
