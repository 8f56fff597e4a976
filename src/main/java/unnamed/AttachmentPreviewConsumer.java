/*
 * Routes one incoming result to one of three handlers, picked by the kind fixed at construction.
 * Kind 0 hands a ProofEvent to every executor stored in a ProofCameraHelper's map. Kind 1 forwards
 * the event unchanged to a ResultCallback. Any other kind treats the event as AttachmentContent
 * and rebuilds the preview activity's content area: null content means loading, a classified
 * status shows a message, and otherwise a RecyclerView inside a HorizontalScrollView is built and
 * given any saved list state.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velretor.photoflowinspector.proofcamera.R;
import com.velretor.photoflowinspector.ui.proof.ProofAttachmentPreviewActivity;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;

public final class AttachmentPreviewConsumer implements ResultConsumer {
	/**
	 * Selects the branch in accept; target must be the type that branch casts to, or accept throws
	 * ClassCastException.
	 */
	public final int kind;
	public final Object target;

	public AttachmentPreviewConsumer(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public final void accept(Object event) {
		switch (kind) {
			case 0:
				ProofCameraHelper self = (ProofCameraHelper) target;
				ProofEvent proofEvent = (ProofEvent) event;
				// Copy the map under its lock, then hand the event to each entry's executor.
				final HashMap snapshot;
				// The loop below walks the snapshot, so changes made to the shared map meanwhile
				// cannot disturb the iteration or be seen mid-delivery.
				synchronized ((HashMap) self.secondary) {
					snapshot = new HashMap((Map) self.secondary);
				}
				for (Map.Entry entry : (Set<Map.Entry>) snapshot.entrySet()) {
					((Executor) entry.getValue()).execute(new SubmitTask(entry, 13, proofEvent));
				}
				break;
			case 1:
				((ResultCallback) target).accept(event);
				break;
			default:
				ProofAttachmentPreviewActivity self2 = (ProofAttachmentPreviewActivity) target;
				AttachmentContent content = (AttachmentContent) event;
				// The adapter field is replaced and old views removed first, so a repeated call
				// never leaves the previous list in place.
				self2.adapter = content;
				self2.contentContainer.removeAllViews();
				self2.recyclerView = null;
				// The progress bar is visible only while content is null.
				self2.progressBar.setVisibility(content == null ? View.VISIBLE : View.GONE);
				self2.statusView.setVisibility(View.VISIBLE);
				if (content == null) {
					self2.subtitleView.setVisibility(View.GONE);
					self2.statusView.setText(R.string.viewer_loading);
				} else {
					ExtractionResult extraction = content.extraction;
					// Notes are joined with newlines, a separator added only when text precedes
					// it; limitReached plus csvText alone gives two lines, and no flags gives an
					// empty, hidden subtitle.
					StringBuilder message = new StringBuilder();
					if (extraction.documentLimitReached) {
						message.append(self2.getString(R.string.viewer_document_limit));
					}
					if (extraction.limitReached) {
						if (message.length() > 0) message.append('\n');
						message.append(self2.getString(R.string.viewer_limit));
					}
					if (extraction.encodingIssue) {
						if (message.length() > 0) message.append('\n');
						message.append(self2.getString(R.string.viewer_encoding));
					}
					if (extraction.csvText) {
						if (message.length() > 0) message.append('\n');
						message.append(self2.getString(R.string.viewer_csv_text));
					}
					self2.subtitleView.setText(message);
					self2.subtitleView.setVisibility(message.length() == 0 ? View.GONE : View.VISIBLE);
					// Only the document-limit note gets a 48dp minimum height and a click
					// listener; otherwise both are reset to 0 and null, so no leftover listener
					// stays on the view.
					self2.subtitleView.setMinimumHeight(extraction.documentLimitReached ? LayoutFactory.dp(self2, 48) : 0);
					self2.subtitleView.setOnClickListener(extraction.documentLimitReached ? new ProofPreviewClickListener(self2, 2) : null);
					int reason = 0;
					// Classifications 1 to 6 select a message; any other value leaves reason at 0,
					// which means the rows are shown.
					switch (BitFormatter.classify(extraction.status)) {
						case 1: reason = R.string.viewer_empty; break;
						case 2: reason = R.string.viewer_no_text; break;
						case 3: reason = R.string.viewer_unsupported; break;
						case 4: reason = R.string.viewer_encrypted; break;
						case 5: reason = R.string.viewer_error; break;
						case 6: reason = R.string.viewer_too_large; break;
						default: break;
					}
					if (reason != 0) {
						self2.statusView.setText(reason);
					} else {
						self2.statusView.setVisibility(View.GONE);
						self2.recyclerView = new RecyclerView(self2);
						self2.recyclerView.setTag("attachment-preview-content");
						self2.recyclerView.setId(R.id.attachment_preview_list);
						self2.recyclerView.setLayoutManager(new LinearLayoutManager(self2));
						self2.recyclerView.setItemAnimator(null);
						// Viewport is the screen width less 32dp; scrollable tables get at least
						// 140dp per column, so 5 columns at density 1 on a 360px screen give
						// max(328, 700) = 700 and the list scrolls sideways.
						int viewport = self2.getResources().getDisplayMetrics().widthPixels - LayoutFactory.dp(self2, 32);
						// Clamped to 1 so a zero column count still yields a positive width.
						int numColumns = Math.max(1, extraction.maxColumns);
						int width = extraction.scrollable
								? Math.max(viewport, LayoutFactory.dp(self2, 140) * numColumns)
								: viewport;
						self2.horizontalScrollView = new HorizontalScrollView(self2);
						self2.horizontalScrollView.setFillViewport(true);
						self2.horizontalScrollView.setTag("attachment-preview-horizontal");
						self2.horizontalScrollView.addView(self2.recyclerView, new FrameLayout.LayoutParams(width, -1));
						self2.contentContainer.addView(self2.horizontalScrollView, new LinearLayout.LayoutParams(-1, -1));
						self2.recyclerView.setAdapter(new PreviewAdapter(self2, extraction.rows, numColumns, width, extraction.scrollable));
						// Saved scroll state is applied once to the new layout manager and then
						// cleared, so a later rebuild does not reapply it.
						if (self2.listState != null) {
							self2.recyclerView.getLayoutManager().onRestoreInstanceState(self2.listState);
							self2.listState = null;
						}
						self2.horizontalScrollView.post(new CloseClickListener(28, self2));
					}
				}
				break;
		}
	}
}
