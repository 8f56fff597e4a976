/*
 * Runs one RecyclerView-style adapter for three screens, picked by the mode set in each
 * constructor: 0 shows preview pages of image files, 1 shows rows of the proof camera gallery, and
 * 2 shows saved session history entries. The host and source fields hold different objects in each
 * mode, so every override switches on mode and casts them back before use. createViewHolder builds
 * an empty row view and bindViewHolder fills it from items at the given position.
 * recycleViewHolder clears state that belongs to the mode, and releaseResources closes the preview
 * loader in mode 0. Items is a raw list whose element type also depends on mode.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.history.SessionHistoryActivity;
import com.velretor.photoflowinspector.ui.preview.PhotoPreviewActivity;
import com.velretor.photoflowinspector.ui.preview.ZoomableImageView;
import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

public final class PanelAdapter extends BaseRecyclerAdapter {
    /**
     * Selects the branch taken in every override: 0 for preview pages, 1 for proof camera gallery
     * rows, 2 and anything else for session history. It is final and set once by each constructor,
     * so a given adapter never changes screens.
     */
    public final int mode;
    /**
     * Collaborator for each mode: a PreviewHelper image loader in mode 0, the ProofCameraHolder in
     * mode 1, and the SessionHistoryActivity that resolves export status in mode 2.
     */
    public final Object source;

    /**
     * Backing data, cast per mode: File in mode 0, GalleryRow in mode 1 (starts as an empty list),
     * SavedSession in mode 2. Constructors store the passed list by reference.
     */
    public List items;
    /**
     * Host for each mode: the LayoutInflater for page layouts in mode 0, the ProofCameraActivity
     * used as Context for new row layouts in mode 1, and the SessionHistoryActivity that receives
     * row clicks in mode 2.
     */
    public final Object host;

    /**
     * Mode 0 creates its own PreviewHelper, which releaseResources closes later, plus an inflater
     * from the activity for the item_preview_page layout.
     */
    public PanelAdapter(PhotoPreviewActivity activity, ArrayList pages) {
        this.mode = 0;
        this.source = new PreviewHelper();
        this.host = LayoutInflater.from(activity);
        this.items = pages;
    }

    /**
     * Mode 1 starts with no rows and turns on stable IDs, so the list matches rows by
     * GalleryRow.rowId across updates.
     */
    public PanelAdapter(ProofCameraActivity activity, ProofCameraHolder ch) {
        this.mode = 1;
        this.items = Collections.emptyList();
        this.host = activity;
        this.source = ch;
        // Stable IDs may only be switched while no observer is registered. With observers present,
        // ErrorHelper reports the illegal state and the throw that follows ends the constructor
        // either way, so hasStableIds is then never set.
        if (this.observable.hasObservers()) {
            ErrorHelper.throwIllegalState("Cannot change whether this adapter has stable IDs while the adapter has registered observers.");
            throw null;
        }
        this.hasStableIds = true;
    }

    /**
     * The same activity may be passed twice: once as the click listener stored in host and once as
     * the export status source stored in source.
     */
    public PanelAdapter(ArrayList sessions, SessionHistoryActivity listener, SessionHistoryActivity statusSource) {
        this.mode = 2;
        this.items = sessions;
        this.host = listener;
        this.source = statusSource;
    }

    @Override
    public final int getItemCount() {
        switch (this.mode) {
            case 0:
                return this.items.size();
            case 1:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public long getItemId(int i) {
        switch (this.mode) {
            case 1:
                return ((GalleryRow) this.items.get(i)).rowId;
            default:
                return super.getItemId(i);
        }
    }

    @Override
    public int getItemViewType(int i) {
        switch (this.mode) {
            case 1:
                return ((GalleryRow) this.items.get(i)).type;
            default:
                return super.getItemViewType(i);
        }
    }

    @Override
    public final void bindViewHolder(RecyclerHolder h, int idx) {
        int mode = this.mode;
        final Object source = this.source;
        switch (mode) {
            case 0: {
                PreviewPageHolder vh = (PreviewPageHolder) h;
                File file = (File) this.items.get(idx);
                ZoomableImageView iv = vh.imageView;
                // Queues ViewTask 29 on the image view's message queue, so it runs after this bind
                // returns rather than inline.
                iv.post(new ViewTask(29, iv));
                PreviewHelper loader = (PreviewHelper) source;
                // Requests the file at the size reported by PreviewHelper.viewWidth and viewHeight
                // for the same view. The remaining arguments are 0 and null here.
                loader.loadImage(iv, file, PreviewHelper.viewWidth(iv), PreviewHelper.viewHeight(iv), 0, null, null);
                return;
            }
            case 1: {
                ProofRowHolder vh2 = (ProofRowHolder) h;
                ProofCameraHolder holder = (ProofCameraHolder) source;
                GalleryRow row = (GalleryRow) this.items.get(idx);
                LinearLayout container = vh2.container;
                // Holders are reused across row types, so children left from an earlier bind are
                // removed before the row is built again.
                container.removeAllViews();
                int rowType = row.type;
                // Type 1 is a section label. A type 1 row with a null title matches none of the
                // branches below and is left empty.
                if (rowType == 1 && row.title != null) {
                    boolean noTop = row.noTopMargin;
                    ProofCameraActivity act = holder.activity;
                    PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                    TextView labelView = new TextView(act);
                    labelView.setText(row.title);
                    labelView.setTextAppearance(R.style.TextAppearance_Material3_LabelMedium);
                    labelView.setTextColor(ColorResolver.getColor(act, R.color.pf_on_surface_variant));
                    // Style 1 is Typeface.BOLD, applied on top of the typeface the text appearance
                    // already set.
                    labelView.setTypeface(labelView.getTypeface(), 1);
                    labelView.setAlpha(0.92F);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
                    // The row can ask for noTopMargin so its label sits flush. Other labels get
                    // 12dp above, and every label gets 8dp below, converted to pixels by toDp.
                    int topMargin = noTop ? 0 : act.toDp(12);
                    params.setMargins(0, topMargin, 0, act.toDp(8));
                    labelView.setLayoutParams(params);
                    container.addView(labelView);
                    return;
                }
                // Type 2 holds a list of GalleryEntry values. Each entry carries a single media
                // item, a group, or neither.
                if (rowType == 2) {
                    List entries = row.entries;
                    ProofCameraActivity act = holder.activity;
                    PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                    if (!"proofcamera".equalsIgnoreCase("proofcamera".toLowerCase())) {
                        GalleryLayoutHelper helper = act.getCaptureController();
                        SelectionState state = (SelectionState) helper.selection;
                        ProofCameraCallback cb = (ProofCameraCallback) helper.callback;

                        ProofCameraActivity galleryActivity = (ProofCameraActivity) helper.activity;
                        GridLayout grid = new GridLayout(galleryActivity);
                        float density = galleryActivity.getResources().getDisplayMetrics().density;
                        ProofCameraActivity measureActivity = ((ActivityHolder) helper.holder).activity;
                        View rootView = measureActivity.rootView;

                        // Column count follows the usable width in dp
                        int rootW;
                        // Uses the laid-out root width when there is one. Before the first layout
                        // getWidth returns 0, so the display width in pixels is used instead.
                        if (rootView != null && rootView.getWidth() > 0) {
                            rootW = measureActivity.rootView.getWidth();
                        } else {
                            rootW = measureActivity.getResources().getDisplayMetrics().widthPixels;
                        }
                        // Subtracts the gallery container's left and right padding and clamps at
                        // 0, then divides by density to get dp.
                        int innerW = Math.max(0, rootW - measureActivity.galleryContainer.getPaddingLeft() - measureActivity.galleryContainer.getPaddingRight());
                        int availW = (int) ((float) innerW / density);

                        // Example: a 1080 px root with 48 px of padding at density 2.75 gives 1032
                        // / 2.75 = 375 dp, which is in the 340 to 559 band, so 4 columns. Below
                        // 340 dp gives 3 columns and 560 dp or more gives 5.
                        int cols = availW >= 560 ? 5 : (availW >= 340 ? 4 : 3);
                        grid.setColumnCount(cols);
                        grid.setUseDefaultMargins(false);
                        grid.setClipToPadding(false);
                        LinearLayout.LayoutParams gp = new LinearLayout.LayoutParams(-1, -2);
                        gp.setMargins(0, 0, 0, helper.dp(12));
                        grid.setLayoutParams(gp);

                        // The width is read again in pixels for cell sizing, with the same
                        // fallback to the display width.
                        View rootView2 = measureActivity.rootView;
                        int rootW2;
                        if (rootView2 != null && rootView2.getWidth() > 0) {
                            rootW2 = measureActivity.rootView.getWidth();
                        } else {
                            rootW2 = measureActivity.getResources().getDisplayMetrics().widthPixels;
                        }
                        int innerW2 = Math.max(0, rootW2 - measureActivity.galleryContainer.getPaddingLeft() - measureActivity.galleryContainer.getPaddingRight());
                        int val = helper.gap() * cols;
                        // The cell side is the inner width minus one gap per column, split evenly,
                        // and never below 72dp. Example: 1032 px, 4 columns and gap() returning 8
                        // give (1032 - 32) / 4 = 250 px.
                        int cellSize = Math.max(helper.dp(72), (innerW2 - val) / cols);

                        for (GalleryEntry entry : (List<GalleryEntry>) entries) {
                            MediaItem item = entry.item;
                            FrameLayout cell;
                            // An entry with an item becomes one square cell. An entry with only a
                            // group becomes a wider group tile. An entry with neither leaves cell
                            // null and adds nothing.
                            if (item != null) {
                                String id = item.id;
                                // Selection is looked up by item id in the shared SelectionState
                                // set, so the cell shows selection as it stood at this bind.
                                boolean sel = ((LinkedHashSet) state.selectedIds).contains(id);
                                cell = helper.createCell(cellSize, cellSize, 1, true);
                                cell.setSelected(sel);
                                // The checkbox further down builds the same PhotoClickListener
                                // with 1 instead of 0, so the listener gets a different argument
                                // for a cell tap and for a checkbox tap.
                                cell.setOnClickListener(new PhotoClickListener(helper, item, 0));
                                cell.setOnLongClickListener(new PhotoLongClickListener(helper, item, 1));
                                View content;
                                // PDFs get a text tile that fills the cell instead of an image
                                // preview. Gravity 17 centres the text, and size unit 2 sets the
                                // 28 in scaled pixels.
                                if (item.isPdf()) {
                                    TextView textView = new TextView(galleryActivity);
                                    content = textView;
                                    textView.setText(R.string.proof_pdf_detail_title);
                                    textView.setGravity(17);
                                    textView.setTextColor(ColorResolver.getColor(galleryActivity, R.color.pf_on_surface));
                                    textView.setTextSize(2, 28.0F);
                                    textView.setTypeface(textView.getTypeface(), 1);
                                    content.setBackgroundColor(ColorResolver.getColor(galleryActivity, R.color.pf_gallery_card));
                                    content.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
                                } else {
                                    content = helper.createPhotoView(item.file);
                                }

                                // Children stack in the order they are added, so later views draw
                                // on top: content, bottom shade, name label, type badge, selection
                                // overlay, border, protected check, checkbox.
                                cell.addView(content);
                                View shade = new View(galleryActivity);
                                // A 34dp gradient at the bottom (gravity 80) fades from
                                // transparent to dark behind the white label so the text stays
                                // readable over light photos.
                                FrameLayout.LayoutParams shadeParams = new FrameLayout.LayoutParams(-1, helper.dp(34));
                                shadeParams.gravity = 80;
                                shade.setLayoutParams(shadeParams);
                                shade.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.TRANSPARENT, Color.argb(150, 0, 0, 0)}));
                                cell.addView(shade);
                                String label;
                                // Only a PDF with a display name shows that name. Every other
                                // item, including a PDF with a null display name, shows its id.
                                if (!item.isPdf() || (label = item.displayName) == null) {
                                    label = id;
                                }
                                TextView labelView = new TextView(galleryActivity);
                                labelView.setText(label);
                                labelView.setTextAppearance(R.style.TextAppearance_Material3_LabelSmall);
                                labelView.setTextColor(Color.WHITE);
                                labelView.setTypeface(labelView.getTypeface(), 1);
                                labelView.setSingleLine(true);
                                labelView.setEllipsize(TextUtils.TruncateAt.END);
                                labelView.setShadowLayer(2.0F, 0.0F, 1.0F, Color.argb(150, 0, 0, 0));
                                FrameLayout.LayoutParams labelParams = new FrameLayout.LayoutParams(-1, -2);
                                labelParams.gravity = 80;
                                labelParams.setMargins(helper.dp(7), 0, helper.dp(7), helper.dp(7));
                                labelView.setLayoutParams(labelParams);
                                labelView.setPadding(helper.dp(6), helper.dp(2), helper.dp(6), helper.dp(2));
                                GradientDrawable labelBg = new GradientDrawable();
                                labelBg.setColor(Color.argb(96, 0, 0, 0));
                                // A radius of dp(999) is larger than half the label height, which
                                // rounds both ends into a pill.
                                labelBg.setCornerRadius((float) helper.dp(999));
                                labelView.setBackground(labelBg);
                                cell.addView(labelView);
                                // Videos get the video badge and PDFs the PDF badge. Other items
                                // get no badge.
                                if (item.isVideo()) {
                                    cell.addView(helper.videoBadge());
                                } else if (item.isPdf()) {
                                    cell.addView(helper.pdfBadge());
                                }

                                if (sel) {
                                    cell.addView(helper.createSelectedOverlay(12));
                                }

                                // createCell may return a ProofThumbnailView. Only cells of
                                // another type get this extra 12dp border.
                                if (!(cell instanceof ProofThumbnailView)) {
                                    cell.addView(helper.createBorder(12, Color.argb(128, 255, 255, 255)));
                                }

                                // Every item cell gets a 20dp round protected check in the top end
                                // corner (gravity 8388661 is top and end), inset 6dp. Its content
                                // description comes from localize, with a built-in default text.
                                ImageView check = new ImageView(galleryActivity);
                                check.setPadding(helper.dp(4), helper.dp(4), helper.dp(4), helper.dp(4));
                                check.setImageResource(R.drawable.ic_check_16);
                                check.setColorFilter(ColorResolver.getColor(galleryActivity, R.color.pf_success));
                                check.setContentDescription(cb.localize("proof_camera_integrity_short", "Protected"));
                                GradientDrawable gd = new GradientDrawable();
                                gd.setShape(1);
                                gd.setColor(Color.argb(232, 238, 250, 242));
                                check.setBackground(gd);
                                FrameLayout.LayoutParams cp = new FrameLayout.LayoutParams(helper.dp(20), helper.dp(20));
                                cp.gravity = 8388661;
                                cp.setMargins(0, helper.dp(6), helper.dp(6), 0);
                                check.setLayoutParams(cp);
                                cell.addView(check);
                                ImageView cb2 = helper.createCheckBox(sel);
                                // The checkbox is added to every cell but shown only while
                                // editing. GONE keeps it out of layout the rest of the time.
                                cb2.setVisibility(state.editing ? View.VISIBLE : View.GONE);
                                cb2.setOnClickListener(new PhotoClickListener(helper, item, 1));
                                cell.addView(cb2);
                            } else {
                                ItemSelection grp = entry.group;
                                if (grp != null) {
                                    // A group tile spans up to two columns, limited by the column
                                    // count.
                                    int span = Math.min(2, cols);
                                    boolean grpSel = state.isGroupSelected(grp);
                                    List<MediaItem> groupItems = grp.items;
                                    int gap = helper.gap();
                                    // Tile width covers span cells plus the gaps between them.
                                    // Example: span 2, cellSize 250 and gap 8 give 1 * 8 + 500 =
                                    // 508.
                                    int gw = Math.max(0, span - 1) * gap + cellSize * span;
                                    int captionH = helper.dp(52);
                                    int previewH = cellSize - helper.dp(20);
                                    // Height stacks the preview area (cellSize minus 20dp), the
                                    // 52dp caption and 4dp of spacing.
                                    cell = helper.createCell(gw, helper.dp(4) + (previewH + captionH), span, false);
                                    GradientDrawable tileBg = new GradientDrawable();
                                    // A selected group switches the fill to the selected card
                                    // colour and the stroke to the primary colour.
                                    tileBg.setColor(ColorResolver.getColor(galleryActivity, grpSel ? R.color.pf_gallery_card_selected : R.color.pf_gallery_group_tile));
                                    tileBg.setCornerRadius((float) helper.dp(14));
                                    tileBg.setStroke(helper.dp(1), ColorResolver.getColor(galleryActivity, grpSel ? R.color.pf_primary : R.color.pf_gallery_group_tile_stroke));
                                    cell.setBackground(tileBg);
                                    cell.setPadding(helper.dp(3), helper.dp(3), helper.dp(3), helper.dp(3));
                                    cell.setElevation(0.0F);
                                    cell.setClipToOutline(true);

                                    // GroupClickListener is built with 0 for the tile, 2 for the
                                    // rename button and 1 for the checkbox, all for the same
                                    // group.
                                    cell.setOnClickListener(new GroupClickListener(helper, grp, 0));
                                    cell.setOnLongClickListener(new PhotoLongClickListener(helper, grp, 0));
                                    FrameLayout pv = new FrameLayout(galleryActivity);
                                    FrameLayout.LayoutParams pvParams = new FrameLayout.LayoutParams(-1, previewH);
                                    // The bottom margin reserves the caption height plus 5dp, so
                                    // the preview stack ends above the caption bar.
                                    pvParams.setMargins(helper.dp(3), helper.dp(3), helper.dp(3), helper.dp(5) + captionH);
                                    pv.setLayoutParams(pvParams);
                                    // Clipping is off so the offset, elevated sheets are not cut
                                    // at the frame edge.
                                    pv.setClipChildren(false);
                                    pv.setClipToPadding(false);

                                    // At most three items are previewed. An empty group gives
                                    // preview 0 and last -1, so both stacking loops are skipped.
                                    int preview = Math.min(3, groupItems.size());
                                    int last = preview - 1;

                                    // Stacked sheets drawn behind the preview thumbnails
                                    for (int layer = last; layer >= 0; layer--) {
                                        // Layer k is inset 4k dp from the top and start and 2(last
                                        // - k) dp from the end. Example with three items: layer 2
                                        // gets an 8dp inset and 0 at the end, while layer 0 gets
                                        // no inset and 4dp at the end.
                                        View sheet = new View(galleryActivity);
                                        int inset = helper.dp(layer * 4);
                                        FrameLayout.LayoutParams sheetParams = new FrameLayout.LayoutParams(-1, previewH - inset);
                                        sheetParams.setMargins(inset, inset, helper.dp((last - layer) * 2), 0);
                                        sheet.setLayoutParams(sheetParams);
                                        sheet.setBackground(helper.createRoundedBackground(layer == 0 ? ColorResolver.getColor(galleryActivity, R.color.pf_gallery_card) : ColorResolver.getColor(galleryActivity, R.color.pf_gallery_chip_neutral), 12, Color.argb(78, 198, 209, 226)));
                                        // Elevation is preview - layer - 1, which gives 2, 1, 0
                                        // for layers 0, 1, 2 of a three-item group, so the front
                                        // sheet stays above the others whatever the order they
                                        // were added in.
                                        int elev = Math.max(0, preview - layer - 1);
                                        sheet.setElevation((float) helper.dp(elev));
                                        sheet.setClipToOutline(true);
                                        pv.addView(sheet);
                                    }

                                    // Thumbnails reuse the sheets' insets and sit one step higher
                                    // in elevation (preview - layer), so each thumbnail draws over
                                    // its own sheet.
                                    for (int layer = last; layer >= 0; layer--) {
                                        // Layer k reads group item k, so the group's first item
                                        // becomes the front thumbnail.
                                        MediaItem previewItem = groupItems.get(layer);
                                        File previewFile = previewItem.file;
                                        FrameLayout thumb;
                                        // ProofThumbnailView takes the 12dp corner radius itself.
                                        // The other path builds the rounded background, clipping
                                        // and border by hand.
                                        if ("proofcamera".equalsIgnoreCase("proofcamera".toLowerCase())) {
                                            thumb = new ProofThumbnailView(galleryActivity, helper.dp(12));
                                            thumb.addView(helper.createPhotoView(previewFile));
                                        } else {
                                            thumb = new FrameLayout(galleryActivity);
                                            thumb.setBackground(helper.createRoundedBackground(Color.rgb(17, 19, 24), 12, Color.argb(176, 255, 255, 255)));
                                            thumb.setClipToOutline(true);
                                            thumb.addView(helper.createPhotoView(previewFile));
                                            thumb.addView(helper.createBorder(12, Color.argb(140, 255, 255, 255)));
                                        }

                                        if (previewItem.isPdf()) {
                                            thumb.addView(helper.pdfBadge());
                                        }

                                        int inset = helper.dp(layer * 4);
                                        FrameLayout.LayoutParams sp = new FrameLayout.LayoutParams(-1, previewH - inset);
                                        sp.setMargins(inset, inset, helper.dp((last - layer) * 2), 0);
                                        thumb.setLayoutParams(sp);
                                        thumb.setElevation((float) helper.dp(preview - layer));
                                        pv.addView(thumb);
                                    }

                                    cell.addView(pv);
                                    // A small "Group" chip in the top start corner marks the tile.
                                    // Gravity 8388659 is top and start.
                                    TextView tagView = new TextView(galleryActivity);
                                    tagView.setText(cb.localize("proof_camera_group_tile_label", "Group"));
                                    tagView.setTextAppearance(R.style.TextAppearance_Material3_LabelSmall);
                                    tagView.setTextSize(2, 10.0F);
                                    tagView.setTextColor(ColorResolver.getColor(galleryActivity, R.color.pf_on_surface_variant));
                                    tagView.setTypeface(tagView.getTypeface(), 1);
                                    tagView.setSingleLine(true);
                                    Drawable icon = DrawableLoader.load(galleryActivity, R.drawable.ic_layers_24);
                                    if (icon != null) {
                                        // mutate gives this drawable its own state, so the tint
                                        // does not spread to other users of the same resource.
                                        icon = icon.mutate();
                                        icon.setTint(ColorResolver.getColor(galleryActivity, R.color.pf_on_surface_variant));
                                        icon.setBounds(0, 0, helper.dp(15), helper.dp(15));
                                        // setCompoundDrawables uses the bounds as they are set,
                                        // which is why 15dp bounds are given first.
                                        tagView.setCompoundDrawables(icon, null, null, null);
                                    }

                                    tagView.setCompoundDrawablePadding(helper.dp(2));
                                    tagView.setPadding(helper.dp(6), helper.dp(1), helper.dp(7), helper.dp(2));
                                    GradientDrawable tagBg = new GradientDrawable();
                                    tagBg.setColor(ColorResolver.getColor(galleryActivity, R.color.pf_gallery_group_label));
                                    tagBg.setCornerRadius((float) helper.dp(999));
                                    tagBg.setStroke(helper.dp(1), ColorResolver.getColor(galleryActivity, R.color.pf_gallery_group_label_stroke));
                                    tagView.setBackground(tagBg);

                                    FrameLayout.LayoutParams label = new FrameLayout.LayoutParams(-2, -2);
                                    label.gravity = 8388659;
                                    label.setMargins(helper.dp(6), helper.dp(6), 0, 0);
                                    tagView.setLayoutParams(label);
                                    cell.addView(tagView);
                                    LinearLayout caption = new LinearLayout(galleryActivity);
                                    // Orientation 0 is horizontal and gravity 16 centres children
                                    // vertically, placing the text column beside the optional
                                    // rename button.
                                    caption.setOrientation(0);
                                    caption.setGravity(16);
                                    caption.setPadding(helper.dp(9), 0, helper.dp(4), 0);
                                    FrameLayout.LayoutParams bp2 = new FrameLayout.LayoutParams(-1, captionH);
                                    bp2.gravity = 80;
                                    bp2.setMargins(helper.dp(3), 0, helper.dp(3), helper.dp(3));
                                    caption.setLayoutParams(bp2);
                                    GradientDrawable captionBg = new GradientDrawable();
                                    captionBg.setColor(ColorResolver.getColor(galleryActivity, R.color.pf_gallery_group_caption));
                                    captionBg.setCornerRadius((float) helper.dp(11));
                                    captionBg.setStroke(helper.dp(1), ColorResolver.getColor(galleryActivity, R.color.pf_gallery_group_caption_stroke));
                                    caption.setBackground(captionBg);

                                    LinearLayout info = new LinearLayout(galleryActivity);
                                    info.setOrientation(1);
                                    info.setGravity(16);
                                    // Zero width with weight 1 lets the text column take all the
                                    // width the rename button leaves.
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, -1, 1.0F);
                                    info.setLayoutParams(lp);
                                    TextView nameView = new TextView(galleryActivity);
                                    nameView.setText(grp.name);
                                    nameView.setTextAppearance(R.style.TextAppearance_Material3_LabelMedium);
                                    nameView.setTextColor(ColorResolver.getColor(galleryActivity, R.color.pf_on_surface));
                                    nameView.setTypeface(nameView.getTypeface(), 1);
                                    nameView.setSingleLine(true);
                                    TextUtils.TruncateAt at = TextUtils.TruncateAt.END;
                                    nameView.setEllipsize(at);
                                    info.addView(nameView);
                                    TextView countView = new TextView(galleryActivity);
                                    // getQuantityString picks the plural form from the item count
                                    // and formats the same count into it.
                                    countView.setText(galleryActivity.getResources().getQuantityString(R.plurals.proof_camera_group_count, groupItems.size(), Integer.valueOf(groupItems.size())));
                                    countView.setTextAppearance(R.style.TextAppearance_Material3_LabelSmall);
                                    countView.setTextColor(ColorResolver.getColor(galleryActivity, R.color.pf_on_surface_variant));
                                    countView.setSingleLine(true);
                                    countView.setEllipsize(at);
                                    info.addView(countView);
                                    // CaptionUtils.build receives the localized protected label, a
                                    // short time format (style 3 is DateFormat.SHORT) and the
                                    // no-location text, and returns the caption's two lines.
                                    GroupCaption captionParts = CaptionUtils.build(grp, cb.localize("proof_camera_integrity_short", "Protected"), DateFormat.getTimeInstance(3, Locale.getDefault()), cb.localize("proof_camera_location_not_available", "Location not available"));
                                    ArrayList parts = new ArrayList();
                                    // firstLine is trimmed directly, so build must not return it
                                    // as null. secondLine is null-checked below. A blank line is
                                    // dropped from parts in either case.
                                    String firstLine = captionParts.firstLine.trim();
                                    if (firstLine.isEmpty()) {
                                        firstLine = null;
                                    }

                                    if (firstLine != null) {
                                        parts.add(firstLine);
                                    }

                                    String rawSecond = captionParts.secondLine;
                                    String secondLine;
                                    if (rawSecond == null || (secondLine = rawSecond.trim()).isEmpty()) {
                                        secondLine = null;
                                    }

                                    if (secondLine != null) {
                                        parts.add(secondLine);
                                    }

                                    // The meta row is added only when join returns non-empty text.
                                    String metaLine = CaptionUtils.join(parts);
                                    if (!metaLine.isEmpty()) {
                                        TextView metaView = new TextView(galleryActivity);
                                        metaView.setText(metaLine);
                                        metaView.setTextAppearance(R.style.TextAppearance_Material3_LabelSmall);
                                        metaView.setTextColor(ColorResolver.getColor(galleryActivity, R.color.pf_on_surface_variant));
                                        metaView.setSingleLine(true);
                                        metaView.setEllipsize(at);
                                        info.addView(metaView);
                                    }

                                    caption.addView(info);
                                    // The rename button shows only outside editing mode and the
                                    // checkbox only inside it, so the two never appear together.
                                    if (!state.editing) {
                                        ImageButton editButton = new ImageButton(galleryActivity);
                                        LinearLayout.LayoutParams bp = new LinearLayout.LayoutParams(helper.dp(22), helper.dp(22));
                                        bp.gravity = 16;
                                        bp.setMargins(helper.dp(3), 0, 0, 0);
                                        editButton.setLayoutParams(bp);
                                        editButton.setBackgroundResource(R.drawable.bg_proof_gallery_edit_button);
                                        editButton.setImageResource(R.drawable.ic_edit_24);
                                        editButton.setColorFilter(ColorResolver.getColor(galleryActivity, R.color.pf_on_surface_variant));
                                        editButton.setAlpha(0.48F);
                                        editButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                                        editButton.setPadding(helper.dp(6), helper.dp(6), helper.dp(6), helper.dp(6));
                                        editButton.setContentDescription(cb.localize("proof_camera_group_rename", "Rename"));
                                        editButton.setOnClickListener(new GroupClickListener(helper, grp, 2));
                                        caption.addView(editButton);
                                    }

                                    cell.addView(caption);
                                    if (grpSel) {
                                        cell.addView(helper.createSelectedOverlay(14));
                                    }

                                    // The border is added after the optional selection overlay so
                                    // it draws above it.
                                    cell.addView(helper.createBorder(14, Color.argb(84, 255, 255, 255)));
                                    ImageView groupCheck = helper.createCheckBox(grpSel);
                                    groupCheck.setVisibility(state.editing ? View.VISIBLE : View.GONE);
                                    groupCheck.setOnClickListener(new GroupClickListener(helper, grp, 1));
                                    cell.addView(groupCheck);
                                } else {
                                    cell = null;
                                }
                            }

                            // Entries with neither an item nor a group leave cell null and add
                            // nothing to the grid.
                            if (cell != null) {
                                grid.addView(cell);
                            }
                        }

                        container.addView(grid);
                        return;
                    }
                    // Card list path: each group becomes one card from buildGalleryCard stacked in
                    // a vertical list. A lone item is first wrapped in a one-item ItemSelection so
                    // it can take the same path.
                    LinearLayout fallback = new LinearLayout(act);
                    fallback.setOrientation(1);

                    for (GalleryEntry entry : (List<GalleryEntry>) entries) {
                        ItemSelection grp = entry.group;
                        MediaItem item = entry.item;
                        if (grp != null) {
                            fallback.addView(act.buildGalleryCard(grp));
                        } else if (item != null) {
                            String title = item.title;
                            // A null item title becomes empty text before it is used as the card
                            // name.
                            if (title == null) title = "";

                            // The key is "single:" plus the item id, and the entry's depth is
                            // passed through unchanged.
                            ItemSelection singleGroup = new ItemSelection("single:" + item.id, title, entry.depth);
                            singleGroup.items.add(item);
                            fallback.addView(act.buildGalleryCard(singleGroup));
                        }
                    }

                    container.addView(fallback);
                    return;
                } else if (rowType == 3) {
                    ItemSelection collection = row.collection;
                    if (collection != null) {
                        ProofCameraActivity act = holder.activity;
                        // Keys that start with "collection:" get the activity's collection row.
                        // Any other key is built as a regular gallery card.
                        if ("proofcamera".equalsIgnoreCase("proofcamera".toLowerCase()) && collection.key.startsWith("collection:")) {
                            PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                            container.addView(act.createCollectionRow(collection));
                            return;
                        }
                        PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                        container.addView(act.buildGalleryCard(collection));
                    }
                }

                return;
            }
            default: {
                // Mode 2 fills the inflated history row from one SavedSession: title, subtitle
                // line, counts and date, export status chip, action text and click listeners.
                HistoryHolder vh3 = (HistoryHolder) h;
                SavedSession session = (SavedSession) this.items.get(idx);
                SessionHistoryActivity itemListener = (SessionHistoryActivity) this.host;
                SessionHistoryActivity cb = (SessionHistoryActivity) source;
                View root = vh3.itemView;
                vh3.titleView.setText(session.title);
                ArrayList parts = new ArrayList();
                // The subtitle always comes first. Trimmed notes and the linked badge are appended
                // only when non-blank, then all parts are joined with a bullet. Example: subtitle
                // "Site A", notes " north wall " and a linked file give "Site A • north wall • "
                // followed by the badge text.
                parts.add(session.subtitle);
                String notes = session.notes;
                // notes must not be null here, unlike linkedFile, which is null-checked below.
                if (!notes.trim().isEmpty()) {
                    parts.add(notes.trim());
                }

                String linked = session.linkedFile;
                if (linked != null && !linked.trim().isEmpty()) {
                    parts.add(root.getContext().getString(R.string.history_linked_badge));
                }

                vh3.subtitleView.setText(TextUtils.join(" \u2022 ", parts));
                // A new formatter in the device locale is built on each bind and renders
                // updatedAtMillis to the minute.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
                String dateStr = sdf.format(new Date(session.updatedAtMillis));
                // The meta string takes its format arguments in this order: proof count, photo
                // count, then the formatted date.
                String meta = root.getContext().getString(R.string.history_item_meta, new Object[]{session.proofCount, session.photoCount, dateStr});
                vh3.metaView.setText(meta);
                // isUnlocked and isReady come from separate resolveStatus calls. When those calls
                // agree, the branches below map EXPORTED_UNLOCKED, EXPORTED_LOCKED,
                // READY_FOR_EXPORT and every other status to four distinct sets of label and
                // colours.
                ExportStatus status = cb.resolveStatus(session);
                boolean isExported = status == ExportStatus.EXPORTED_LOCKED || status == ExportStatus.EXPORTED_UNLOCKED;
                boolean isUnlocked = cb.resolveStatus(session) == ExportStatus.EXPORTED_UNLOCKED;
                boolean isReady = cb.resolveStatus(session) == ExportStatus.READY_FOR_EXPORT;
                TextView statusView = vh3.statusView;
                // The drawable and padding are reset first because holders are reused. Only the
                // ready state adds the check icon back.
                statusView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                statusView.setCompoundDrawablePadding(0);
                if (isExported && isUnlocked) {
                    statusView.setText(R.string.history_status_exported);
                    vh3.applyStatusStyle(vh3.resolveColor(R.color.history_exported_unlocked_stroke), vh3.resolveColor(R.color.history_exported_unlocked_text), vh3.resolveColor(R.color.history_exported_unlocked_fill), 1);
                } else if (isExported) {
                    statusView.setText(R.string.history_status_exported);
                    vh3.applyStatusStyle(vh3.resolveColor(R.color.history_exported_stroke), vh3.resolveColor(R.color.history_exported_text), vh3.resolveColor(R.color.history_exported_fill), 1);
                } else if (isReady) {
                    statusView.setText(R.string.history_status_ready);
                    vh3.applyStatusStyle(vh3.resolveColor(R.color.history_ready_stroke), vh3.resolveColor(R.color.history_ready_text), vh3.resolveColor(R.color.history_ready_fill), 2);
                    statusView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_check_16, 0, 0, 0);
                    statusView.setCompoundDrawablePadding(vh3.dp(6));
                } else {
                    statusView.setText(R.string.history_status_not_exported);
                    vh3.applyStatusStyle(vh3.resolveColor(R.color.history_pending_stroke), vh3.resolveColor(R.color.history_pending_text), vh3.resolveColor(R.color.history_pending_fill), 1);
                }

                TextView actionView = vh3.actionView;
                // Action text follows the same four states: open report when exported and
                // unlocked, unlock report when exported and locked, create report when ready, and
                // continue for anything else.
                if (isExported && isUnlocked) {
                    actionView.setText(R.string.history_action_open_report);
                } else if (isExported) {
                    actionView.setText(R.string.history_action_unlock_report);
                } else if (isReady) {
                    actionView.setText(R.string.history_action_create_report);
                } else {
                    actionView.setText(R.string.history_action_continue);
                }

                // Ready rows get the strong colour in bold. Other rows go back to the default
                // typeface with style 0, which clears any bold left on a reused holder.
                if (isReady) {
                    actionView.setTextColor(vh3.resolveColor(R.color.history_action_text_strong));
                    actionView.setTypeface(actionView.getTypeface(), 1);
                } else {
                    actionView.setTextColor(vh3.resolveColor(R.color.history_action_text));
                    actionView.setTypeface(Typeface.DEFAULT, 0);
                }

                // A tap on the row sends 5 with this session to the activity. The more button and
                // the overflow label both send 6 for the same session.
                root.setOnClickListener(new ClickActionListener2(itemListener, 5, session));
                vh3.moreButton.setOnClickListener(new ActionClickListener(vh3, itemListener, session, 6));
                vh3.itemView.findViewById(R.id.overflow_label).setOnClickListener(new ActionClickListener(vh3, itemListener, session, 6));
                return;
            }
        }
    }

    @Override
    public final RecyclerHolder createViewHolder(ViewGroup parent) {
        int mode = this.mode;
        Object host = this.host;
        View view;
        switch (mode) {
            case 0:
                // attachToRoot is false because the list attaches the view itself. The parent only
                // supplies layout parameters.
                view = ((LayoutInflater) host).inflate(R.layout.item_preview_page, parent, false);
                return new PreviewPageHolder(view);
            case 1:
                // A mode 1 row is a bare vertical LinearLayout with match-parent width and
                // wrap-content height (-1, -2). bindViewHolder fills it entirely.
                LinearLayout rowLayout = new LinearLayout((ProofCameraActivity) host);
                rowLayout.setOrientation(1);
                rowLayout.setLayoutParams(new RecyclerLayoutParams(-1, -2));
                return new ProofRowHolder(rowLayout);
            default:
                // Mode 2 inflates from the parent's context rather than the stored host.
                View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_session_history, parent, false);
                return new HistoryHolder(itemView);
        }
    }

    @Override
    public void releaseResources() {
        switch (this.mode) {
            case 0:
                ((PreviewHelper) this.source).close();
                return;
            default:
                return;
        }
    }

    @Override
    public void recycleViewHolder(RecyclerHolder h) {
        int mode = this.mode;
        final Object source = this.source;
        switch (mode) {
            case 0: {
                PreviewPageHolder vh = (PreviewPageHolder) h;
                ((PreviewHelper) source).detach(vh.imageView);
                View v = vh.imageView;
                v.post(new ViewTask(29, v));
                return;
            }
            case 1: {
                ProofRowHolder vh2 = (ProofRowHolder) h;
                ProofCameraHolder ch = (ProofCameraHolder) source;
                LinearLayout container = vh2.container;
                ProofCameraActivity act = ch.activity;
                PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
                act.getCameraHelper();
                // MediaPicker.releaseView runs on the container before removeAllViews, while the
                // children built at bind time are still attached and can be reached through it.
                MediaPicker.releaseView(container);
                vh2.container.removeAllViews();
                return;
            }
            default:
                return;
        }
    }
}
