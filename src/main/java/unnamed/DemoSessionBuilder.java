/*
 * Fills a session with generated demo photos. It first deletes the existing photo files. Then, for
 * each step, it renders at least one synthetic JPEG, wraps it as a Photo with a staggered
 * timestamp and attaches it to that step. renderDemoPhoto draws a 1600x900 frame from a per-step
 * drawable, a fallback icon or hand-drawn shapes. It then adds a dimming layer, a badge and a text
 * panel, and writes the JPEG. A failed shot is logged and skipped, and only a run with no
 * successful shots is reported as an error.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;

import com.velretor.photoflowinspector.proofcamera.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public abstract class DemoSessionBuilder {

  public static void populateDemoSession(Context context, SessionManager sessionManager) {
    try {
      // A failure here is only logged, so the rebuild still runs.
      sessionManager.deleteAllPhotoFiles();
    } catch (Exception e) {
      android.util.Log.w("DemoSessionBuilder", "clearAllPhotos failed, continuing with demo rebuild", e);
    }

    // A negative step count is clamped to zero, which skips the loop entirely.
    int stepCount = Math.max(0, sessionManager.getStepCount());
    int created = 0;
    for (int stepIndex = 0; stepIndex < stepCount; stepIndex++) {
      String stepTitle = sessionManager.getStepTitle(stepIndex);
      // Each step gets at least one shot, even when its minimum is zero or negative; a minimum of
      // 3 gives three shots.
      int count = Math.max(1, sessionManager.getMinPhotos(stepIndex));
      for (int i = 0; i < count; i++) {
        try {
          // The target file is obtained first, and rendering then writes the JPEG into it before
          // the Photo is built from it.
          File out = sessionManager.newPhotoFile(stepIndex, stepTitle);
          renderDemoPhoto(context, out, stepTitle, i + 1, count, stepIndex + 1, stepCount);
          // Earlier steps and shots get older timestamps, one minute per step and one second per shot.
          long timestamp = System.currentTimeMillis() - ((stepCount - stepIndex) * 60_000L) - (i * 1_000L);
          Photo photo = PhotoCreator.createPhoto(
            context,
            out,
            sessionManager.relativePathForStep(stepIndex, stepTitle, out),
            timestamp,
            null
          );
          // This is called once per rendered shot, so a step with three shots receives three
          // calls.
          sessionManager.setStepPhoto(stepIndex, stepTitle, photo);
          created++;
        } catch (Exception e) {
          android.util.Log.e("DemoSessionBuilder", BitFormatter.format(stepIndex, i, "Failed to create demo photo for step ", " shot "), e);
        }
      }
    }

    // created counts only shots that reached setStepPhoto; when it is zero an error is logged, but
    // nothing is thrown.
    if (created <= 0) {
      Logger2.logError("No demo photos could be created");
    }
  }

  /**
   * Renders one frame into outputFile as JPEG quality 92. shotIndex and stepNumber arrive 1-based
   * from populateDemoSession. Throws IOException if the directory cannot be made or writing fails,
   * and IllegalStateException if compression fails.
   */
  public static void renderDemoPhoto(
    Context context,
    File outputFile,
    String stepTitle,
    int shotIndex,
    int shotCount,
    int stepNumber,
    int stepCount
  ) throws IOException {
    final int width = 1600;
    final int height = 900;
    final Bitmap.Config config = Bitmap.Config.ARGB_8888;
    // Every exit path below recycles this bitmap, either in the mkdirs failure branch or in the
    // final finally block.
    Bitmap bitmap = Bitmap.createBitmap(width, height, config);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.parseColor("#0A1017"));

    // The step number is clamped to 1..10, so the name runs from demo_step_01 to demo_step_10;
    // step 12 maps to demo_step_10 and step 0 to demo_step_01.
    String assetDrawableName = String.format(Locale.US, "demo_step_%02d", Math.max(1, Math.min(10, stepNumber)));
    // getIdentifier returns 0 when no drawable has that name, and the decode is then skipped.
    int assetResId = context.getResources().getIdentifier(assetDrawableName, "drawable", context.getPackageName());
    Bitmap assetBitmap = null;
    if (assetResId != 0) {
      try {
        android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
        options.inPreferredConfig = config;
        assetBitmap = android.graphics.BitmapFactory.decodeResource(context.getResources(), assetResId, options);
      } catch (Resources.NotFoundException e) {
        android.util.Log.w("DemoSessionBuilder", "Demo step drawable not found for step " + stepNumber, e);
      } catch (Exception e) {
        android.util.Log.w("DemoSessionBuilder", "Failed to decode demo step drawable for step " + stepNumber, e);
      }
    }

    // This fallback runs when the step drawable was missing, failed to decode or decoded to null.
    if (assetBitmap == null) {
      try {
        assetBitmap = android.graphics.BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_image_24);
      } catch (Exception ignored) {
      }
    }

    if (assetBitmap != null) {
      // The source is stretched to the full 1600x900 frame whatever its aspect ratio, then
      // recycled because it is needed only for this draw.
      canvas.drawBitmap(assetBitmap, new Rect(0, 0, assetBitmap.getWidth(), assetBitmap.getHeight()), new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
      assetBitmap.recycle();
    } else {
      // Placeholder drawing when neither the step drawable nor the fallback icon is available.
      Paint bg = new Paint(Paint.ANTI_ALIAS_FLAG);
      bg.setColor(Color.parseColor("#223344"));

      // The placeholder shape is chosen by step number: 1, 5 or below (which includes 0 and
      // negatives), 6-7, 8-9, and 10 or above.
      if (stepNumber == 1) {
        bg.setColor(Color.parseColor("#1F2D3A"));
        canvas.drawRoundRect(250, 180, 1350, 500, 24, 24, bg);
        bg.setColor(Color.WHITE);
        bg.setTextSize(72f);
        canvas.drawText("ABC-123", 520, 360, bg);
        bg.setTextSize(48f);
        canvas.drawText("VIN: WVWZZZ1234567890", 360, 440, bg);
      } else if (stepNumber <= 5) {
        bg.setColor(Color.parseColor("#506070"));
        canvas.drawRoundRect(300, 180, 1300, 620, 40, 40, bg);
        bg.setColor(Color.parseColor("#AAB7C4"));
        canvas.drawCircle(520, 600, 70, bg);
        canvas.drawCircle(1080, 600, 70, bg);
      } else if (stepNumber <= 7) {
        bg.setColor(Color.parseColor("#2C2F36"));
        canvas.drawRoundRect(220, 160, 1380, 700, 28, 28, bg);
        bg.setColor(Color.parseColor("#555B66"));
        canvas.drawRoundRect(300, 300, 600, 640, 20, 20, bg);
        canvas.drawRoundRect(980, 300, 1280, 640, 20, 20, bg);
      } else if (stepNumber <= 9) {
        bg.setColor(Color.parseColor("#2B3138"));
        canvas.drawRoundRect(220, 220, 1380, 700, 28, 28, bg);
        bg.setColor(Color.parseColor("#606873"));
        canvas.drawRoundRect(320, 340, 1280, 620, 20, 20, bg);
      } else {
        bg.setColor(Color.parseColor("#AAB7C4"));
        canvas.drawCircle(800, 430, 220, bg);
        bg.setColor(Color.parseColor("#222222"));
        canvas.drawCircle(800, 430, 130, bg);
      }
    }

    // The semi-transparent fill covers the whole frame beneath the badge and text.
    Paint overlay = new Paint();
    overlay.setColor(Color.parseColor("#99141E2A"));
    canvas.drawRect(0, 0, bitmap.getWidth(), bitmap.getHeight(), overlay);

    Paint title = new Paint(Paint.ANTI_ALIAS_FLAG);
    title.setColor(Color.parseColor("#FFFFFF"));
    title.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    title.setTextSize(72f);

    Paint body = new Paint(Paint.ANTI_ALIAS_FLAG);
    body.setColor(Color.parseColor("#DCE8F2"));
    body.setTextSize(40f);

    Paint badge = new Paint(Paint.ANTI_ALIAS_FLAG);
    badge.setColor(Color.parseColor("#CC7BE7B2"));
    canvas.drawRoundRect(72, 72, 520, 156, 28, 28, badge);

    Paint badgeText = new Paint(Paint.ANTI_ALIAS_FLAG);
    badgeText.setColor(Color.parseColor("#07111C"));
    badgeText.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
    badgeText.setTextSize(30f);
    canvas.drawText("DEMO SAMPLE PHOTO", 102, 124, badgeText);

    Paint panel = new Paint(Paint.ANTI_ALIAS_FLAG);
    panel.setColor(Color.parseColor("#C40B1119"));
    // This panel sits behind the three text lines drawn at y 640 to 828.
    canvas.drawRoundRect(56, 560, 1180, 860, 36, 36, panel);

    canvas.drawText(stepTitle, 84, 640, title);
    // Visible numbers use the default locale, while the drawable name above uses Locale.US so it
    // matches the resource name exactly.
    canvas.drawText(String.format(Locale.getDefault(), "Step %d / %d", stepNumber, stepCount), 84, 712, body);
    canvas.drawText(String.format(Locale.getDefault(), "Sample image %d / %d used to complete the guided tour", shotIndex, shotCount), 84, 770, body);
    canvas.drawText("Your real inspection uses your own photos instead.", 84, 828, body);

    File parent = outputFile.getParentFile();
    // The directory is created only when it does not already exist.
    if (parent != null && !parent.exists()) {
      // If the directory cannot be made, the bitmap is recycled and an IOException is thrown
      // without writing the file.
      if (!parent.mkdirs()) {
        CrashLogger.logMessage("Could not create demo image directory: ", parent.getAbsolutePath());
        bitmap.recycle();
        throw new IOException("Could not create demo image directory: " + parent.getAbsolutePath());
      }
    }

    // Try-with-resources closes the stream, and the finally block recycles the bitmap even when
    // compression fails or throws.
    try (FileOutputStream out = new FileOutputStream(outputFile)) {
      boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, 92, out);
      if (!ok) {
        throw new IllegalStateException("Could not compress demo image");
      }
      out.flush();
    } finally {
      bitmap.recycle();
    }
  }
}
