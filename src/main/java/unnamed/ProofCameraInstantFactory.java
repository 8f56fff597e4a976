/*
 * Builds a ProofCameraResult from a ProofCameraConfig for an instant proof-camera flow. Each
 * configured step has its title, instruction and focus strings resolved through getStringOrEmpty.
 * From these the method derives a hint, a checkpoint list and a retry message, in Finnish or
 * English depending on the primary locale. It wraps them in a LayoutSpec of kind "proof_photo",
 * keeping step order, then resolves the config's own title and description for the result.
 * getStringOrEmpty is the single place where a zero or unresolvable resource id turns into empty
 * text instead of a failure.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.velretor.photoflowinspector.proofcamera.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static methods; being abstract, it cannot be instantiated directly.
 */
public abstract class ProofCameraInstantFactory {

    /**
     * Context and config must be non-null, and so must each element of config.steps, because step
     * fields are read directly; the returned result always carries the spec list, which may be
     * empty.
     */
    @NonNull
    public static ProofCameraResult buildInstantProofCamera(
            @NonNull Context context,
            @NonNull ProofCameraConfig config) {

        // One LayoutSpec is added per step, in the same order as config.steps, so indexes in the
        // result line up with the configured steps.
        ArrayList<LayoutSpec> built = new ArrayList<>();

        List<ProofStep> steps = config.steps;
        // A null step list is treated like an empty one: no specs are built, but the title and
        // description are still resolved and a result is returned.
        if (steps != null) {
            for (ProofStep step : steps) {
                String labelText = getStringOrEmpty(context, step.titleResId);
                // Each resolved string is null-checked and trimmed, so label, objective and issue
                // are never null and carry no surrounding whitespace; a zero or unknown resource
                // id gives an empty string.
                String label = labelText == null ? "" : labelText.trim();
                String objectiveText = getStringOrEmpty(context, step.instructionResId);
                String objective = objectiveText == null ? "" : objectiveText.trim();
                String issueText = getStringOrEmpty(context, step.focusResId);
                String issue = issueText == null ? "" : issueText.trim();

                String combinedHint;
                // When both parts are present the hint is the objective, a space, the localized
                // focus prefix, a space, then the issue; for example objective "Show the whole
                // car" and issue "scratches" give "Show the whole car <prefix> scratches".
                if (!objective.isEmpty() && !issue.isEmpty()) {
                    combinedHint = CommonHelpers.startBuilder(objective, " ")
                            .append(getStringOrEmpty(context, R.string.template_hint_focus_prefix))
                            .append(" ").append(issue)
                            .toString();
                } else if (!objective.isEmpty()) {
                    // Only the objective is present, so it is used alone with no prefix.
                    combinedHint = objective;
                } else {
                    // Objective is empty, so the issue is used, and when the issue is also empty
                    // the hint ends up as an empty string.
                    combinedHint = issue;
                }
                String hint = combinedHint;

                // captureCount evaluates to 1, which bounds the checkpoint loop below to a single
                // position.
                int captureCount = Math.max(0, 1);

                ArrayList<String> instructions = new ArrayList<>();

                // Labels are shown in Finnish when the primary locale is Finnish, otherwise in English
                Locale locale = context.getResources().getConfiguration().getLocales().get(0);
                // The primary locale is the first entry of the configuration's LocaleList, which
                // needs API 24 or later. The language comparison ignores case, and a null locale
                // or any language other than "fi" selects the English texts.
                boolean isFin = locale != null && "fi".equalsIgnoreCase(locale.getLanguage());

                // Each case appends that photo kind's localized labels in capture order, and kinds
                // listed under one case share an identical list.
                switch ("proof_photo".toLowerCase(Locale.ROOT)) {
                    case "listing_hero_exterior":
                        ListHelpers.append(isFin ? "Etukulma vasen" : "Front-left hero angle", instructions);
                        ListHelpers.append(isFin ? "Auto edestä" : "Car front", instructions);
                        ListHelpers.append(isFin ? "Vasen sivu" : "Left side", instructions);
                        ListHelpers.append(isFin ? "Takakulma vasen" : "Rear-left corner", instructions);
                        ListHelpers.append(isFin ? "Auto takaa" : "Car rear", instructions);
                        ListHelpers.append(isFin ? "Oikea sivu" : "Right side", instructions);
                        break;
                    case "rear_overview":
                        ListHelpers.append(isFin ? "Auto takaa suoraan" : "Car rear straight", instructions);
                        ListHelpers.append(isFin ? "Takakulma oikea" : "Rear-right corner", instructions);
                        break;
                    case "vehicle_identity":
                    case "listing_vehicle_identity":
                        ListHelpers.append(isFin ? "Rekisterikilpi" : "Registration plate", instructions);
                        ListHelpers.append(isFin ? "VIN-alue" : "VIN area", instructions);
                        ListHelpers.append(isFin ? "Mallimerkintä tai muu tunniste" : "Model badge or other identifying detail", instructions);
                        break;
                    case "dashboard_status_after_incident":
                    case "dashboard_cluster":
                    case "return_dashboard_mileage":
                    case "pickup_dashboard_mileage":
                    case "listing_dashboard_mileage":
                        ListHelpers.append(isFin ? "Mittaristo / kilometrilukema" : "Dashboard / odometer", instructions);
                        ListHelpers.append(isFin ? "Varoitusvalot tarvittaessa" : "Warning lights if visible", instructions);
                        break;
                    case "incident_overview":
                        ListHelpers.append(isFin ? "Ajoneuvo ympäristössään" : "Vehicle in context", instructions);
                        ListHelpers.append(isFin ? "Tapahtumapaikka laajemmin" : "Incident scene overview", instructions);
                        ListHelpers.append(isFin ? "Ajoneuvon sijainti" : "Vehicle position", instructions);
                        break;
                    case "pickup_existing_damage":
                        ListHelpers.append(isFin ? "Vaurion yleiskuva" : "Existing damage overview", instructions);
                        ListHelpers.append(isFin ? "Vaurion lähikuva" : "Existing damage close-up", instructions);
                        break;
                    case "pickup_full_walkaround":
                    case "return_full_walkaround":
                        ListHelpers.append(isFin ? "Auto edestä" : "Car front", instructions);
                        ListHelpers.append(isFin ? "Etukulma vasen" : "Front-left corner", instructions);
                        ListHelpers.append(isFin ? "Vasen sivu" : "Left side", instructions);
                        ListHelpers.append(isFin ? "Takakulma vasen" : "Rear-left corner", instructions);
                        ListHelpers.append(isFin ? "Auto takaa" : "Car rear", instructions);
                        ListHelpers.append(isFin ? "Takakulma oikea" : "Rear-right corner", instructions);
                        ListHelpers.append(isFin ? "Oikea sivu" : "Right side", instructions);
                        ListHelpers.append(isFin ? "Etukulma oikea" : "Front-right corner", instructions);
                        break;
                    case "interior_front":
                        ListHelpers.append(isFin ? "Kuljettajan istuinalue" : "Driver seat area", instructions);
                        ListHelpers.append(isFin ? "Keskikonsoli" : "Center console", instructions);
                        ListHelpers.append(isFin ? "Etumatkustajan alue" : "Front passenger area", instructions);
                        break;
                    case "interior_rear":
                        ListHelpers.append(isFin ? "Takaistuimet" : "Rear seats", instructions);
                        break;
                    case "return_fuel_or_battery":
                    case "pickup_fuel_or_battery":
                        ListHelpers.append(isFin ? "Polttoainemittari tai toimintamatka" : "Fuel gauge or battery range", instructions);
                        break;
                    case "return_keys_and_accessories":
                        ListHelpers.append(isFin ? "Avaimet" : "Keys", instructions);
                        break;
                    case "damage_closeups":
                    case "damage_area_closeups":
                        ListHelpers.append(isFin ? "Vaurion lähikuva" : "Damage close-up", instructions);
                        ListHelpers.append(isFin ? "Vaurio toisesta kulmasta" : "Damage from another angle", instructions);
                        break;
                    case "damage_area_wide":
                        ListHelpers.append(isFin ? "Vaurioalue kauempaa" : "Damage area wide shot", instructions);
                        break;
                    case "secondary_damage":
                        ListHelpers.append(isFin ? "Mahdollinen lisävaurio" : "Secondary damage", instructions);
                        break;
                    case "return_damage_check":
                        ListHelpers.append(isFin ? "Mahdollinen uusi vaurio" : "Possible new damage overview", instructions);
                        ListHelpers.append(isFin ? "Vaurion lähikuva" : "Damage close-up", instructions);
                        break;
                    case "driver_side_full":
                        ListHelpers.append(isFin ? "Vasen sivu kokonaan" : "Left side full", instructions);
                        break;
                    case "passenger_side_full":
                        ListHelpers.append(isFin ? "Oikea sivu kokonaan" : "Right side full", instructions);
                        break;
                    case "front_overview":
                        ListHelpers.append(isFin ? "Auto edestä suoraan" : "Car front straight", instructions);
                        ListHelpers.append(isFin ? "Etukulma vasen" : "Front-left corner", instructions);
                        break;
                    case "tires_condition":
                        ListHelpers.append(isFin ? "Etuvasen rengas" : "Front-left tire", instructions);
                        ListHelpers.append(isFin ? "Etuoikea rengas" : "Front-right tire", instructions);
                        ListHelpers.append(isFin ? "Takavasen rengas" : "Rear-left tire", instructions);
                        ListHelpers.append(isFin ? "Takaoikea rengas" : "Rear-right tire", instructions);
                        break;
                    case "pickup_wheels_and_glass":
                        ListHelpers.append(isFin ? "Etuvasen rengas tai vanne" : "Front-left wheel or tire", instructions);
                        ListHelpers.append(isFin ? "Etuoikea rengas tai vanne" : "Front-right wheel or tire", instructions);
                        ListHelpers.append(isFin ? "Takavasen rengas tai vanne" : "Rear-left wheel or tire", instructions);
                        ListHelpers.append(isFin ? "Takaoikea rengas tai vanne" : "Rear-right wheel or tire", instructions);
                        ListHelpers.append(isFin ? "Tuulilasi" : "Windshield", instructions);
                        break;
                    case "pickup_interior_condition":
                    case "return_interior_condition":
                        ListHelpers.append(isFin ? "Kuljettajan alue" : "Driver area", instructions);
                        ListHelpers.append(isFin ? "Etumatkustajan alue" : "Front passenger area", instructions);
                        ListHelpers.append(isFin ? "Takaistuimet" : "Rear seats", instructions);
                        break;
                    case "supporting_context":
                        ListHelpers.append(isFin ? "Ympäristö tai tukikuva" : "Supporting context", instructions);
                        break;
                    case "listing_key_features":
                        ListHelpers.append(isFin ? "Varuste tai ominaisuus" : "Key feature", instructions);
                        ListHelpers.append(isFin ? "Toinen varuste tai yksityiskohta" : "Second feature or detail", instructions);
                        break;
                    case "listing_interior_showcase":
                        ListHelpers.append(isFin ? "Kuljettajan istuin" : "Driver seat", instructions);
                        ListHelpers.append(isFin ? "Kojelauta" : "Dashboard", instructions);
                        ListHelpers.append(isFin ? "Keskikonsoli" : "Center console", instructions);
                        ListHelpers.append(isFin ? "Takaistuimet" : "Rear seats", instructions);
                        break;
                    case "listing_honest_flaws":
                        ListHelpers.append(isFin ? "Vian yleiskuva" : "Flaw overview", instructions);
                        ListHelpers.append(isFin ? "Vian lähikuva" : "Flaw close-up", instructions);
                        break;
                }

                // When no case added labels, the trimmed step label becomes the only instruction,
                // and an empty label leaves the list empty.
                if (instructions.isEmpty()) {
                    String summary = (label != null) ? label.trim() : null;
                    if (summary != null && !summary.isEmpty()) {
                        ListHelpers.append(summary, instructions);
                    }
                }

                ArrayList<String> checkpoints;
                // With maxItems 1, one pass runs: given ["Driver seat area", "Center console"] the
                // checkpoints become ["Driver seat area"], and given an empty list they stay
                // empty.
                int maxItems = Math.max(0, captureCount);
                if (maxItems <= 0) {
                    checkpoints = new ArrayList<>();
                } else {
                    checkpoints = new ArrayList<>();
                    for (int i = 0; i < maxItems; i++) {
                        if (i < instructions.size()) {
                            checkpoints.add(instructions.get(i));
                        } else if (!instructions.isEmpty()) {
                            checkpoints.add((String) CommonHelpers.pickItem(1, instructions));
                        }
                    }
                }

                // Both bounds evaluate to 1, and maxImages is clamped so it is never below
                // minImages.
                int minImages = Math.max(0, 1);
                int maxImages = Math.max(minImages, 1);

                // The primary locale is read again with the same rule, so the retry text uses the
                // same language choice as the instructions above.
                locale = context.getResources().getConfiguration().getLocales().get(0);
                isFin = locale != null && "fi".equalsIgnoreCase(locale.getLanguage());

                String retry;
                // The retry text is picked by photo kind: exterior overviews ask for damage
                // details, damage kinds ask for more close-ups, and wheel and glass kinds ask for
                // tread and glass photos. Any other kind gets the generic default.
                switch ("proof_photo".toLowerCase(Locale.ROOT)) {
                    case "listing_hero_exterior":
                        retry = isFin ? "Ota lisäkuvia vaurioista, naarmuista, lommista tai muista huomioista." : "Take extra photos of damage, scratches, dents or other notable details.";
                        break;
                    case "vehicle_identity":
                    case "listing_vehicle_identity":
                        retry = isFin ? "Ota lisäkuva VIN-alueesta tai muusta tunnistetiedosta tarvittaessa." : "Take an extra photo of the VIN area or other identifying detail if needed.";
                        break;
                    case "rear_overview":
                    case "pickup_full_walkaround":
                    case "passenger_side_full":
                    case "return_full_walkaround":
                    case "driver_side_full":
                    case "front_overview":
                        retry = isFin ? "Ota lisäkuvia vaurioista, naarmuista, lommista tai muista huomioista." : "Take extra photos of damage, scratches, dents or other notable details.";
                        break;
                    case "pickup_existing_damage":
                    case "damage_closeups":
                    case "damage_area_wide":
                    case "damage_area_closeups":
                    case "return_damage_check":
                    case "listing_honest_flaws":
                    case "secondary_damage":
                        retry = isFin ? "Ota lisää lähikuvia vauriosta eri kulmista ja etäisyyksiltä." : "Take more close-up photos of the damage from different angles and distances.";
                        break;
                    case "pickup_wheels_and_glass":
                    case "tires_condition":
                        retry = isFin ? "Ota lisäkuvia renkaiden urista, vannevaurioista, sivupinnoista tai lasivaurioista tarvittaessa." : "Take extra photos of tread depth, wheel damage, tire sidewalls or glass damage if needed.";
                        break;
                    default:
                        retry = isFin ? "Ota lisäkuvia tarvittaessa tärkeistä yksityiskohdista." : "Take extra photos if needed to document important details.";
                        break;
                }

                // The step's four resource ids are passed on unchanged next to the strings
                // resolved from them.
                int stepTitleResId = step.titleResId;
                int stepInstructionResId = step.instructionResId;
                int stepIntentResId = step.intentResId;
                int stepFocusResId = step.focusResId;

                // The spec's positional arguments are the kind, label, hint, image bounds,
                // checkpoints, retry text, a fixed true flag and the four step resource ids, so
                // their order must match the LayoutSpec constructor.
                built.add(new LayoutSpec(
                        "proof_photo",
                        label,
                        hint,
                        minImages,
                        maxImages,
                        checkpoints,
                        retry,
                        true,
                        stepTitleResId,
                        stepInstructionResId,
                        stepIntentResId,
                        stepFocusResId
                ));
            }
        }

        // Title and description follow the same rule as the step strings: resolved, null-checked
        // and trimmed, and empty when the id is zero or unresolvable.
        String titleText = getStringOrEmpty(context, config.titleResId);
        String title = titleText == null ? "" : titleText.trim();
        String descText = getStringOrEmpty(context, config.descriptionResId);
        String desc = descText == null ? "" : descText.trim();

        // The identifier "proof_camera_instant" is passed in two argument positions, with the step
        // specs built above last.
        return new ProofCameraResult(
                "proof_camera_instant",
                title,
                desc,
                true,
                "proof_camera_instant",
                built
        );
    }

    /**
     * Returns the string for resId, or an empty string when there is none, so callers can trim and
     * test it without handling lookup failures.
     */
    public static String getStringOrEmpty(
            @NonNull Context context,
            @StringRes int resId) {
        // Android never assigns 0 as a resource id, so it is read as "no resource" and answered
        // without a lookup.
        if (resId == 0) {
            return "";
        }
        // Any exception from the lookup, such as Resources.NotFoundException for an id missing
        // from the app's tables, is swallowed and turned into an empty string.
        try {
            return context.getString(resId);
        } catch (Exception ignored) {
            return "";
        }
    }
}
