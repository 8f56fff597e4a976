/*
 * Renders an inspection session into a multi-page PDF report: a certificate page, an overview
 * page, a coverage table, one evidence page per photo and an appendix. The same object also serves
 * other roles, chosen by the constructor: a bounded pool, a reference-counted HandlerThread owner,
 * an index table builder, a billing failure callback and an audio encoder settings supplier. The
 * four public fields mode, primary, secondary and holder change meaning with the role, and a
 * method works only when they hold the types it casts them to. For export, primary is the
 * application context, secondary an English-configured context, and holder the translator that
 * exportPdf creates before drawing and closes afterwards. The static helpers measure and draw
 * wrapped text with matching widths and line heights, so each box's reserved height fits the text
 * drawn into it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.pdf.PdfDocument;
import android.os.HandlerThread;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Range;

import com.google.mlkit.nl.languageid.internal.LanguageIdentifierImpl;
import com.google.mlkit.nl.translate.internal.TranslatorImpl;
import com.velretor.photoflowinspector.proofcamera.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * Implements Supplier only for get(), which builds audio encoder parameters; the PDF methods do
 * not go through this interface.
 */
public class ReportPdfExporter implements java.util.function.Supplier {
    /**
     * Meaning depends on the role: the preview flag during export (2 means preview), the capacity
     * for push, the reference count for release, the highest table index for buildTable, and the
     * index copied into the encoder parameters by get().
     */
    public int mode;
    /**
     * The current-locale Context during export, the deque for the pool methods, the index-keyed
     * map for buildTable, or the MIME type string read by get().
     */
    public Object primary;
    /**
     * The English-configured Context during export, the lock object for the pool methods, the
     * Runnable that onFailure runs last, or the audio config source for get().
     */
    public Object secondary;
    /**
     * The translator while exportPdf runs (null outside it, which makes translateToEnglish return
     * its input), the pool owner whose presence makes push close evicted items, the HandlerThread
     * for release, the event logger for onFailure, or the encoder config for get().
     */
    public Object holder;

    /**
     * Kind 6 yields only a lock object with mode 0. Any other kind prepares two maps and a set for
     * table building, with mode -1, so buildTable allocates mode + 1 = 0 slots until mode is
     * raised.
     */
    public ReportPdfExporter(int kind) {
        switch (kind) {
            case 6:
                secondary = new Object();
                primary = null;
                holder = null;
                mode = 0;
                return;
            default:
                mode = -1;
                primary = new HashMap<>(1200);
                secondary = new HashMap<>(1200);
                holder = new HashSet<>();
                return;
        }
    }

    /**
     * Stores the arguments by reference: the name goes to holder and the two lists to primary and
     * secondary.
     */
    public ReportPdfExporter(int mode, String name, ArrayList items, ArrayList extraItems) {
        this.mode = mode;
        this.holder = name;
        this.primary = items;
        this.secondary = extraItems;
    }

    /**
     * Sets up the bounded pool. secondary is the lock that every pool method synchronizes on, mode
     * is the capacity that push checks against, the deque keeps the newest item first, and a
     * non-null owner makes push close evicted items.
     */
    public ReportPdfExporter(int capacity, PoolOwner owner) {
        secondary = new Object();
        mode = capacity;
        primary = new ArrayDeque<>(capacity);
        holder = owner;
    }

    /**
     * Kind 5 prepares the PDF export role. Among the constructors it is the only one that stores a
     * Context in secondary, which the title, label and template methods cast it to. It starts with
     * mode 1, so isPreview stays false until exportPdf overwrites mode.
     */
    public ReportPdfExporter(Context context, int kind) {
        switch (kind) {
            case 3:
                primary = context.getApplicationContext();
                secondary = new CodedTask(13);
                mode = -2000;
                holder = Logger2.DEFAULT;
                return;
            case 5: {
                mode = 1;
                Context appContext = context.getApplicationContext();
                primary = appContext;
                // Second context that always resolves resources in English.
                Configuration configuration = new Configuration(appContext.getResources().getConfiguration());
                configuration.setLocale(Locale.ENGLISH);
                secondary = appContext.createConfigurationContext(configuration);
                return;
            }
            default:
                // Other kinds keep the given context itself rather than its application context
                // and leave secondary null.
                primary = context;
                mode = -1;
                return;
        }
    }

    /**
     * Leaves every field at its default: mode 0 and null references.
     */
    public ReportPdfExporter() {
    }

    /**
     * Preview rendering is selected by mode 2, which exportPdf stores from its argument. The
     * certificate badge, the notes, the appendix text and the footer watermark all branch on this
     * check.
     */
    public boolean isPreview() {
        return mode == 2;
    }

    /**
     * Writes the whole report into exportDir and returns the file, or null when the directory is
     * missing and cannot be created. The page methods run in a fixed order, and each returns the
     * next page number; the certificate is always page 1, so the overview starts at 2. Requires
     * primary to be a Context and secondary the English context, as the (Context, 5) constructor
     * sets them.
     */
    public File exportPdf(SessionManager session, SessionInfo sessionInfo, File exportDir, ProgressReporter progressListener, int mode) throws IOException {
        if (!exportDir.exists() && !exportDir.mkdirs()) {
            Logger2.error("Could not create export directory");
            return null;
        }

        // Overwrites the shared mode field. From here on isPreview reflects this argument,
        // including for any later call on the same object.
        this.mode = mode;
        progressListener.report(42, isPreview()
                ? "Preparing report preview..."
                : "Preparing verified report...");

        // Preview and verified exports use different fixed names, so a report of the same kind
        // already in exportDir is replaced when the stream opens.
        File pdfFile = new File(exportDir, isPreview()
                ? "inspection_report_preview.pdf"
                : "inspection_report.pdf");
        PdfDocument document = new PdfDocument();
        // The translator lives only for this export: translateToEnglish uses it while the pages
        // are drawn, and the finally block closes it and clears holder.
        holder = new TranslationHolder((Context) primary);

        try {
            progressListener.report(46, "Building certificate page...");
            int pageNumber = drawCertificatePage(document, session, sessionInfo);

            progressListener.report(52, "Building inspection summary...");
            pageNumber = drawOverviewPage(document, pageNumber, session, sessionInfo);

            progressListener.report(58, "Building evidence coverage summary...");
            pageNumber = drawCoverageSummary(document, pageNumber, session);

            // Evidence pages report their own progress, between 60 and 84 percent, so no step is
            // reported before this call.
            pageNumber = drawEvidencePages(document, pageNumber, session, progressListener);

            progressListener.report(88, "Finalizing verification appendix...");
            // The appendix is the final page, so its page number is not carried any further.
            drawAppendix(document, pageNumber, session, sessionInfo);

            progressListener.report(92, "Writing verified PDF file...");
            // Every page must be finished before writeTo. Try-with-resources closes the stream
            // even if writing fails, and an IOException still reaches the caller after the finally
            // block runs.
            try (FileOutputStream outputStream = new FileOutputStream(pdfFile)) {
                document.writeTo(outputStream);
                outputStream.flush();
            }

            progressListener.report(96, "Verified PDF report ready");
            return pdfFile;
        } finally {
            document.close();
            TranslationHolder translationHolder = (TranslationHolder) holder;
            if (translationHolder != null) {
                try {
                    translationHolder.close();
                } catch (Exception ignored) {
                }
                holder = null;
            }
        }
    }


    /**
     * Maps a raw session mode to a display label. Null or blank gives Unknown, guided and quick
     * match case-insensitively, AI_SCAN uses the title read through the English context, and any
     * other value is returned trimmed as it is.
     */
    public String modeLabel(String rawMode) {
        String mode = rawMode == null ? "" : rawMode.trim();
        if (mode.isEmpty()) return "Unknown";
        if ("guided".equalsIgnoreCase(mode)) return "Guided";
        if ("quick".equalsIgnoreCase(mode)) return "Quick";
        if ("AI_SCAN".equalsIgnoreCase(mode)) {
            return LabelMatcher.getAiScanTitle((Context) secondary);
        }
        return mode;
    }

    /**
     * Pool check under the shared lock. It requires the (capacity, owner) construction so that
     * primary is the deque.
     */
    public boolean isEmpty() {
        synchronized (secondary) {
            return ((ArrayDeque) primary).isEmpty();
        }
    }

    /**
     * Reference-counted shutdown: each call decrements mode under the lock, and the call that
     * brings it to zero quits the HandlerThread in holder and drops both holder and primary. mode
     * must be above zero on entry, which is checked through StateGuard.checkState.
     */
    public void release() {
        synchronized (secondary) {
            StateGuard.checkState(mode > 0);
            if (--mode == 0) {
                HandlerThread handlerThread = (HandlerThread) holder;
                if (handlerThread != null) {
                    handlerThread.quit();
                    holder = null;
                    primary = null;
                }
            }
        }
    }


    /**
     * Builds the English display name of the session, and falls back to templateName when the
     * stored name is blank. For AI scan sessions it tries to recognize the name in any supported
     * locale's scan title, home title or name format and returns the English form. Names not
     * recognized this way only get an outdated stored template name replaced with the current one.
     */
    public String sessionName(SessionManager session) {
        String rawName = session.getSessionName();
        String sessionName = rawName == null ? "" : rawName.trim();
        if (sessionName.isEmpty()) {
            return templateName(session);
        }

        String mode = session.getSessionMode();
        if ("AI_SCAN".equalsIgnoreCase(mode == null ? "" : mode.trim())) {
            Context englishContext = (Context) secondary;
            String canonical = "";
            String candidateName = sessionName.trim();
            if (!candidateName.isEmpty()) {
                String aiScanTitle = LabelMatcher.getAiScanTitle(englishContext);
                Iterator iterator = LabelMatcher.supportedLocales.iterator();
                // Match the name against the AI scan titles and the name format of each supported locale.
                while (canonical.isEmpty()) {
                    // Once every locale has been tried without a match, the name is looked up
                    // directly once, and the loop ends whatever that lookup returns.
                    if (!iterator.hasNext()) {
                        canonical = LabelMatcher.lookupLabel(candidateName);
                        break;
                    }
                    Locale locale = (Locale) iterator.next();
                    // All three strings are read through the English context with an explicit
                    // locale, so each pass of the loop sees that locale's wording.
                    String scanTitle = LabelMatcher.getStringForLocale(englishContext, R.string.ai_scan_title, locale).trim();
                    String homeTitle = LabelMatcher.getStringForLocale(englishContext, R.string.ai_scan_home_title, locale).trim();
                    String nameFormat = LabelMatcher.getStringForLocale(englishContext, R.string.ai_scan_session_name_format, locale).trim();
                    // prefixedLabel is tried against the scan title first and then against the
                    // home title; a non-empty result ends the search.
                    canonical = LabelMatcher.prefixedLabel(candidateName, scanTitle, aiScanTitle);
                    if (!canonical.isEmpty()) {
                        break;
                    }
                    canonical = LabelMatcher.prefixedLabel(candidateName, homeTitle, aiScanTitle);
                    if (!canonical.isEmpty()) {
                        break;
                    }
                    if (nameFormat.isEmpty()) {
                        continue;
                    }
                    // The placeholder may be the positional "%1$s" or the plain "%s". Its length,
                    // 4 or 2 characters, decides where the suffix begins.
                    int placeholder = nameFormat.indexOf("%1$s");
                    if (placeholder < 0) {
                        placeholder = nameFormat.indexOf("%s");
                    }
                    // A format without any placeholder is handled like a title. The continue
                    // re-checks the loop condition, which ends the loop if this produced a match.
                    if (placeholder < 0) {
                        canonical = LabelMatcher.prefixedLabel(candidateName, nameFormat, aiScanTitle);
                        continue;
                    }
                    String prefix = nameFormat.substring(0, placeholder);
                    // Example: the format "Scan %1$s done" has its placeholder at 5, so the prefix
                    // is "Scan " and the suffix is " done", taken from index 5 + 4 = 9.
                    String suffix = nameFormat.substring((nameFormat.startsWith("%1$s", placeholder) ? 4 : 2) + placeholder);
                    // Prefix and suffix are compared ignoring case, and a name shorter than the
                    // suffix cannot match it.
                    if (!candidateName.regionMatches(true, 0, prefix, 0, prefix.length())) {
                        continue;
                    }
                    boolean endsWithSuffix = false;
                    if (suffix.isEmpty()) {
                        endsWithSuffix = true;
                    } else if (suffix.length() <= candidateName.length()) {
                        endsWithSuffix = candidateName.regionMatches(true, candidateName.length() - suffix.length(), suffix, 0, suffix.length());
                    }
                    if (!endsWithSuffix) {
                        continue;
                    }
                    // Example: the name "scan Garage done" with the format above gives the detail
                    // "Garage". The result is StringUtils.joinWithSeparator of the English title,
                    // " - " and "Garage"; an empty detail yields the English title alone.
                    String detail = candidateName.substring(prefix.length(), candidateName.length() - suffix.length()).trim();
                    canonical = detail.isEmpty()
                            ? aiScanTitle
                            : StringUtils.joinWithSeparator(aiScanTitle, " - ", detail);
                }
            }
            if (!canonical.isEmpty()) {
                return canonical;
            }
        }

        // Replacement happens only when the stored name differs from templateName's result. With a
        // non-empty stored name, that requires a built-in template whose English title differs,
        // because otherwise templateName returns the stored name itself. Example: name "Basic
        // check 3", stored "Basic check", English title "Vehicle check" gives "Vehicle check 3".
        String oldTemplateName = session.getTemplateName();
        oldTemplateName = oldTemplateName == null ? "" : oldTemplateName.trim();

        String newTemplateName = templateName(session);

        if (!oldTemplateName.isEmpty()
                && !newTemplateName.isEmpty()
                && !oldTemplateName.equals(newTemplateName)) {
            if (sessionName.contains(oldTemplateName)) {
                return sessionName.replace(oldTemplateName, newTemplateName);
            }
        }

        return sessionName;
    }

    /**
     * Resolves the English title of step index in this order. First come canonical labels, for AI
     * scan sessions, built-in steps, or sessions whose template source is built_in. Next, for
     * built-in steps, a custom title or the English resource title. Then the explicit title, and
     * finally "Untitled step".
     */
    public String stepTitle(SessionManager session, int index) {
        Context englishContext = (Context) secondary;
        String explicitTitle = session.getStepTitle(index).trim();
        String rawMode = session.getSessionMode();

        boolean aiScan = "AI_SCAN".equalsIgnoreCase(
                rawMode == null ? "" : rawMode.trim()
        );

        boolean canUseCanonicalLabel = aiScan || session.isBuiltIn(index);

        if (!canUseCanonicalLabel) {
            String templateSource;
            // The template source is read under the session's lock after checkSessionReady. The
            // class uses this same pattern for every direct read of a session field.
            synchronized (session) {
                session.checkSessionReady();
                templateSource = session.templateSource == null ? "" : session.templateSource;
            }

            canUseCanonicalLabel = "built_in".equalsIgnoreCase(templateSource.trim());
        }

        if (canUseCanonicalLabel) {
            String canonicalTitle = "";

            String currentMode = session.getSessionMode();
            if ("AI_SCAN".equalsIgnoreCase(
                    currentMode == null
                            ? ""
                            : currentMode.trim()
            )) {
                // AI scan steps are matched by position in the shared AiScanSteps list. An index
                // outside that list skips straight to the id and title lookups.
                List scanSteps = AiScanSteps.steps;
                if (index >= 0 && index < scanSteps.size()) {
                    canonicalTitle = LabelMatcher.getLocalizedLabel(englishContext, ((AiScanStep) scanSteps.get(index)).step);
                }
                if (!canonicalTitle.isEmpty()) return canonicalTitle;
            }

            // Lookup order: the step id is tried before the explicit title, and in each case the
            // context-based finder runs before the plain table lookup.
            canonicalTitle = LabelMatcher.findLabel(englishContext, session.getStepId(index));

            if (canonicalTitle.isEmpty()) {
                canonicalTitle = LabelMatcher.lookupLabel(
                        session.getStepId(index)
                );
            }

            if (canonicalTitle.isEmpty()) {
                canonicalTitle = LabelMatcher.findLabel(englishContext, explicitTitle);
            }

            if (canonicalTitle.isEmpty()) {
                canonicalTitle = LabelMatcher.lookupLabel(explicitTitle);
            }

            if (!canonicalTitle.isEmpty()) {
                return canonicalTitle;
            }
        }
        if (session.isBuiltIn(index)) {
            // Both the current-locale and the English resource titles are resolved, so a title
            // equal to either one counts as unchanged.
            String currentLocaleTitle = resolveString((Context) primary, session.getTitleResId(index)).trim();
            String englishLocaleTitle = resolveString(englishContext, session.getTitleResId(index)).trim();

            // A usable title that matches neither resource string is treated as custom. It is
            // kept, but passed through positionLabel so that known position names come out in
            // English.
            if (isUsableTitle(explicitTitle) && isDistinctTitle(explicitTitle, currentLocaleTitle, englishLocaleTitle)) {
                return positionLabel(explicitTitle);
            }

            // Otherwise the English resource title is used. isUsableTitle rejects a resource title
            // that still holds a %d placeholder or the needs-a-title marker.
            if (isUsableTitle(englishLocaleTitle)) {
                return englishLocaleTitle;
            }
        }

        // Custom titles of canonical-eligible steps go through positionLabel, which may itself
        // translate; all other titles go straight to translateToEnglish.
        if (isUsableTitle(explicitTitle)) {
            return canUseCanonicalLabel
                    ? positionLabel(explicitTitle)
                    : translateToEnglish(explicitTitle);
        }

        return "Untitled step";
    }


    /**
     * Chooses the English text of a step note field. For built-in steps, a current value matching
     * neither the current-locale nor the English resource string counts as custom and is
     * translated; otherwise the English resource string is used. Other steps, and built-in steps
     * whose resource id resolves to nothing (including id 0), translate the current value, and no
     * value gives an empty string.
     */
    public String resolveNote(SessionManager session, int index, String currentLocaleValue, int englishResId) {
        String currentValue = currentLocaleValue == null ? "" : currentLocaleValue.trim();
        if (session.isBuiltIn(index)) {
            String currentResolved = resolveString((Context) primary, englishResId).trim();
            String englishResolved = resolveString((Context) secondary, englishResId).trim();
            if (!currentValue.isEmpty() && isDistinctTitle(currentValue, currentResolved, englishResolved)) {
                return translateToEnglish(currentValue);
            }
            if (!englishResolved.isEmpty()) {
                return englishResolved;
            }
        }
        if (!currentValue.isEmpty()) {
            return translateToEnglish(currentValue);
        }
        return "";
    }


    /**
     * Draws the label at baseline y and the wrapped value from 16 below, one line every 15 across
     * the full content width. Returns 4 below the last advance, or y + 34 when a blank value is
     * drawn as a dash. Example: a two-line value at y 100 is drawn at 116 and 131, and the method
     * returns 150.
     */
    public static int drawSectionRow(Canvas canvas, int y, String label, String value, Paint labelPaint, Paint valuePaint) {
        canvas.drawText(label + ":", MARGIN, y, labelPaint);
        int textTop = y + 16;
        ArrayList<String> lines = wrapText(value, CONTENT_W, valuePaint);
        if (lines.isEmpty()) {
            canvas.drawText("-", MARGIN, textTop, valuePaint);
            return y + 34;
        }
        int current = textTop;
        for (String line : lines) {
            canvas.drawText(line, MARGIN, current, valuePaint);
            current += 15;
        }
        return current + 4;
    }


    /**
     * Predicts the height drawField will use for a value. A blank value becomes "-" as in
     * drawField, the wrapped height is at least one line, and the extra 2 matches drawField's
     * trailing gap.
     */
    public static int measureFieldHeight(int valueWidth, int lineHeight, Paint valuePaint, String value) {
        String safeValue = value == null ? "" : value;
        if (safeValue.isEmpty()) {
            safeValue = "-";
        }
        return Math.max(lineHeight, measureWrappedHeight(valueWidth, lineHeight, valuePaint, safeValue)) + 2;
    }

    /**
     * Predicts drawBulletList's height in the notes card. The width 469 is the content width 515
     * minus 32 of card padding and 14 of bullet indent; each line takes 16, at least one line is
     * counted, and the extra 2 matches the list's trailing gap.
     */
    public static int measureListHeight(Paint paint, String text) {
        return Math.max(16, wrapText(text, 469, paint).size() * 16) + 2;
    }

    public static void drawCard(Canvas canvas, RectF rect, String title, String value) {
        Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
        fill.setStyle(Paint.Style.FILL);
        fill.setColor(COLOR_CARD);

        Paint stroke = new Paint(Paint.ANTI_ALIAS_FLAG);
        stroke.setStyle(Paint.Style.STROKE);
        stroke.setStrokeWidth(1f);
        stroke.setColor(COLOR_BORDER);

        Paint labelPaint = createPaint(9f, false, COLOR_MUTED);
        Paint valuePaint = createPaint(19f, true, COLOR_TEXT);
        canvas.drawRoundRect(rect, 10f, 10f, fill);
        canvas.drawRoundRect(rect, 10f, 10f, stroke);
        canvas.drawText(title, rect.left + 12f, rect.top + 20f, labelPaint);
        ArrayList<String> lines = wrapText(value, (int) rect.width() - 24, valuePaint);
        float y = rect.top + 48f;
        for (String line : lines) {
            canvas.drawText(line, rect.left + 12f, y, valuePaint);
            y += 18f;
        }
    }

    /**
     * Draws one page with two side-by-side cards of equal height, an optional vehicle details card
     * built from the session's subject fields, and a review notes card. Each card's height is
     * measured with the widths and line heights later used to draw into it. Returns pageNumber +
     * 1.
     */
    public int drawOverviewPage(PdfDocument document, int pageNumber, SessionManager session, SessionInfo sessionInfo) {
        String exportedAt = sessionInfo.exportedAt;
        EmailDraft page = startPage(document, pageNumber);
        Canvas canvas = page.canvas;

        Paint titlePaint = createPaint(20f, true, COLOR_TEXT);
        Paint bodyPaint = createPaint(11f, false, COLOR_TEXT);
        Paint labelPaint = createPaint(11f, true, COLOR_TEXT);
        Paint valuePaint = createPaint(11f, false, COLOR_TEXT);
        Paint mutedPaint = createPaint(10f, false, COLOR_MUTED);

        canvas.drawText("Inspection Overview", MARGIN, 50f, titlePaint);
        // drawWrappedText returns the bottom of the intro text; the extra 18 leaves the gap above
        // the cards.
        int y = drawWrappedText(canvas, "This report documents the captured inspection images in structured order. Each evidence page corresponds to a specific inspection section.", MARGIN, 76, CONTENT_W, bodyPaint, 18) + 18;

        // Labels take 92 and values wrap at 125. With 16 of padding that is 16 + 92 + 125 = 233,
        // inside the left card's width of 249.5.
        int leftLabelW = 92;
        int rightLabelW = 92;
        int valueW = 125;

        String rawName = session.getSessionName();
        int leftHeight = 22;
        leftHeight += measureFieldHeight(valueW, 19, valuePaint, rawName == null ? "" : rawName);
        leftHeight += measureFieldHeight(valueW, 19, valuePaint, templateName(session));
        leftHeight += measureFieldHeight(valueW, 19, valuePaint, modeLabel(session.getSessionMode()));
        leftHeight += measureFieldHeight(valueW, 19, valuePaint, formatTimestamp(session.getCreatedAtMillis()));
        leftHeight += measureFieldHeight(valueW, 19, valuePaint, exportedAt == null ? "" : exportedAt);
        leftHeight += 12;

        int rightHeight = 22;
        rightHeight += measureFieldHeight(valueW, 19, valuePaint, coverageSummary(session));
        rightHeight += measureFieldHeight(valueW, 19, valuePaint, String.valueOf(session.getStepCount()));
        rightHeight += measureFieldHeight(valueW, 19, valuePaint, String.valueOf(session.getTotalPhotoCount()));
        rightHeight += 8;
        // This text must match the one drawn later in the right card, or the measured height will
        // not fit the drawn text.
        String rightNote = isPreview()
                ? "Review this preview to confirm the report content before purchase. Unlock to generate the verified PDF and evidence ZIP package."
                : "Use this PDF for visual review and recordkeeping. Use the verified ZIP package for technical validation and archival evidence.";
        rightHeight += measureWrappedHeight(217, 16, mutedPaint, rightNote) + 10;

        // Both cards take the larger column height plus 26, so their bottoms line up whichever
        // column is longer.
        int cardHeight = Math.max(leftHeight, rightHeight) + 26;
        // The cards split the content width with a gap of 16: the left spans 40 to 289.5 and the
        // right spans 305.5 to 555, which is MARGIN + CONTENT_W.
        RectF leftCard = new RectF(MARGIN, y, 289.5f, y + cardHeight);
        RectF rightCard = new RectF(305.5f, y, MARGIN + CONTENT_W, y + cardHeight);
        drawRoundedBox(canvas, leftCard, Color.WHITE, COLOR_BORDER);
        drawRoundedBox(canvas, rightCard, Color.WHITE, COLOR_BORDER);

        int cardPadding = 16;
        int cardTop = (int) leftCard.top;
        int cardLeft = (int) leftCard.left;
        canvas.drawText("Inspection details", cardLeft + cardPadding, cardTop + 24, labelPaint);
        int leftCursor = cardTop + 46;
        // Each drawField returns the y just below its wrapped value, so fields stack without
        // overlapping however many lines a value needs.
        leftCursor = drawField(canvas, cardLeft + cardPadding, leftCursor, leftLabelW, "Name", sessionName(session), labelPaint, valuePaint, valueW, 19);
        leftCursor = drawField(canvas, cardLeft + cardPadding, leftCursor, leftLabelW, "Template", templateName(session), labelPaint, valuePaint, valueW, 19);
        leftCursor = drawField(canvas, cardLeft + cardPadding, leftCursor, leftLabelW, "Mode", modeLabel(session.getSessionMode()), labelPaint, valuePaint, valueW, 19);
        leftCursor = drawField(canvas, cardLeft + cardPadding, leftCursor, leftLabelW, "Created", formatTimestamp(session.getCreatedAtMillis()), labelPaint, valuePaint, valueW, 19);
        drawField(canvas, cardLeft + cardPadding, leftCursor, leftLabelW, "Exported", exportedAt == null ? "" : exportedAt, labelPaint, valuePaint, valueW, 19);

        int rightCursor = (int) rightCard.top + cardPadding;
        // The heading baseline at top + 16 + 8 and the first field at top + 16 + 30 match the left
        // card's top + 24 and top + 46.
        canvas.drawText("Inspection status", (int) rightCard.left + cardPadding, rightCursor + 8, labelPaint);
        rightCursor += 30;
        rightCursor = drawField(canvas, (int) rightCard.left + cardPadding, rightCursor, rightLabelW, "Coverage", coverageSummary(session), labelPaint, valuePaint, valueW, 19);
        rightCursor = drawField(canvas, (int) rightCard.left + cardPadding, rightCursor, rightLabelW, "Sections", String.valueOf(session.getStepCount()), labelPaint, valuePaint, valueW, 19);
        rightCursor = drawField(canvas, (int) rightCard.left + cardPadding, rightCursor, rightLabelW, "Photos", String.valueOf(session.getTotalPhotoCount()), labelPaint, valuePaint, valueW, 19);
        rightCursor += 8;
        drawWrappedText(canvas, isPreview()
                        ? "Review this preview to confirm the report content before purchase. Unlock to generate the verified PDF and evidence ZIP package."
                        : "Use this PDF for visual review and recordkeeping. Use the verified ZIP package for technical validation and archival evidence.",
                (int) rightCard.left + cardPadding,
                rightCursor,
                217,
                mutedPaint,
                16);

        // Both cards share cardHeight, so the left bottom is also the right bottom.
        y = (int) leftCard.bottom + 18;

        ArrayList<DetailRow> vehicleRows = new ArrayList<>();
        Map<String, String> subjectFields = session.getSubjectFields();
        // Blank values are skipped. Keys are trimmed and lowercased in Locale.US, so matching
        // ignores case and the device locale.
        for (Map.Entry<String, String> entry : subjectFields.entrySet()) {
            String rawValue = entry.getValue() == null ? "" : entry.getValue();
            String value = rawValue.trim();
            if (value.isEmpty()) {
                continue;
            }

            String rawKey = entry.getKey() == null ? "" : entry.getKey();
            String key = rawKey.trim().toLowerCase(Locale.US);
            String label;
            // Several key spellings share one label, so make and model stored separately each
            // produce their own "Make / Model" row.
            switch (key) {
                case "registration":
                case "registration_number":
                case "plate_number":
                    label = "Registration";
                    break;
                case "vin":
                    label = "VIN";
                    break;
                case "make":
                case "model":
                case "make_model":
                    label = "Make / Model";
                    break;
                case "mileage":
                case "odometer":
                    label = "Mileage";
                    break;
                // Unknown keys become capitalized words: "engine_size" becomes "Engine Size". A
                // key made only of underscores keeps the label "Detail", because splitting it
                // leaves no non-empty words.
                default:
                    label = "Detail";
                    if (!key.isEmpty()) {
                        String spaced = key.replace('_', ' ');
                        String[] parts = spaced.split("\\s+");
                        StringBuilder builder = new StringBuilder();
                        for (String part : parts) {
                            if (part.isEmpty()) {
                                continue;
                            }
                            if (builder.length() > 0) {
                                builder.append(' ');
                            }
                            builder.append(Character.toUpperCase(part.charAt(0)));
                            if (part.length() > 1) {
                                builder.append(part.substring(1));
                            }
                        }
                        if (builder.length() > 0) {
                            label = builder.toString();
                        }
                    }
                    break;
            }

            DetailRow detailRow = new DetailRow(label, value);
            vehicleRows.add(detailRow);
        }

        // The vehicle card appears only when at least one subject field has a value. Values wrap
        // at 515 - 32 - 92 = 391, the same width passed to drawField below.
        if (!vehicleRows.isEmpty()) {
            int vehicleHeight = 22;
            for (DetailRow detailRow : vehicleRows) {
                vehicleHeight += measureFieldHeight(CONTENT_W - 32 - 92, 19, valuePaint, detailRow.value);
            }
            vehicleHeight += 12;

            RectF vehicleCard = new RectF(MARGIN, y, MARGIN + CONTENT_W, y + vehicleHeight + 14);
            drawRoundedBox(canvas, vehicleCard, Color.WHITE, COLOR_BORDER);

            int vehiclePadding = 16;
            int vehicleTop = (int) vehicleCard.top;
            int vehicleLeft = (int) vehicleCard.left;
            canvas.drawText("Vehicle details", vehicleLeft + vehiclePadding, vehicleTop + 24, labelPaint);

            int vehicleCursor = vehicleTop + 46;
            for (DetailRow detailRow : vehicleRows) {
                vehicleCursor = drawField(canvas, vehicleLeft + vehiclePadding, vehicleCursor, 92, detailRow.label, detailRow.value, labelPaint, valuePaint, CONTENT_W - 32 - 92, 19);
            }

            y = (int) vehicleCard.bottom + 18;
        }

        // Bullet heights are measured with the exact texts drawn below; the extra 34 covers the
        // heading and the padding around the list.
        int notesHeight = measureListHeight(bodyPaint, "Checklist summary shows each captured inspection section and the number of related photos.");
        notesHeight += measureListHeight(bodyPaint, "Evidence pages present the captured media section by section for easier review.");
        notesHeight += measureListHeight(bodyPaint, "The appendix provides report identifiers and export package references.");
        notesHeight += 34;

        RectF notesCard = new RectF(MARGIN, y, MARGIN + CONTENT_W, y + notesHeight);
        drawRoundedBox(canvas, notesCard, COLOR_SOFT, COLOR_BORDER);
        int notesTop = (int) notesCard.top;
        canvas.drawText("Review notes", (int) notesCard.left + 16, notesTop + 22, labelPaint);
        int bullet = notesTop + 42;
        bullet = drawBulletList(canvas, (int) notesCard.left + 16, bullet, "Checklist summary shows each captured inspection section and the number of related photos.", bodyPaint, (int) notesCard.width() - 32);
        bullet = drawBulletList(canvas, (int) notesCard.left + 16, bullet, "Evidence pages present the captured media section by section for easier review.", bodyPaint, (int) notesCard.width() - 32);
        drawBulletList(canvas, (int) notesCard.left + 16, bullet, "The appendix provides report identifiers and export package references.", bodyPaint, (int) notesCard.width() - 32);

        drawFooter(canvas, pageNumber, session.getSessionId());
        document.finishPage(page.page);
        return pageNumber + 1;
    }

    /**
     * Starts a page of PAGE_W by PAGE_H points (595 by 842, A4 size) with the given number, and
     * returns it wrapped together with its canvas. Each started page must reach finishPage before
     * the next startPage, since PdfDocument allows only one open page.
     */
    public static EmailDraft startPage(PdfDocument document, int pageNumber) {
        PdfDocument.PageInfo info = new PdfDocument.PageInfo.Builder(PAGE_W, PAGE_H, pageNumber).create();
        PdfDocument.Page page = document.startPage(info);
        return new EmailDraft(page, 24, page.getCanvas());
    }

    /**
     * Always draws page 1 and returns 2. The page holds a dark badge at the top right, the title
     * and subtitle beside it, a certificate card with session fields and three stat tiles, the
     * verification identifiers, and an integrity note whose text depends on preview mode.
     */
    public int drawCertificatePage(PdfDocument document, SessionManager session, SessionInfo sessionInfo) {
        EmailDraft page = startPage(document, 1);
        Canvas canvas = page.canvas;

        Paint eyebrowPaint = createPaint(11f, true, COLOR_MUTED);
        Paint titlePaint = createPaint(24f, true, COLOR_TEXT);
        Paint subtitlePaint = createPaint(13f, false, COLOR_MUTED);
        Paint labelPaint = createPaint(10f, true, COLOR_MUTED);
        Paint fieldLabelPaint = createPaint(11f, true, COLOR_TEXT);
        Paint valuePaint = createPaint(11f, false, COLOR_TEXT);
        Paint notePaint = createPaint(11f, false, COLOR_TEXT);
        Paint miniPaint = createPaint(10f, true, Color.WHITE);
        Paint mutedOnDarkPaint = createPaint(10f, false, 0xFFD8D8D8);

        RectF badge = new RectF(385f, 46f, 555f, 134f);
        // Fill and stroke use the same color, so the badge has no visible border.
        drawRoundedBox(canvas, badge, COLOR_TEXT_SOFT, COLOR_TEXT_SOFT);
        canvas.drawText(isPreview() ? "PREVIEW REPORT" : "VERIFIED INSPECTION REPORT", badge.left + 14f, badge.top + 24f, miniPaint);
        drawWrappedText(
                canvas,
                isPreview()
                        ? "Preview only \u2014 verification seal and evidence ZIP are not included"
                        : "PDF report, original evidence files and verification data created",
                (int) badge.left + 14,
                (int) badge.top + 40,
                (int) badge.width() - 28,
                mutedOnDarkPaint,
                14);

        canvas.drawText("PhotoFlow Inspect", MARGIN, 50f, eyebrowPaint);
        // The badge occupies x 385 to 555, so the title column is limited to 385 - 40 - 18 = 327.
        int titleWidth = (int) (badge.left - MARGIN - 18f);
        String title = templateName(session);
        int y = drawWrappedText(canvas, title.isEmpty() ? "Vehicle Inspection Report" : title + " Report", MARGIN, 74, titleWidth, titlePaint, 30);
        y += 8;

        String flavorId;
        ProofCameraConfig templateInfo = getTemplateInfo(session);
        // For a built-in template the description comes from its resource in English; otherwise
        // the session's stored description is used, trimmed.
        if (templateInfo != null) {
            flavorId = resolveString((Context) secondary, templateInfo.descriptionResId);
        } else {
            synchronized (session) {
                session.checkSessionReady();
                flavorId = session.templateDescription == null ? "" : session.templateDescription;
            }
            flavorId = flavorId.trim();
        }

        String subjectSummary;
        synchronized (session) {
            session.checkSessionReady();
            subjectSummary = SessionManager.joinSubjectValues(session.subjectFields);
            if (subjectSummary == null) {
                subjectSummary = "";
            }
        }
        subjectSummary = subjectSummary.trim();

        String subtitle = flavorId;
        if (subtitle.isEmpty()) {
            subtitle = "Official inspection report generated from the captured evidence.";
        }
        // When there is a subject summary, it is appended to the subtitle with a " • " separator.
        if (!subjectSummary.isEmpty()) {
            subtitle = StringUtils.joinWithSeparator(subtitle, " \u2022 ", subjectSummary);
        }
        y = drawWrappedText(canvas, subtitle, MARGIN, y, titleWidth, subtitlePaint, 18);
        // The card starts 18 below whichever is lower, the subtitle or the badge bottom at 134.
        // Long titles push the card down, and short ones never let it overlap the badge.
        y = Math.max(y, (int) badge.bottom) + 18;

        int infoWidth = 145;
        String rawName = session.getSessionName();
        int cardHeight = 22;
        cardHeight += measureFieldHeight(infoWidth, 19, valuePaint, rawName == null ? "" : rawName);
        cardHeight += measureFieldHeight(infoWidth, 19, valuePaint, templateName(session));
        cardHeight += measureFieldHeight(infoWidth, 19, valuePaint, modeLabel(session.getSessionMode()));
        cardHeight += measureFieldHeight(infoWidth, 19, valuePaint, formatTimestamp(session.getCreatedAtMillis()));
        // The minimum of 220 is needed because the stat tiles on the right reach 200 below the
        // card top; taller field columns grow the card instead.
        cardHeight = Math.max(220, cardHeight + 44);

        RectF mainCard = new RectF(MARGIN, y, MARGIN + CONTENT_W, y + cardHeight);
        drawRoundedBox(canvas, mainCard, COLOR_SOFT, COLOR_BORDER);

        int padding = 16;
        int cardTop = (int) mainCard.top;
        int cardLeft = MARGIN;
        canvas.drawText("REPORT CERTIFICATE", cardLeft + padding, cardTop + 26, labelPaint);
        int currentY = cardTop + 48;
        currentY = drawField(canvas, cardLeft + padding, currentY, 96, "Inspection", sessionName(session), fieldLabelPaint, valuePaint, infoWidth, 19);
        currentY = drawField(canvas, cardLeft + padding, currentY, 96, "Template", templateName(session), fieldLabelPaint, valuePaint, infoWidth, 19);
        currentY = drawField(canvas, cardLeft + padding, currentY, 96, "Mode", modeLabel(session.getSessionMode()), fieldLabelPaint, valuePaint, infoWidth, 19);
        drawField(canvas, cardLeft + padding, currentY, 96, "Created", formatTimestamp(session.getCreatedAtMillis()), fieldLabelPaint, valuePaint, infoWidth, 19);

        int topCardY = (int) mainCard.top;
        // The tiles sit at fixed offsets: two 110-wide tiles side by side and a 232-wide coverage
        // tile below them. The fields end at x 40 + 16 + 96 + 145 = 297, before the tiles begin at
        // 304.
        drawCard(canvas, new RectF(304f, topCardY + 30, 414f, topCardY + 102), "Sections", String.valueOf(session.getStepCount()));
        drawCard(canvas, new RectF(426f, topCardY + 30, 536f, topCardY + 102), "Photos", String.valueOf(session.getTotalPhotoCount()));
        drawCard(canvas, new RectF(304f, topCardY + 116, 536f, topCardY + 200), "Coverage", coverageSummary(session));

        y = (int) mainCard.bottom;
        canvas.drawText("VERIFICATION IDENTIFIERS", MARGIN, y + 28, labelPaint);
        y += 48;
        // Each identifier row returns its bottom; the extra 8 and 14 widen the gaps before the
        // next row and before the note.
        y = drawSectionRow(canvas, y, "Session ID", session.getSessionId() == null ? "" : session.getSessionId(), fieldLabelPaint, valuePaint) + 8;
        y = drawSectionRow(canvas, y, "Export ID", sessionInfo.exportId, fieldLabelPaint, valuePaint) + 14;

        // Measured with the same text, width and 16 line height as drawn below, plus 42 for the
        // heading and padding. The two text choices here and below must stay identical.
        int noteHeight = 42 + measureWrappedHeight(CONTENT_W - 28, 16, notePaint,
                isPreview()
                        ? "This is a preview of the inspection report. Review the layout, coverage and photos before purchase. Unlock the verified version to generate the final PDF and the evidence ZIP package."
                        : "This PDF is intended for human-readable review of the inspection. The accompanying ZIP package contains the integrity artifacts, manifest data, signatures, and related verification materials.");
        RectF noteCard = new RectF(MARGIN, y, MARGIN + CONTENT_W, y + noteHeight);
        drawRoundedBox(canvas, noteCard, Color.WHITE, COLOR_BORDER);
        int noteTop = (int) noteCard.top;
        canvas.drawText("INTEGRITY NOTE", (int) noteCard.left + 14, noteTop + 22, labelPaint);
        drawWrappedText(
                canvas,
                isPreview()
                        ? "This is a preview of the inspection report. Review the layout, coverage and photos before purchase. Unlock the verified version to generate the final PDF and the evidence ZIP package."
                        : "This PDF is intended for human-readable review of the inspection. The accompanying ZIP package contains the integrity artifacts, manifest data, signatures, and related verification materials.",
                (int) noteCard.left + 14,
                noteTop + 42,
                (int) noteCard.width() - 28,
                notePaint,
                16);

        // The footer's page number 1 matches the hard-coded startPage(document, 1).
        drawFooter(canvas, 1, session.getSessionId());
        document.finishPage(page.page);
        return 2;
    }

    /**
     * Draws the step table over as many pages as needed and returns the next free page number;
     * with zero steps no page is drawn and pageNumber comes back unchanged. Each page first
     * measures how many rows fit above the 780 limit to size the table card. It then draws rows
     * with the same height rule until one does not fit.
     */
    public int drawCoverageSummary(PdfDocument document, int pageNumber, SessionManager session) {
        Paint titlePaint = createPaint(20f, true, COLOR_TEXT);
        Paint headerPaint = createPaint(10f, true, COLOR_MUTED);
        int index = 0;
        Paint rowPaint = createPaint(11f, false, COLOR_TEXT);
        Paint rowStrongPaint = createPaint(11f, true, COLOR_TEXT);

        while (index < session.getStepCount()) {
            EmailDraft page = startPage(document, pageNumber);
            Canvas canvas = page.canvas;

            canvas.drawText("Inspection Coverage Summary", MARGIN, 50f, titlePaint);

            // Pre-pass: starting at 118 (card top 78 plus 40 for the header), each row adds
            // max(28, wrapped title height + 6) until the next row would pass 780. Example: three
            // rows whose titles need at most 22 count 28 each, giving 118 + 84 = 202, and 18 of
            // bottom padding puts the card bottom at 220.
            int tableBottom = 118;
            int previewEnd = index;
            while (previewEnd < session.getStepCount()) {
                int nextBottom = Math.max(28, measureWrappedHeight(239, 15, rowPaint, stepTitle(session, previewEnd)) + 6) + tableBottom;
                if (nextBottom > 780) {
                    break;
                }
                previewEnd++;
                tableBottom = nextBottom;
            }
            tableBottom += 18;

            RectF tableCard = new RectF(MARGIN, 78f, MARGIN + CONTENT_W, tableBottom);
            drawRoundedBox(canvas, tableCard, Color.WHITE, COLOR_BORDER);

            // The header baseline is 18 below the card top, the rule is at 28, and the first row
            // starts at 40.
            int rowY = (int) tableCard.top;
            float headerY = rowY + 18;
            canvas.drawText("#", 54f, headerY, headerPaint);
            canvas.drawText("Section", 100f, headerY, headerPaint);
            canvas.drawText("Req", 351f, headerY, headerPaint);
            canvas.drawText("Photos", 421f, headerY, headerPaint);
            canvas.drawText("Status", 473f, headerY, headerPaint);
            Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            linePaint.setColor(COLOR_BORDER);
            linePaint.setStrokeWidth(1f);
            float lineY = rowY + 28;
            canvas.drawLine(54f, lineY, 541f, lineY, linePaint);

            rowY += 40;
            while (index < session.getStepCount()) {
                String title = stepTitle(session, index);
                int photoCount = session.getPhotoCount(index);
                boolean required = session.isRequired(index);
                int minPhotos = session.getMinPhotos(index);
                int maxPhotos = session.getMaxPhotos(index);
                // Required steps with a finite, positive max use BitFormatter.formatProgress.
                // Otherwise they show "R " and the minimum raised to at least 1, so min 0 gives "R
                // 1+". Optional steps show "Opt", with the max added when it is finite.
                String requirement = required
                        ? (maxPhotos > 0 && maxPhotos < Integer.MAX_VALUE ? BitFormatter.formatProgress(minPhotos, maxPhotos, "R ", "-") : "R " + Math.max(minPhotos, 1) + "+")
                        : (maxPhotos > 0 && maxPhotos < Integer.MAX_VALUE ? ProofResultCodes.concatIntAndString(maxPhotos, "Opt 0-") : "Opt");
                int currentPhotos = session.getPhotoCount(index);
                // Optional steps read Optional with photos and Skipped without any. Required steps
                // are Complete once the photo count reaches max(1, min), so a required step with
                // min 0 still needs one photo.
                String status = !session.isRequired(index)
                        ? (currentPhotos > 0 ? "Optional" : "Skipped")
                        : (currentPhotos >= Math.max(1, session.getMinPhotos(index)) ? "Complete" : "Missing");

                // Uses the same height rule as the pre-pass, so drawing stops exactly where the
                // card was sized to end.
                int rowBottom = Math.max(28, measureWrappedHeight(239, 15, rowPaint, title) + 6) + rowY;
                if (rowBottom > 780) {
                    break;
                }

                // lineHeight turns the row top into a baseline for drawText. This aligns the
                // single-line cells with the first line of the wrapped title, which
                // drawWrappedText places by its top.
                float textY = rowY + lineHeight(rowPaint);
                // index is advanced before drawing, so the # column shows a one-based, two-digit
                // number: step 0 prints "01".
                index++;
                canvas.drawText(String.format(Locale.US, "%02d", index), 54f, textY, rowStrongPaint);
                drawWrappedText(canvas, title, 100, rowY, 239, rowPaint, 15);
                canvas.drawText(requirement, 351f, textY, rowPaint);
                canvas.drawText(String.valueOf(photoCount), 421f, textY, rowPaint);
                canvas.drawText(status, 473f, textY, rowPaint);

                Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                dividerPaint.setColor(0xFFEDEDED);
                dividerPaint.setStrokeWidth(1f);
                // The divider sits 4 above the row bottom, inside the row's reserved height.
                float dividerY = rowBottom - 4;
                canvas.drawLine(54f, dividerY, 541f, dividerY, dividerPaint);
                rowY = rowBottom;
            }

            drawFooter(canvas, pageNumber, session.getSessionId());
            document.finishPage(page.page);
            pageNumber++;
        }

        return pageNumber;
    }

    /**
     * Draws one page per photo, in step order and in the order getSortedPhotoFiles returns; steps
     * without photos get no page. Each page shows the section header, the photo fitted into a
     * fixed frame, and an info card with the requirement, file details and guidance text. Returns
     * the next free page number.
     */
    public int drawEvidencePages(PdfDocument document, int pageNumber, SessionManager session, ProgressReporter progressListener) {
        Paint sectionTitlePaint = createPaint(18f, true, COLOR_TEXT);
        Paint mutedPaint = createPaint(10f, false, COLOR_MUTED);
        Paint labelPaint = createPaint(10f, true, COLOR_TEXT);
        Paint valuePaint = createPaint(10f, false, COLOR_TEXT);
        Paint notePaint = createPaint(10f, false, COLOR_MUTED);
        Paint missingPaint = createPaint(11f, false, COLOR_MUTED);

        // At least 1, so the progress ratio below never divides by zero.
        int totalPhotos = Math.max(1, session.getTotalPhotoCount());

        String sessionFlavorId;
        synchronized (session) {
            session.checkSessionReady();
            sessionFlavorId = session.templateFlavorId == null ? "" : session.templateFlavorId;
        }
        sessionFlavorId = sessionFlavorId.trim();
        String templateId = session.getTemplateId();
        templateId = (templateId == null ? "" : templateId).trim();

        // Choice of spec: a session flavor that resolves to caravan gets the sampled spec.
        // Otherwise a built-in template is retried with a fixed flavor string, and anything else
        // decodes unsampled. The spec's sampled flag decides which decoder runs below.
        String resolvedModeStr = ProofConfig.resolveMode(sessionFlavorId);
        PhotoSpec useSpec;

        if ("caravan".equalsIgnoreCase(resolvedModeStr)) {
            useSpec = new PhotoSpec(2000, 1400, 82, sessionFlavorId, templateId, true);
        } else {
            // Fallback: try built-in template
            ProofCameraConfig builtInConfig = getTemplateInfo(session);
            String fallbackFlavorId = builtInConfig != null ? "proofcamera" : "";
            String resolvedFallback = ProofConfig.resolveMode(fallbackFlavorId);

            if ("caravan".equalsIgnoreCase(resolvedFallback)) {
                useSpec = new PhotoSpec(2000, 1400, 82, fallbackFlavorId, templateId, true);
            } else {
                useSpec = new PhotoSpec(0, 0, 0, sessionFlavorId, templateId, false);
            }
        }

        int renderedPhotos = 0;
        for (int index = 0; index < session.getStepCount(); index++) {
            String title = stepTitle(session, index);
            String note = session.getNote(index).trim();
            List<File> files = session.getSortedPhotoFiles(index);
            if (files == null || files.isEmpty()) {
                continue;
            }

            for (int fileIndex = 0; fileIndex < files.size(); fileIndex++) {
                File photoFile = files.get(fileIndex);
                renderedPhotos++;
                // Progress moves from 60 to 84 across the photos: photo 3 of 10 gives 60 +
                // round(7.2) = 67, and the last photo gives 84.
                int stagePercent = 60 + Math.min(24, Math.round((renderedPhotos / (float) totalPhotos) * 24));
                progressListener.report(stagePercent, "Rendering photo " + renderedPhotos + " / " + totalPhotos + " into PDF...");
                EmailDraft page = startPage(document, pageNumber);
                Canvas canvas = page.canvas;

                // " Evidence" is appended unless the label already contains "evidence" in any
                // case; an empty template name uses a fixed record heading.
                String sectionLabel = templateName(session).trim();
                if (sectionLabel.isEmpty()) {
                    sectionLabel = "Inspection Evidence Record";
                } else if (!sectionLabel.toLowerCase(Locale.US).contains("evidence")) {
                    sectionLabel = sectionLabel + " Evidence";
                }
                int y = drawWrappedText(canvas, sectionLabel, MARGIN, 50, CONTENT_W, sectionTitlePaint, 18) + 6;
                y = drawWrappedText(canvas, String.format(Locale.US, "Section %02d \u2014 %s", index + 1, title), MARGIN, y, CONTENT_W, sectionTitlePaint, 18) + 6;
                // The file's one-based position and the step's photo count are passed to
                // BitFormatter.formatProgress for the counter line.
                y = drawWrappedText(canvas, BitFormatter.formatProgress(fileIndex + 1, files.size(), "Photo ", " of "), MARGIN, y, CONTENT_W, mutedPaint, 14);

                // The photo frame is the full content width and 408 high, starting 8 below the
                // counter text.
                RectF photoRect = new RectF(MARGIN, y + 8, MARGIN + CONTENT_W, y + 416);
                drawRoundedBox(canvas, photoRect, Color.WHITE, COLOR_BORDER);
                Bitmap bitmap;
                if (!useSpec.sampled) {
                    bitmap = ImageUtils.decodeScaled(photoFile, 1600, 1600, Bitmap.Config.ARGB_8888);
                } else {
                    // A null result, which includes out-of-memory, is retried once with a spec
                    // whose size fields are all minSize.
                    bitmap = decodeSampled(photoFile, useSpec, useSpec.maxSize);
                    if (bitmap == null) {
                        bitmap = decodeSampled(photoFile, new PhotoSpec(useSpec.minSize, useSpec.minSize, useSpec.quality, useSpec.sessionType, useSpec.sessionId, useSpec.sampled), useSpec.minSize);
                    }
                }
                if (bitmap != null) {
                    try {
                        RectF bounds = new RectF(
                                photoRect.left + 10f,
                                photoRect.top + 10f,
                                photoRect.right - 10f,
                                photoRect.bottom - 10f
                        );
                        float bitmapWidth = bitmap.getWidth();
                        float bitmapHeight = bitmap.getHeight();
                        // Fit-inside scaling keeps the aspect ratio within the frame minus 10 on
                        // each side, which is 495 by 388. Example: a 4000 by 3000 photo scales by
                        // min(495/4000, 388/3000) = 0.12375 to about 495 by 371, centered with
                        // about 8 above and below.
                        float scale = Math.min(bounds.width() / bitmapWidth, bounds.height() / bitmapHeight);
                        float drawWidth = bitmapWidth * scale;
                        float drawHeight = bitmapHeight * scale;
                        float left = bounds.left + (bounds.width() - drawWidth) / 2f;
                        float top = bounds.top + (bounds.height() - drawHeight) / 2f;
                        canvas.drawBitmap(
                                bitmap,
                                null,
                                new RectF(left, top, left + drawWidth, top + drawHeight),
                                null
                        );
                    } finally {
                        // Recycled in finally, so the bitmap is released even if drawing throws;
                        // the isRecycled check prevents a second recycle.
                        if (!bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                } else {
                    canvas.drawText("Image preview unavailable", photoRect.left + 18f, photoRect.top + 26f, missingPaint);
                }

                y = (int) photoRect.bottom + 18;

                // Each guidance field pairs the session's current text with the step's resource
                // id, read under the session lock. An index outside steps gives id 0, which
                // resolveString turns into an empty reference.
                String localInstruction = session.getInstruction(index);
                int instructionResId;
                synchronized (session) {
                    session.checkSessionReady();
                    if (index >= 0 && index < session.steps.size()) {
                        instructionResId = ((InspectionStep) session.steps.get(index)).instructionResId;
                    } else {
                        instructionResId = 0;
                    }
                }
                String instruction = resolveNote(session, index, localInstruction, instructionResId);

                String localPurpose;
                synchronized (session) {
                    session.checkSessionReady();
                    if (index >= 0 && index < session.steps.size()) {
                        InspectionStep step = (InspectionStep) session.steps.get(index);
                        localPurpose = session.formatStepValue(step, step.purposeResId, step.purposeDetail);
                    } else {
                        localPurpose = "";
                    }
                }
                int purposeResId;
                synchronized (session) {
                    session.checkSessionReady();
                    if (index >= 0 && index < session.steps.size()) {
                        purposeResId = ((InspectionStep) session.steps.get(index)).purposeResId;
                    } else {
                        purposeResId = 0;
                    }
                }
                String purpose = resolveNote(session, index, localPurpose, purposeResId);

                String localFocus = session.getFocus(index);
                int focusResId;
                synchronized (session) {
                    session.checkSessionReady();
                    if (index >= 0 && index < session.steps.size()) {
                        focusResId = ((InspectionStep) session.steps.get(index)).focusResId;
                    } else {
                        focusResId = 0;
                    }
                }
                String focus = resolveNote(session, index, localFocus, focusResId);

                // Non-empty parts are joined with a blank line between them, in the fixed order
                // instruction, purpose, focus, inspector note.
                StringBuilder source = new StringBuilder();
                if (!instruction.isEmpty()) {
                    source.append("Instruction: ").append(instruction);
                }
                if (!purpose.isEmpty()) {
                    if (source.length() > 0) source.append("\n\n");
                    source.append("Purpose: ").append(purpose);
                }
                if (!focus.isEmpty()) {
                    if (source.length() > 0) source.append("\n\n");
                    source.append("Focus: ").append(focus);
                }
                if (note != null && !note.trim().isEmpty()) {
                    if (source.length() > 0) source.append("\n\n");
                    source.append("Inspector note: ").append(note.trim());
                }
                // With no guidance at all, a sentence is chosen by the first keyword found in the
                // title, in this order. A title containing both front and rear therefore gets the
                // front sentence.
                if (source.length() == 0) {
                    String lowerTitle = stepTitle(session, index).toLowerCase(Locale.US);
                    if (lowerTitle.contains("front")) {
                        source.append("Front area condition and alignment documented.");
                    } else if (lowerTitle.contains("rear")) {
                        source.append("Rear area condition and visible damage documented.");
                    } else if (lowerTitle.contains("side")) {
                        source.append("Side panel condition and paint consistency recorded.");
                    } else if (lowerTitle.contains("interior")) {
                        source.append("Interior condition and wear level documented.");
                    } else if (lowerTitle.contains("dashboard")) {
                        source.append("Dashboard status and odometer reading captured.");
                    } else if (lowerTitle.contains("tire") || lowerTitle.contains("wheel")) {
                        source.append("Tire wear and wheel condition documented.");
                    } else if (lowerTitle.contains("damage")) {
                        source.append("Detailed damage evidence captured.");
                    } else {
                        source.append("Section exported without additional guidance text.");
                    }
                }

                String fileNameText = photoFile.getName();
                int photoCardPadding = 14;
                int infoLabelWidth = 96;
                int infoValueWidth = 290;
                int photoNoteWidth = CONTENT_W - photoCardPadding * 2;
                // The card height repeats drawField's measurement for the five fields, with the
                // same 290 width and 17 line height, then adds the note height and 32; 162 is the
                // minimum.
                int photoNoteHeight = measureWrappedHeight(photoNoteWidth, 15, notePaint, source.toString());
                int photoCardHeight = 0;
                photoCardHeight += measureFieldHeight(infoValueWidth, 17, valuePaint, title);
                photoCardHeight += measureFieldHeight(infoValueWidth, 17, valuePaint, requirementLabel(session, index));
                photoCardHeight += measureFieldHeight(infoValueWidth, 17, valuePaint, fileNameText);
                // lastModified is 0 when the file is missing or cannot be read, and that case is
                // shown as a dash.
                long lastModified = photoFile.lastModified();
                photoCardHeight += measureFieldHeight(infoValueWidth, 17, valuePaint, lastModified <= 0 ? "-" : formatTimestamp(lastModified));
                photoCardHeight += measureFieldHeight(infoValueWidth, 17, valuePaint, formatFileSize(photoFile.length()));
                photoCardHeight = Math.max(162, photoCardHeight + 8 + photoNoteHeight + 24);
                RectF infoRect = new RectF(MARGIN, y, MARGIN + CONTENT_W, y + photoCardHeight);
                drawRoundedBox(canvas, infoRect, COLOR_SOFT, COLOR_BORDER);
                int infoY = (int) infoRect.top + 20;
                int infoX = (int) infoRect.left + photoCardPadding;
                infoY = drawField(canvas, infoX, infoY, infoLabelWidth, "Section", title, labelPaint, valuePaint, infoValueWidth, 17);
                infoY = drawField(canvas, infoX, infoY, infoLabelWidth, "Requirement", requirementLabel(session, index), labelPaint, valuePaint, infoValueWidth, 17);
                infoY = drawField(canvas, infoX, infoY, infoLabelWidth, "File", photoFile.getName(), labelPaint, valuePaint, infoValueWidth, 17);
                long capturedAt = photoFile.lastModified();
                infoY = drawField(canvas, infoX, infoY, infoLabelWidth, "Captured", capturedAt <= 0 ? "-" : formatTimestamp(capturedAt), labelPaint, valuePaint, infoValueWidth, 17);
                infoY = drawField(canvas, infoX, infoY, infoLabelWidth, "File size", formatFileSize(photoFile.length()), labelPaint, valuePaint, infoValueWidth, 17);
                infoY += 4;
                drawWrappedText(canvas, source.toString(), infoX, infoY, photoNoteWidth, notePaint, 15);
                drawFooter(canvas, pageNumber, session.getSessionId());
                document.finishPage(page.page);
                pageNumber++;
            }
        }

        return pageNumber;
    }

    /**
     * Draws the single final page with report references, validation steps and retention guidance.
     * It returns nothing because no page follows it.
     */
    public void drawAppendix(PdfDocument document, int pageNumber, SessionManager session, SessionInfo sessionInfo) {
        String exportId = sessionInfo.exportId;
        EmailDraft page = startPage(document, pageNumber);
        Canvas canvas = page.canvas;

        Paint titlePaint = createPaint(20f, true, COLOR_TEXT);
        Paint labelPaint = createPaint(11f, true, COLOR_TEXT);
        Paint valuePaint = createPaint(10f, false, COLOR_TEXT);
        Paint mutedPaint = createPaint(10f, false, COLOR_MUTED);
        Paint boldPaint = createPaint(10f, true, COLOR_MUTED);

        // drawText takes a baseline, so headings add lineHeight to the intended top position.
        canvas.drawText("Report Appendix", MARGIN, lineHeight(titlePaint) + 50, titlePaint);
        int y = drawWrappedText(canvas, isPreview()
                        ? "This preview appendix shows the draft report identifiers only. Verification artifacts are created after unlock."
                        : "This appendix provides the identifiers for the generated report and the associated export package.",
                MARGIN, 76, CONTENT_W, mutedPaint, 16) + 12;

        String sessionId = session.getSessionId();
        // The references box is sized with measureFieldHeight at drawLabeledLine's value width 316
        // and line height 18, plus 46 for the heading and top padding and 10 for the bottom.
        int boxHeight = measureFieldHeight(316, 18, valuePaint, sessionId == null ? "" : sessionId) + 46;
        String exportedAt = sessionInfo.exportedAt;
        List evidenceFiles = sessionInfo.evidenceFiles;
        File sessionJson = sessionInfo.sessionJsonFile;
        boxHeight += measureFieldHeight(316, 18, valuePaint, exportId);
        boxHeight += measureFieldHeight(316, 18, valuePaint, templateName(session));
        boxHeight += measureFieldHeight(316, 18, valuePaint, sessionJson.getName());
        boxHeight += measureFieldHeight(316, 18, valuePaint, String.valueOf(evidenceFiles.size()));
        boxHeight += measureFieldHeight(316, 18, valuePaint, exportedAt == null ? "" : exportedAt);
        boxHeight += 10;

        RectF metaBox = new RectF(MARGIN, y, MARGIN + CONTENT_W, y + boxHeight);
        drawRoundedBox(canvas, metaBox, Color.WHITE, COLOR_BORDER);
        int metaX = (int) metaBox.left + 16;
        int metaTop = (int) metaBox.top;
        canvas.drawText("REPORT REFERENCES", metaX, lineHeight(boldPaint) + (metaTop + 20), boldPaint);
        String currentSessionId = session.getSessionId();
        int metaY = metaTop + 40;
        metaY = drawLabeledLine(canvas, metaX, metaY, "Session ID", currentSessionId == null ? "" : currentSessionId, labelPaint, valuePaint);
        metaY = drawLabeledLine(canvas, metaX, metaY, "Export ID", exportId, labelPaint, valuePaint);
        metaY = drawLabeledLine(canvas, metaX, metaY, "Template", templateName(session), labelPaint, valuePaint);
        metaY = drawLabeledLine(canvas, metaX, metaY, "Session JSON", sessionJson.getName(), labelPaint, valuePaint);
        metaY = drawLabeledLine(canvas, metaX, metaY, "Evidence files", String.valueOf(evidenceFiles.size()), labelPaint, valuePaint);
        metaY = drawLabeledLine(canvas, metaX, metaY, "Exported at", exportedAt == null ? "" : exportedAt, labelPaint, valuePaint);
        // Takes the lower of the last drawn line and the box bottom, so text that overflows the
        // measured box still pushes later content down.
        y = Math.max(metaY, (int) metaBox.bottom);

        canvas.drawText("Validation", MARGIN, lineHeight(labelPaint) + (y + 24), labelPaint);
        y = drawWrappedText(
                canvas,
                "This export is part of a verifiable evidence package. Use the public validation page to confirm ZIP integrity and manifest consistency.",
                MARGIN,
                y + 46,
                CONTENT_W,
                mutedPaint,
                16
        ) + 10;

        // How to validate
        y = drawBullet(canvas, y, "Open the validation page.", mutedPaint);
        y = drawBullet(canvas, y, "Upload the exported ZIP package.", mutedPaint);
        y = drawBullet(canvas, y, "Review the validation result and integrity status.", mutedPaint) + 10;

        // The texts measured here must match the two drawn inside the box below, with the same
        // widths 483 and line heights 16 and 15.
        int validationCardHeight = BitFormatter.sumHeights(
                measureWrappedHeight(483, 16, valuePaint, "verify.example/validate"),
                56,
                measureWrappedHeight(483, 15, mutedPaint, "Technical verification applies to the ZIP evidence package, not to the PDF file alone."),
                18);

        RectF validationBox = new RectF(MARGIN, y, MARGIN + CONTENT_W, y + validationCardHeight);
        drawRoundedBox(canvas, validationBox, Color.WHITE, COLOR_BORDER);
        int validationX = (int) validationBox.left + 16;
        int validationTop = (int) validationBox.top;
        canvas.drawText("Validation page", validationX, lineHeight(boldPaint) + (validationTop + 20), boldPaint);
        int validationY = drawWrappedText(canvas, "verify.example/validate", validationX, validationTop + 40, 483, valuePaint, 16) + 10;
        validationY = drawWrappedText(canvas, "Technical verification applies to the ZIP evidence package, not to the PDF file alone.", validationX, validationY, 483, mutedPaint, 15);
        y = Math.max(validationY, (int) validationBox.bottom);

        canvas.drawText("Retention guidance", MARGIN, lineHeight(labelPaint) + (y + 24), labelPaint);
        y = drawBullet(canvas, y + 46, "Use the PDF for review, delivery documentation, or customer-facing reporting.", mutedPaint);
        y = drawBullet(canvas, y, "Use the ZIP package for technical verification, integrity checks, and evidence retention.", mutedPaint);
        drawBullet(canvas, y, "Keep both artifacts together when the inspection must be preserved as an audit trail.", mutedPaint);

        drawFooter(canvas, pageNumber, session.getSessionId());
        document.finishPage(page.page);
    }

    /**
     * Draws label and value on the same baseline y, with the value 116 to the right, wrapped at
     * 316 and one line every 18. Returns 2 below the last advance, or y + 20 when a blank value is
     * drawn as a dash.
     */
    public static int drawLabeledLine(Canvas canvas, int x, int y, String label, String value, Paint labelPaint, Paint valuePaint) {
        canvas.drawText(label + ":", x, y, labelPaint);
        int valueX = x + 116;
        ArrayList<String> lines = wrapText(value == null ? "" : value, 316, valuePaint);
        if (lines.isEmpty()) {
            canvas.drawText("-", valueX, y, valuePaint);
            return y + 20;
        }
        int lineY = y;
        for (String line : lines) {
            canvas.drawText(line, valueX, lineY, valuePaint);
            lineY += 18;
        }
        return lineY + 2;
    }

    /**
     * Draws the label on the first line's baseline (y plus the label font's ascent) and the value
     * as a wrapped layout whose top is y, labelW to the right. A blank or null value shows a dash.
     * Returns the value's bottom plus 2, which measureFieldHeight mirrors.
     */
    public static int drawField(Canvas canvas, int x, int y, int labelW, String label, String value, Paint labelPaint, Paint valuePaint, int valueW, int lineHeight) {
        int baseline = y + lineHeight(labelPaint);
        canvas.drawText(label + ":", x, baseline, labelPaint);
        int valueX = x + labelW;
        String displayValue = (value == null ? "" : value).isEmpty() ? "-" : (value == null ? "" : value);
        return drawWrappedText(canvas, displayValue, valueX, y, valueW, valuePaint, lineHeight) + 2;
    }

    /**
     * Draws the marker at MARGIN on the first line's baseline and the text indented 14, wrapped to
     * the rest of the content width at line height 16; returns 6 below the text.
     */
    public static int drawBullet(Canvas canvas, int y, String text, Paint paint) {
        Paint marker = createPaint(paint.getTextSize(), true, COLOR_TEXT);
        canvas.drawText("•", MARGIN, y + lineHeight(marker), marker);
        int next = drawWrappedText(canvas, text, MARGIN + 14, y, Math.max(1, CONTENT_W - 14), paint, 16);
        return next + 6;
    }

    /**
     * Unlike drawBullet, here y is the first baseline and the lines come from wrapText, drawn 16
     * apart. Returns 2 below the last advance, which measureListHeight mirrors.
     */
    public static int drawBulletList(Canvas canvas, int x, int y, String text, Paint paint, int maxWidth) {
        Paint marker = createPaint(paint.getTextSize(), true, COLOR_TEXT);
        canvas.drawText("•", x, y, marker);
        ArrayList<String> lines = wrapText(text, maxWidth - 14, paint);
        int currentY = y;
        for (String line : lines) {
            canvas.drawText(line, x + 14, currentY, paint);
            currentY += 16;
        }
        return currentY + 2;
    }

    /**
     * The fill is drawn first and the stroke second, so the 1-unit border stays visible on top;
     * both use corner radius 12.
     */
    public static void drawRoundedBox(Canvas canvas, RectF rect, int fill, int stroke) {
        Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(fill);
        Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(1f);
        strokePaint.setColor(stroke);
        canvas.drawRoundRect(rect, 12f, 12f, fillPaint);
        canvas.drawRoundRect(rect, 12f, 12f, strokePaint);
    }


    /**
     * Maps a step title to an English position label. Canonical lookups come first, then a
     * normalized match against known position phrases in several languages; anything else is
     * translated.
     */
    public String positionLabel(String raw) {
        String mapped = LabelMatcher.findLabel((Context) secondary, raw);
        if (!mapped.isEmpty()) {
            return mapped;
        }
        mapped = LabelMatcher.lookupLabel(raw);
        if (!mapped.isEmpty()) {
            return mapped;
        }
        // Normalization lowercases in Locale.US, turns the hyphen and dash variants into '-',
        // strips the listed accents and collapses whitespace. New case labels must be written in
        // this form, because normalized text never contains uppercase letters or those accented
        // letters.
        String normalized = (raw == null ? "" : raw).trim().toLowerCase(Locale.US)
                .replace('\u2010', '-')
                .replace('\u2011', '-')
                .replace('\u2012', '-')
                .replace('\u2013', '-')
                .replace('\u2014', '-')
                .replace("ä", "a")
                .replace("ö", "o")
                .replace("ü", "u")
                .replace("õ", "o")
                .replace("å", "a")
                .replace("á", "a")
                .replace("à", "a")
                .replace("â", "a")
                .replace("ã", "a")
                .replace("é", "e")
                .replace("è", "e")
                .replace("ê", "e")
                .replace("í", "i")
                .replace("ó", "o")
                .replace("ô", "o")
                .replace("ú", "u")
                .replace("ç", "c")
                .replace("ñ", "n")
                .replaceAll("\\s+", " ");

        // Only blank input gets here, and translateToEnglish returns an empty string for it.
        if (normalized.isEmpty()) return translateToEnglish(raw);

        // Known position names in several languages, mapped to English labels.
        switch (normalized) {
            case "etu vasen kulma":
            case "front left angle":
            case "front-left corner":
            case "etu-vasen kulma":
            case "front left":
            case "front-left":
            case "angle avant gauche":
            case "eesmine vasak nurk":
            case "front-left angle":
            case "esquina delantera izquierda":
            case "front left corner":
            case "vordere linke ecke":
                mapped = "Front-left corner";
                break;
            case "rear-right":
            case "rear-right angle":
            case "rear right corner":
            case "rear-right corner":
            case "angle arriere droit":
            case "esquina trasera derecha":
            case "taka oikea kulma":
            case "hintere rechte ecke":
            case "tagumine parem nurk":
            case "rear right angle":
            case "taka-oikea kulma":
            case "rear right":
                mapped = "Rear-right corner";
                break;
            case "front-right angle":
            case "eesmine parem nurk":
            case "etu oikea kulma":
            case "esquina delantera derecha":
            case "angle avant droit":
            case "vordere rechte ecke":
            case "etu-oikea kulma":
            case "front right angle":
            case "front right corner":
            case "front right":
            case "front-right corner":
            case "front-right":
                mapped = "Front-right corner";
                break;
            case "tagaosa":
            case "hinten":
            case "arriere":
            case "pera":
            case "rear":
            case "parte trasera":
                mapped = "Rear";
                break;
            case "right page":
            case "right side":
            case "oikea sivu":
            case "lado derecho":
            case "parem kulg":
            case "cote droit":
            case "rechte seite":
                mapped = "Right side";
                break;
            case "rear-left corner":
            case "rear left angle":
            case "taka vasen kulma":
            case "rear left":
            case "rear-left":
            case "hintere linke ecke":
            case "taka-vasen kulma":
            case "esquina trasera izquierda":
            case "rear-left angle":
            case "rear left corner":
            case "tagumine vasak nurk":
            case "angle arriere gauche":
                mapped = "Rear-left corner";
                break;
            case "esiosa":
            case "parte delantera":
            case "avant":
            case "front":
            case "keula":
            case "vorne":
                mapped = "Front";
                break;
            case "cote gauche":
            case "vasen sivu":
            case "vasak kulg":
            case "lado izquierdo":
            case "linke seite":
            case "left page":
            case "left side":
                mapped = "Left side";
                break;
            case "dach":
            case "roof":
            case "toit":
            case "katto":
            case "katus":
            case "techo":
                mapped = "Roof";
                break;
            default:
                // Unknown phrases are passed to translateToEnglish with the raw text, not the
                // normalized form.
                mapped = translateToEnglish(raw);
                break;
        }
        return mapped;
    }


    /**
     * Returns English text for raw. Blank input gives "", and without an active translator
     * (outside exportPdf) the trimmed input is returned. Otherwise the language is detected and,
     * unless it is undetermined or English, text is translated; any failure or empty result
     * returns the trimmed input. One call can block for up to 6 + 20 + 10 = 36 seconds.
     */
    public String translateToEnglish(String raw) {
        String translated = "";
        String value = raw == null ? "" : raw.trim();
        if (value.isEmpty()) {
            return "";
        }
        TranslationHolder activeTranslator = (TranslationHolder) holder;
        if (activeTranslator == null) {
            return value;
        }
        String cleanVal = value.trim();
        if (cleanVal.isEmpty()) return "";

        try {
            PendingTask languageTask = ((LanguageIdentifierImpl) activeTranslator.identifier).d(cleanVal);
            TimeUnit unit = TimeUnit.SECONDS;
            // Waits at most 6 seconds for the identifier task. A wait that ends in an exception
            // lands in the catches below, and the input is returned.
            String sourceLang = (String) TaskWaiter.await(languageTask, 6L, unit);

            // "und" is the tag for an undetermined language, so no translation is attempted for
            // it.
            if (sourceLang != null && !"und".equalsIgnoreCase(sourceLang)) {
                // A null code means the detected tag has no translator code, and English text
                // needs no translation.
                String lcid = TranslationHolder.languageCode(sourceLang);
                if (lcid != null && !"en".equals(lcid)) {
                    TextTranslator translator = activeTranslator.translatorFor(lcid);
                    DownloadOptions downloadOptions = new DownloadOptions();
                    TranslatorImpl translatorImpl = (TranslatorImpl) translator;

                    // The task built from DownloadOptions is awaited for up to 20 seconds before
                    // the text task, which is then awaited for up to 10.
                    TaskWaiter.await(translatorImpl.d(downloadOptions), 20L, unit);

                    String result = (String) TaskWaiter.await(translatorImpl.s(cleanVal), 10L, unit);
                    if (result != null) {
                        translated = result.trim();
                    }
                    if (!translated.isEmpty()) {
                        return translated;
                    }
                }
            }
        } catch (ExecutionException | InterruptedException | TimeoutException e) {
            // Restores the interrupt flag so that callers can still see the interruption.
            if (e instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        } catch (Exception e) {
        }
        return cleanVal;
    }

    /**
     * Logs the failure through the logger in holder, with different codes for timeouts and other
     * errors, writes a warning, and then in both cases runs the Runnable in secondary.
     */
    public void onFailure(Throwable e) {
        boolean timedOut = e instanceof TimeoutException;
        BillingEventLogger eventLogger = (BillingEventLogger) holder;
        if (timedOut) {
            eventLogger.logError(102, 28, BillingResults.failure);
            BillingLog.warn("BillingClientTesting", "Asynchronous call to Billing Override Service timed out.", e);
        } else {
            eventLogger.logError(95, 28, BillingResults.failure);
            BillingLog.warn("BillingClientTesting", "An error occurred while retrieving billing override.", e);
        }
        ((Runnable) secondary).run();
    }

    /**
     * Builds an array where each TableEntry sits at its own index, which requires mode to be at
     * least the largest index because the array has mode + 1 slots. With mode -1 and an empty map
     * the array is empty. An index above mode throws ArrayIndexOutOfBoundsException, and of two
     * entries with the same index the later one in the map's iteration order remains.
     */
    public IndexedTable buildTable() {
        HashMap map = (HashMap) primary;
        int size = map.size();
        TableEntry[] entries = new TableEntry[size];
        // toArray fills the presized array, whose length equals the map size.
        map.values().toArray(entries);
        TableEntry[] byIndex = new TableEntry[mode + 1];
        for (int i = 0; i < size; i++) {
            TableEntry entry = entries[i];
            byIndex[entry.index] = entry;
        }
        return new IndexedTable(byIndex, map);
    }

    /**
     * Removes the oldest pooled item, since push adds at the front; on an empty deque ArrayDeque
     * throws NoSuchElementException.
     */
    public Object removeLast() {
        synchronized (secondary) {
            return ((ArrayDeque) primary).removeLast();
        }
    }

    /**
     * Adds item as the newest entry, first evicting the oldest when the size has reached the
     * capacity in mode. Example with capacity 2: after A and B the deque is [B, A], and pushing C
     * evicts A and leaves [C, B]. The evicted item is closed only after the lock is released, and
     * only when an owner was given.
     */
    public void push(Object item) throws Exception {
        Object evicted;
        synchronized (secondary) {
            if (((ArrayDeque) primary).size() >= mode) {
                // Calls the synchronized removeLast while already holding the same lock; Java
                // monitors are reentrant, so this does not deadlock.
                evicted = removeLast();
            } else {
                evicted = null;
            }
            ((ArrayDeque) primary).addFirst(item);
        }
        if (holder != null && evicted != null) {
            ((ClosableItem) evicted).close();
        }
    }


    /**
     * Draws the footer line, the brand text, a shortened session id and the page number at fixed
     * positions near the bottom, at y 800 and 814. In preview mode it first draws the watermark.
     */
    public void drawFooter(Canvas canvas, int pageNumber, String sessionId) {
        Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        linePaint.setStrokeWidth(1f);
        linePaint.setColor(COLOR_BORDER);
        Paint footerPaint = createPaint(9f, false, COLOR_MUTED);
        Paint pagePaint = createPaint(9f, true, COLOR_TEXT);

        if (isPreview()) {
            Paint watermarkPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Translucent black, because the watermark is drawn over the page content: every page
            // method calls drawFooter as its last drawing step.
            watermarkPaint.setColor(0x26000000);
            watermarkPaint.setTextSize(54f);
            watermarkPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            watermarkPaint.setTextAlign(Paint.Align.CENTER);

            Paint smallWatermarkPaint = new Paint(watermarkPaint);
            smallWatermarkPaint.setTextSize(34f);

            canvas.save();
            // Rotates by -28 degrees about the page center, so the two centered lines run
            // diagonally through the middle of the page.
            canvas.rotate(-28f, PAGE_W / 2f, PAGE_H / 2f);
            canvas.drawText("PREVIEW ONLY", PAGE_W / 2f, PAGE_H / 2f - 12f, watermarkPaint);
            canvas.drawText("NOT VALID AS EVIDENCE", PAGE_W / 2f, PAGE_H / 2f + 42f, smallWatermarkPaint);
            // restore undoes the rotation, so the footer below is drawn upright.
            canvas.restore();
        }

        canvas.drawLine(MARGIN, 800f, MARGIN + CONTENT_W, 800f, linePaint);
        canvas.drawText("PhotoFlow Inspect", MARGIN, 814f, footerPaint);
        String safeSessionId = sessionId == null ? "" : sessionId;
        // Session ids longer than 32 characters are shortened to the first 14 and last 12 with
        // "..." between, 29 characters in all, so the label fits between the brand text and the
        // page number.
        String label = "Session: " + (safeSessionId.length() > 32 ? safeSessionId.substring(0, 14) + "..." + safeSessionId.substring(safeSessionId.length() - 12) : safeSessionId);
        canvas.drawText(label, 158, 814f, footerPaint);
        // The page number starts at x 595 - 40 - 40 = 515, leaving 40 for the text before the
        // right margin.
        canvas.drawText(ProofResultCodes.concatIntAndString(pageNumber, "Page "), PAGE_W - MARGIN - 40, 814f, pagePaint);
    }

    /**
     * Greedy word wrap by measured width. The text is trimmed and split into paragraphs on
     * newlines, where a blank paragraph yields an empty line, and words are joined with single
     * spaces while the line fits. Blank or null text gives an empty list.
     */
    public static ArrayList<String> wrapText(String text, int maxWidth, Paint paint) {
        ArrayList<String> lines = new ArrayList<>();
        String clean = text == null ? "" : text.trim();
        if (clean.isEmpty()) {
            return lines;
        }
        String[] paragraphs = clean.split("\n");
        for (String paragraph : paragraphs) {
            String trimmed = paragraph.trim();
            if (trimmed.isEmpty()) {
                lines.add("");
                continue;
            }
            String[] words = trimmed.split("\\s+");
            StringBuilder currentLine = new StringBuilder();
            for (String word : words) {
                if (currentLine.length() == 0) {
                    if (paint.measureText(word) <= maxWidth) {
                        currentLine.append(word);
                    } else {
                        // A first word wider than maxWidth is cut into pieces. The pieces before
                        // the one picked by StringUtils.elementFromEnd become full lines, and the
                        // picked piece starts the current line.
                        ArrayList<String> chunks = splitByWidth(word, maxWidth, paint);
                        if (!chunks.isEmpty()) {
                            for (int i = 0; i < chunks.size() - 1; i++) {
                                lines.add(chunks.get(i));
                            }
                            currentLine.append((String) StringUtils.elementFromEnd(1, chunks));
                        }
                    }
                    continue;
                }
                // Words are rejoined with a single space, so runs of spaces or tabs inside a
                // paragraph collapse into one.
                String candidate = currentLine + " " + word;
                if (paint.measureText(candidate) <= maxWidth) {
                    currentLine.setLength(0);
                    currentLine.append(candidate);
                } else {
                    // The full line is flushed before the word starts the next one.
                    lines.add(currentLine.toString());
                    if (paint.measureText(word) <= maxWidth) {
                        currentLine.setLength(0);
                        currentLine.append(word);
                    } else {
                        currentLine.setLength(0);
                        ArrayList<String> chunks = splitByWidth(word, maxWidth, paint);
                        if (!chunks.isEmpty()) {
                            for (int i = 0; i < chunks.size() - 1; i++) {
                                lines.add(chunks.get(i));
                            }
                            currentLine.append((String) StringUtils.elementFromEnd(1, chunks));
                        }
                    }
                }
            }
            if (currentLine.length() > 0) {
                lines.add(currentLine.toString());
            }
        }
        return lines;
    }

    /**
     * Cuts a word into pieces that each fit maxWidth, shrinking each cut one character at a time
     * from the whole remainder. A piece always has at least one character, even one wider than
     * maxWidth, so the loop always advances. Example: if 4 characters fit, a 10-character word
     * yields pieces of 4, 4 and 2.
     */
    public static ArrayList<String> splitByWidth(String word, int maxWidth, Paint paint) {
        ArrayList<String> chunks = new ArrayList<>();
        String remaining = word;
        while (!remaining.isEmpty()) {
            int cut = remaining.length();
            while (cut > 1 && paint.measureText(remaining.substring(0, cut)) > maxWidth) {
                cut--;
            }
            chunks.add(remaining.substring(0, cut));
            remaining = remaining.substring(cut);
        }
        return chunks;
    }

    /**
     * Lays the text out with StaticLayout and draws it with its top at y, not its baseline, then
     * returns y plus the layout height; blank text draws nothing and returns y. The extra spacing
     * per line is the line height minus the text size, for example 18 - 11 = 7 for 11-unit text at
     * line height 18.
     */
    public static int drawWrappedText(Canvas canvas, String text, int x, int y, int maxWidth, Paint paint, int lineHeight) {
        String clean = text == null ? "" : text.trim();
        if (clean.isEmpty()) {
            return y;
        }
        StaticLayout layout = buildLayout(maxWidth, Math.max(0, lineHeight - (int) paint.getTextSize()), paint, clean);
        canvas.save();
        // The translate is confined between save and restore, so later drawing on the canvas keeps
        // its original origin.
        canvas.translate(x, y);
        layout.draw(canvas);
        canvas.restore();
        return y + layout.getHeight();
    }

    /**
     * Uses the same layout as drawWrappedText, but the result is at least lineHeight, and blank
     * text counts as one line rather than zero.
     */
    public static int measureWrappedHeight(int width, int lineHeight, Paint paint, String text) {
        String clean = text == null ? "" : text.trim();
        if (clean.isEmpty()) {
            return lineHeight;
        }
        StaticLayout layout = buildLayout(width, Math.max(0, lineHeight - (int) paint.getTextSize()), paint, clean);
        return Math.max(lineHeight, layout.getHeight());
    }

    /**
     * Copies color, size and typeface into an anti-aliased TextPaint for StaticLayout. The width
     * is kept at least 1, and include-padding is off, so the height covers only the lines plus
     * their spacing.
     */
    public static StaticLayout buildLayout(int width, int spacingAdd, Paint paint, String text) {
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(paint.getColor());
        textPaint.setTextSize(paint.getTextSize());
        textPaint.setTypeface(paint.getTypeface());
        return StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, Math.max(1, width))
                .setAlignment(Layout.Alignment.ALIGN_NORMAL)
                .setIncludePad(false)
                .setLineSpacing(spacingAdd, 1f)
                .build();
    }

    /**
     * Counts required steps and those with at least max(1, min) photos. Example: 5 steps with 3
     * required and 2 of those complete gives "2 / 3 required"; with none required the result is "5
     * sections".
     */
    public static String coverageSummary(SessionManager session) {
        int stepCount = session.getStepCount();
        int required = 0;
        int complete = 0;
        for (int index = 0; index < stepCount; index++) {
            if (!session.isRequired(index)) {
                continue;
            }
            required++;
            if (session.getPhotoCount(index) >= Math.max(1, session.getMinPhotos(index))) {
                complete++;
            }
        }
        if (required <= 0) {
            return stepCount + " sections";
        }
        return complete + " / " + required + " required";
    }

    /**
     * Examples: required with min 2 and max 4 gives "Required (2-4)"; required with min 0 and no
     * finite max gives "Required (min 1)"; optional with no finite max gives "Optional".
     */
    public static String requirementLabel(SessionManager session, int index) {
        boolean required = session.isRequired(index);
        int minPhotos = session.getMinPhotos(index);
        int maxPhotos = session.getMaxPhotos(index);
        if (required) {
            if (maxPhotos > 0 && maxPhotos < Integer.MAX_VALUE) {
                return "Required (" + minPhotos + "-" + maxPhotos + ")";
            }
            return "Required (min " + Math.max(minPhotos, 1) + ")";
        }
        if (maxPhotos > 0 && maxPhotos < Integer.MAX_VALUE) {
            return ProofResultCodes.concatIntAndTwoStrings(maxPhotos, "Optional (0-", ")");
        }
        return "Optional";
    }

    /**
     * Font ascent is negative above the baseline, so its ceiling negated is the distance from a
     * line's top to its baseline; callers add it to a top y to get a drawText baseline.
     */
    public static int lineHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return (int) Math.ceil(-metrics.ascent);
    }

    /**
     * Builds an anti-aliased paint on the default typeface, in bold or normal style.
     */
    public static Paint createPaint(float textSize, boolean bold, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.create(Typeface.DEFAULT, bold ? Typeface.BOLD : Typeface.NORMAL));
        return paint;
    }

    /**
     * Formats in the device's default time zone with Locale.US digits. A new formatter is created
     * on every call because SimpleDateFormat instances are not thread-safe.
     */
    public static String formatTimestamp(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(millis));
    }

    /**
     * Uses base 1024 with one decimal up to MB and two for GB. Examples: 512 gives "512 B", 1536
     * gives "1.5 KB", and 5242880 gives "5.0 MB".
     */
    public static String formatFileSize(long bytes) {
        if (bytes < 1024L) {
            return bytes + " B";
        }
        double kilobytes = bytes / 1024.0;
        if (kilobytes < 1024.0) {
            return String.format(Locale.US, "%.1f KB", kilobytes);
        }
        double megabytes = kilobytes / 1024.0;
        if (megabytes < 1024.0) {
            return String.format(Locale.US, "%.1f MB", megabytes);
        }
        return String.format(Locale.US, "%.2f GB", megabytes / 1024.0);
    }

    /**
     * Id 0 and any lookup failure, such as a missing resource, both give an empty string, so
     * callers can treat empty as "not available".
     */
    public static String resolveString(Context context, int resId) {
        if (resId == 0) {
            return "";
        }
        try {
            return context.getString(resId);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * A title is unusable when it is blank, when it still contains an unformatted %d or %1$d
     * placeholder, or when it contains "needs a title" in any case.
     */
    public static boolean isUsableTitle(String title) {
        String value = title == null ? "" : title.trim();
        if (value.isEmpty()) {
            return false;
        }
        String lower = value.toLowerCase(Locale.US);
        if (value.contains("%1$d") || value.contains("%d")) {
            return false;
        }
        return !lower.contains("needs a title");
    }

    /**
     * True only when the current value is non-empty and equals neither reference after
     * normalization; empty references never count as a match. Example: "Front  Left" against
     * "front left" is not distinct.
     */
    public static boolean isDistinctTitle(String current, String currentLocale, String englishLocale) {
        String normalizedCurrent = normalizeText(current);
        if (normalizedCurrent.isEmpty()) {
            return false;
        }
        String normalizedCurrentLocale = normalizeText(currentLocale);
        String normalizedEnglishLocale = normalizeText(englishLocale);

        boolean matchesCurrentLocale = !normalizedCurrentLocale.isEmpty()
                && normalizedCurrent.equals(normalizedCurrentLocale);
        boolean matchesEnglishLocale = !normalizedEnglishLocale.isEmpty()
                && normalizedCurrent.equals(normalizedEnglishLocale);

        return !matchesCurrentLocale
                && !matchesEnglishLocale;
    }

    /**
     * Lowercases in Locale.US and collapses runs of whitespace to one space, so comparisons ignore
     * case and spacing.
     */
    public static String normalizeText(String value) {
        String trimmed = value == null ? "" : value.trim();
        return trimmed.toLowerCase(Locale.US).replaceAll("\\s+", " ");
    }

    /**
     * Returns the catalog entry only for a non-empty template id whose source is built_in,
     * ignoring case; a lookup that throws gives null, just like a custom template.
     */
    public static ProofCameraConfig getTemplateInfo(SessionManager session) {
        String rawTemplateId = session.getTemplateId();
        String templateId = (rawTemplateId == null ? "" : rawTemplateId).trim();
        String templateSource;
        synchronized (session) {
            session.checkSessionReady();
            templateSource = session.templateSource != null ? session.templateSource : "";
        }
        templateSource = templateSource.trim();
        if (!templateId.isEmpty() && "built_in".equalsIgnoreCase(templateSource)) {
            try {
                return TemplateCatalog.findTemplate(templateId);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    /**
     * Decodes a photo downsampled and in RGB_565, applies its EXIF orientation, scales it so the
     * longest edge is at most targetMax, and re-encodes it as JPEG at spec.quality when it was
     * large. Any exception or out-of-memory error recycles the intermediates and returns null, and
     * the caller then retries at a smaller size.
     */
    public static Bitmap decodeSampled(File file, PhotoSpec spec, int targetMax) {
        Bitmap decoded = null;
        Bitmap scaled = null;
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            // The first pass reads only the dimensions; no pixels are allocated.
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            int originalWidth = bounds.outWidth;
            int originalHeight = bounds.outHeight;

            if (originalWidth <= 0 || originalHeight <= 0) {
                return null;
            }

            int max = Math.max(1, targetMax);
            int largest = Math.max(originalWidth, originalHeight);
            int sample = 1;
            // The sample size doubles while the largest edge would still exceed max, up to 64.
            // Example: a 4000-pixel edge with max 1400 gives 4000, then 2000 at sample 2, then
            // 1000 at sample 4, so the sample is 4.
            while (largest / sample > max && sample < 64) {
                sample *= 2;
            }
            sample = Math.max(1, sample);

            BitmapFactory.Options opts = new BitmapFactory.Options();
            // RGB_565 uses 2 bytes per pixel instead of the 4 of ARGB_8888 and has no alpha
            // channel.
            opts.inPreferredConfig = Bitmap.Config.RGB_565;
            opts.inDither = true;
            opts.inSampleSize = sample;

            decoded = BitmapFactory.decodeFile(file.getAbsolutePath(), opts);

            if (decoded == null) return null;

            // A failed EXIF rotation keeps the decoded bitmap as it is.
            try {
                decoded = ImageUtils.applyOrientation(new ExifStreamReader(file.getAbsolutePath()).readAttribute(1, "Orientation"), decoded);
            } catch (Exception | OutOfMemoryError ignored) {
            }

            // Brings the longest edge down to targetMax exactly, since power-of-two sampling only
            // gets near it.
            scaled = scaleBitmap(targetMax, decoded);

            if (scaled != decoded) {
                if (!decoded.isRecycled()) {
                    decoded.recycle();
                }
            }
            // Cleared so the error handlers below never recycle a bitmap that is already recycled
            // or that is still held as scaled.
            decoded = null;

            // Re-encoding is needed when the image was downsampled or is larger than targetMax, or
            // when the file exceeds 768 KB (786,432 bytes).
            boolean needsCompression = sample > 1
                    || Math.max(originalWidth, originalHeight) > targetMax
                    || file.length() > 768 * 1024;

            if (needsCompression) {
                ProofCameraDispatcher2 jpegResult = compressJpeg(spec.quality, scaled);
                Bitmap compressedBmp = (Bitmap) jpegResult.target;

                // If the JPEG round-trip fails, the scaled bitmap is kept unchanged.
                if (compressedBmp != null) {
                    if (!scaled.isRecycled()) {
                        scaled.recycle();
                    }
                    scaled = compressedBmp;
                }
            }

            return scaled;

        } catch (OutOfMemoryError oom) {
            if (decoded != null && !decoded.isRecycled()) decoded.recycle();
            if (scaled != null && !scaled.isRecycled()) scaled.recycle();
            return null;
        } catch (Exception e) {
            if (decoded != null && !decoded.isRecycled()) decoded.recycle();
            if (scaled != null && !scaled.isRecycled()) scaled.recycle();
            return null;
        }
    }

    /**
     * Example: 3000 by 2000 with maxEdge 1400 scales by 0.4667 to 1400 by 933. When no scaling is
     * needed the same instance is returned, and decodeSampled compares by identity before
     * recycling.
     */
    public static Bitmap scaleBitmap(int maxEdge, Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int longest = Math.max(width, height);

        if (longest > maxEdge && longest > 0) {
            float scale = maxEdge / (float) longest;

            int newWidth = Math.max(1, Math.round(width * scale));
            int newHeight = Math.max(1, Math.round(height * scale));

            bitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
        }

        return bitmap;
    }

    /**
     * Encodes the bitmap as JPEG bytes at quality and decodes them back as RGB_565, so the
     * returned bitmap shows the JPEG's compression. The result carries both the bitmap and the
     * bytes; both are null when encoding fails, and a failed decode gives a null bitmap with the
     * bytes.
     */
    public static ProofCameraDispatcher2 compressJpeg(int quality, Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        boolean ok = bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
        if (!ok) {
            return new ProofCameraDispatcher2(null, null);
        }

        byte[] bytes = out.toByteArray();

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        options.inDither = true;

        Bitmap result = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);

        return new ProofCameraDispatcher2(result, bytes);
    }

    /**
     * A built-in template uses its English resource title. Otherwise the stored template name is
     * used trimmed, or "Standard Inspection" when it is blank, so the result is never empty.
     */
    public String templateName(SessionManager session) {
        ProofCameraConfig info = getTemplateInfo(session);
        if (info != null) {
            String resolved = resolveString((Context) secondary, info.titleResId);
            if (!resolved.isEmpty()) {
                return resolved;
            }
        }
        String oldName = session.getTemplateName();
        oldName = oldName == null ? "" : oldName.trim();
        return oldName.isEmpty() ? "Standard Inspection" : oldName;
    }


    /**
     * Builds audio encoder parameters. The bitrate comes from BitrateHelper.computeBitrate using
     * the config's sample rate and channel count and the source's allowed bitrate range; the MIME
     * type comes from primary and the index from mode.
     */
    @Override
    public Object get() {
        AudioConfigSource configSource = (AudioConfigSource) secondary;
        Range<Integer> bitrateRange = configSource.bitrateRange;

        Log3.log("AudioEncCfgDefaultRslvr", "Using fallback AUDIO bitrate");

        AudioEncoderConfig audioConfig = (AudioEncoderConfig) holder;
        int bitrate = BitrateHelper.computeBitrate(
                156000,
                audioConfig.sampleRate,
                2,
                audioConfig.channelCount,
                48000,
                bitrateRange
        );

        AudioEncoderParams params = new AudioEncoderParams(1);
        // index is reset to -1 and then overwritten by mode, so mode is what ends up in the
        // parameters.
        params.index = -1;
        params.mimeType = (String) primary;
        params.index = mode;
        params.timeBase = TimeSource.UPTIME;
        params.sampleRate = audioConfig.sampleRate;
        params.encodingType = audioConfig.encodingType;
        params.channelCount = audioConfig.channelCount;
        params.bitrate = bitrate;
        return params.build();
    }


    /**
     * A4 size in PDF points at 72 per inch. CONTENT_W is 595 - 2 * 40 = 515, the width used for
     * full-width text and cards.
     */
    private static final int PAGE_W = 595;
    private static final int PAGE_H = 842;
    private static final int MARGIN = 40;
    private static final int CONTENT_W = PAGE_W - MARGIN * 2;
    /**
     * ARGB colors shared by all pages, each fully opaque.
     */
    private static final int COLOR_TEXT = 0xFF111111;
    private static final int COLOR_TEXT_SOFT = 0xFF1E1E1E;
    private static final int COLOR_BORDER = 0xFFD9D9D9;
    private static final int COLOR_CARD = 0xFFFFFFFF;
    private static final int COLOR_SOFT = 0xFFF6F6F6;
    private static final int COLOR_MUTED = 0xFF666666;
}
