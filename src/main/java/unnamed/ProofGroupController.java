/*
 * Works for a ProofCameraActivity in four roles: maps an image format to ConfigHolder flags, saves
 * the current proof group as a JSON draft in shared preferences, toggles one proof's selection,
 * and creates codec adapters. Only saveDraft and toggleProofSelection read or change activity
 * state.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.animation.PathInterpolator;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ProofGroupController implements CodecAdapterFactory {
   public final ProofCameraActivity activity;

   public ProofGroupController(ProofCameraActivity activity) {
      this.activity = activity;
   }

   /**
    * Returns ConfigHolder.create(4, ...) for the listed image types, (1, ...) for other images and
    * (0, ...) for non-images or a null MIME type; AVIF gets 4 only from API 34, below that 1.
    */
   public static int getMimeTypeFlags(Format2 format) {
      String mimeType = format.mimeType;
      if (mimeType != null && MimeTypeUtil.isImage(mimeType)) {
         String imageMimeType = format.mimeType;
         byte index = -1;
         // The first switch turns the MIME string into an index so the second can group the cases.
         switch(imageMimeType) {
            case "image/avif":
               index = 0;
               break;
            case "image/heic":
               index = 1;
               break;
            case "image/heif":
               index = 2;
               break;
            case "image/jpeg":
               index = 3;
               break;
            case "image/webp":
               index = 4;
               break;
            case "image/bmp":
               index = 5;
               break;
            case "image/png":
               index = 6;
               break;
            default:
               break;
         }

         switch(index) {
            case 0:
               if (Build.VERSION.SDK_INT >= 34) {
                  return ConfigHolder.create(4, 0, 0, 0);
               }
               break;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
               return ConfigHolder.create(4, 0, 0, 0);
            default:
               break;
         }
         return ConfigHolder.create(1, 0, 0, 0);
      } else {
         return ConfigHolder.create(0, 0, 0, 0);
      }
   }

   /**
    * Writes each item of the record's group and the group's metadata as one JSON object under
    * proof_group_draft_json; any failure inside the try, including a false commit, is logged and
    * not rethrown.
    */
   public final void saveDraft(ProofRecord record) {
      PathInterpolator interpolator = ProofCameraActivity.SHUTTER_INTERPOLATOR;
      ProofCameraActivity proofActivity = this.activity;
      CaptureSink store = proofActivity.getProofStore();
      ArrayList items = proofActivity.getItemsInGroup(record.groupId);
      String orientation;
      // Configuration orientation 2 is landscape; any other value, including undefined, is saved
      // as portrait.
      if (proofActivity.getResources().getConfiguration().orientation == 2) {
         orientation = "landscape";
      } else {
         orientation = "portrait";
      }

      // A null store throws NullPointerException here, before the try, so the catch below doesn't
      // cover it.
      store.getClass();

      try {
         JSONArray proofs = new JSONArray();
         int itemCount = items.size();
         int index = 0;
         while (index < itemCount) {
            Object item = items.get(index);
            index++;
            MediaItem mediaItem = (MediaItem)item;
            JSONObject proof = new JSONObject();
            proof.put("proofId", mediaItem.proofId);
            proof.put("proofImagePath", mediaItem.proofImageFile.getAbsolutePath());
            proof.put("originalPath", mediaItem.originalFile.getAbsolutePath());
            Date capturedAt = mediaItem.capturedAt;
            // Each item's capture date gets its own non-lenient US-locale formatter.
            DateFormat capturedFormat = new SimpleDateFormat("", Locale.US);
            capturedFormat.setLenient(false);
            proof.put("capturedAt", capturedFormat.format(capturedAt));
            proof.put("mediaType", ProofResultCodes.typeLabelOf(mediaItem.mediaType));
            proof.put("captureOrderIndex", mediaItem.captureOrder);
            proofs.put(proof);
         }

         int count = record.count;
         String groupId = record.groupId;
         // count and stepIndex use the larger of the record's count and the real item count, e.g.
         // count 2 with 3 items saves 3.
         int maxCount = Math.max(count, items.size());
         JSONObject draft = new JSONObject();
         draft.put("draftId", groupId);
         draft.put("groupId", groupId);
         draft.put("groupName", record.groupName);
         Date createdAt = record.createdAt;
         DateFormat createdFormat = new SimpleDateFormat("", Locale.US);
         createdFormat.setLenient(false);
         draft.put("groupCreatedAt", createdFormat.format(createdAt));
         draft.put("capturedProofs", proofs);
         draft.put("count", maxCount);
         draft.put("stepIndex", maxCount);
         // Clamped to at least 1, so a stored 0 or negative order is saved as 1.
         draft.put("nextCaptureOrder", Math.max(1, record.nextCaptureOrder));
         draft.put("orientationMode", orientation);
         // commit writes synchronously and returns false on failure, which is turned into an
         // exception so it reaches the log.
         boolean saved = ((SharedPreferences)store.preferences).edit().putString("proof_group_draft_json", draft.toString()).commit();
         if (!saved) {
            throw new IllegalStateException("Could not persist capture reservation");
         }
      } catch (Exception e) {
         CrashLogger.log("Unable to persist proof group draft", e);
      }
   }

   /**
    * Finds the first item in allItems whose proofId equals proofId; if none matches, nothing
    * changes and the gallery isn't shown. A null proofId throws NullPointerException once allItems
    * has an item.
    */
   public final void toggleProofSelection(String proofId) {
      ProofCameraActivity proofActivity = this.activity;
      Iterator iterator = proofActivity.allItems.iterator();

      MediaItem match;
      // Leaves with match null when the iterator runs out, or with the first matching item.
      while(true) {
         boolean hasNext = iterator.hasNext();
         match = null;
         if (hasNext) {
            match = (MediaItem)iterator.next();
            if (!proofId.equals(match.proofId)) {
               continue;
            }
         }
         break;
      }

      if (match == null) {
         return;
      } else {
         SelectionState selection = proofActivity.selectionState;
         Set selected = (LinkedHashSet)selection.selectedIds;
         String matchId = match.proofId;
         // Flips the item's membership in selectedIds; a non-null linkedId is removed from
         // linkedIds either way.
         if (selected.contains(matchId)) {
            selected.remove(matchId);
         } else {
            selected.add(matchId);
         }

         String linkedId = match.linkedId;
         if (linkedId != null) {
            ((LinkedHashSet)selection.linkedIds).remove(linkedId);
         }

         proofActivity.showGalleryView();
      }
   }

   /**
    * Below API 31 uses DefaultAdapterFactory(0) unless the activity is non-null, the API is 28 to
    * 30 and the package manager reports the named system feature; the other cases get an
    * asynchronous adapter.
    */
   @Override
   public final CodecAdapter createAdapter(GalleryLayoutHelper config) throws IOException {
      int sdkInt = Build.VERSION.SDK_INT;
      if (sdkInt < 31) {
         Context context = this.activity;
         if (context == null || sdkInt < 28 || !context.getPackageManager().hasSystemFeature("com.amazon.hardware.tv_screen")) {
            return (new DefaultAdapterFactory(0)).createAdapter(config);
         }
      }

      // The track type comes from the format's MIME type and is logged by name before two
      // TrackThreadFactory instances of that type are built.
      int trackType = MimeTypeUtil.getTrackType(((Format2)config.format).mimeType);
      AudioLog.log("DMCodecAdapterFactory", "Creating an asynchronous MediaCodec adapter for track type ".concat(AtomTypes.trackTypeName(trackType)));
      SelectionState factory = new SelectionState(new TrackThreadFactory(trackType, 0), new TrackThreadFactory(trackType, 1));
      factory.enabled = true;
      return factory.createAdapter(config);
   }
}
