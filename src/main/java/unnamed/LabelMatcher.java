/*
 * Maps free-text step names, in several languages, to display labels for scan steps. normalize
 * reduces any input to plain lowercase words, so spellings that differ only in accents, dashes,
 * underscores or a leading step number compare equal. findLabel matches the input against each
 * ScanStep key and its resource string in every supported locale, and returns the label in the
 * current locale. lookupLabel needs no Context and uses a fixed alias table built once at class
 * load. Resource lookups catch runtime errors and fall back to English or an empty string, so a
 * failed match yields empty text rather than an exception.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import com.velretor.photoflowinspector.proofcamera.R;

import java.text.Normalizer;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public abstract class LabelMatcher {
  /**
   * findLabel tries these locales in this order for each step. English comes first.
   */
  public static final List<Locale> supportedLocales = Collections.unmodifiableList(Arrays.asList(Locale.ENGLISH, Locale.GERMAN, new Locale("es"), new Locale("et"), Locale.FRENCH, new Locale("fi")));
  /**
   * Built eagerly during static initialization and wrapped as unmodifiable, so the table cannot
   * change afterwards.
   */
  public static final Map<String, String> labelsByAlias = buildLabelsByAlias();

  /**
   * Returns the fixed English title when the first configured locale is English. Otherwise it
   * returns the trimmed localized resource, falling back to "AI Scan" when that resource is
   * missing or blank.
   */
  public static String getAiScanTitle(Context context) {
    // An empty locale list is treated as English.
    Locale appLocale = context.getResources().getConfiguration().getLocales().isEmpty()
        ? Locale.ENGLISH
        : context.getResources().getConfiguration().getLocales().get(0);
    if ("en".equalsIgnoreCase(appLocale.getLanguage())) {
      return "AI Scan";
    }

    String localized = "";
    try {
      // A failed lookup, such as a missing resource, leaves localized empty, which triggers the
      // fallback below.
      localized = context.getString(R.string.ai_scan_title);
    } catch (RuntimeException ignored) {
    }
    return localized.trim().isEmpty() ? "AI Scan" : localized.trim();
  }

  public static String findLabel(Context context, String value) {
    // Null input, or input made only of punctuation, normalizes to empty and yields no label.
    String normalizedValue = normalize(value);
    if (normalizedValue.isEmpty()) {
      return "";
    }

    // Steps are checked in declaration order and the first match wins. A value that fits several
    // steps resolves to the earliest one.
    for (ScanStep step : ScanStep.values()) {
      // The key is normalized too, so a key written front_right would match the input "Front
      // right".
      if (normalizedValue.equals(normalize(step.key))) {
        return getLocalizedLabel(context, step);
      }
      for (Locale locale : supportedLocales) {
        // Each call builds a new configuration context, so one step can cost up to six resource
        // lookups.
        String localizedLabel = getStringForLocale(context, step.labelRes, locale);
        if (!localizedLabel.trim().isEmpty() && normalizedValue.equals(normalize(localizedLabel))) {
          return getLocalizedLabel(context, step);
        }
      }
    }
    return "";
  }

  /**
   * Prefers the current locale's resource and falls back to the English one when that is missing
   * or blank. The result is still empty if both lookups fail.
   */
  public static String getLocalizedLabel(Context context, ScanStep step) {
    String localized = "";
    try {
      localized = context.getString(step.labelRes);
    } catch (RuntimeException ignored) {
    }
    return localized.trim().isEmpty() ? getStringForLocale(context, step.labelRes, Locale.ENGLISH).trim() : localized.trim();
  }

  /**
   * Returns the English canonical label. Example: "Step 3: Front-Right Corner" normalizes to
   * "front right corner", which the table maps to "Front-right corner".
   */
  public static String lookupLabel(String value) {
    String normalizedValue = normalize(value);
    if (normalizedValue.isEmpty()) {
      return "";
    }
    String label = labelsByAlias.get(normalizedValue);
    return label == null ? "" : label;
  }

  // Replaces a leading notesDefaultValue in notesKey with matchedLabel, keeping any suffix after a dash.
  public static String prefixedLabel(String notesKey, String notesDefaultValue, String matchedLabel) {
    // A blank default never matches, even when notesKey is blank too.
    if (notesDefaultValue.trim().isEmpty()) {
      return "";
    }
    // If the two are equal after normalization, which ignores case, accents and punctuation, only
    // the label is returned.
    if (normalize(notesKey).equals(normalize(notesDefaultValue))) {
      return matchedLabel;
    }
    // Otherwise the raw key must start with the default, ignoring case only. Normalization is not
    // applied here, so the key "Front_Right x" does not start with the default "front right".
    if (!notesKey.regionMatches(true, 0, notesDefaultValue, 0, notesDefaultValue.length())) {
      return "";
    }
    String suffix = notesKey.substring(notesDefaultValue.length()).trim();
    if (suffix.isEmpty()) {
      return matchedLabel;
    }
    // Example: key "Front - scratch", default "Front" and label "Avant" give the suffix "-
    // scratch" and the result "Avant - scratch". The key "Front2" gives "Avant - 2".
    if (suffix.startsWith("-") || suffix.startsWith("–") || suffix.startsWith("—")) {
      suffix = " " + suffix;
    } else {
      suffix = " - " + suffix;
    }
    return matchedLabel + suffix;
  }

  /**
   * Aliases are normalized before they are stored so that normalized input finds them. An alias
   * that normalizes to empty is dropped. If the same alias is given twice, the later call's label
   * replaces the earlier one.
   */
  public static void addAliases(HashMap<String, String> labelsByAlias, String label, String... aliases) {
    for (String alias : aliases) {
      String normalizedAlias = normalize(alias);
      if (!normalizedAlias.isEmpty()) {
        labelsByAlias.put(normalizedAlias, label);
      }
    }
  }

  /**
   * Builds a locale-specific context from a copy of the current configuration, so the caller's
   * context is left unchanged. Any runtime failure yields an empty string.
   */
  public static String getStringForLocale(Context context, int labelRes, Locale locale) {
    try {
      Configuration configuration = new Configuration(context.getResources().getConfiguration());
      configuration.setLocale(locale);
      return context.createConfigurationContext(configuration).getString(labelRes);
    } catch (RuntimeException ignored) {
      return "";
    }
  }

  /**
   * addAliases normalizes every alias, so forms such as front_right and front right end up under
   * the same key. This does no harm because both map to the same label.
   */
  private static Map<String, String> buildLabelsByAlias() {
    HashMap<String, String> labelsByAlias = new HashMap<>();
    addAliases(labelsByAlias, "AI Scan", "ai scan", "auto scan", "automatic scan", "automaattinen skannaus", "automatischer scan", "escaneo automatico", "automaatne skannimine", "scan automatique");
    addAliases(labelsByAlias, "Front", "front", "keula", "vorne", "parte delantera", "esiosa", "avant");
    addAliases(labelsByAlias, "Front-right corner", "front right", "front right corner", "front right angle", "front_right", "front_right_corner", "etu oikea kulma", "vordere rechte ecke", "esquina delantera derecha", "eesmine parem nurk", "angle avant droit");
    addAliases(labelsByAlias, "Right side", "right side", "right_side", "right page", "oikea sivu", "rechte seite", "lado derecho", "parem kulg", "cote droit");
    addAliases(labelsByAlias, "Rear-right corner", "rear right", "rear right corner", "rear right angle", "rear_right", "rear_right_corner", "taka oikea kulma", "hintere rechte ecke", "esquina trasera derecha", "tagumine parem nurk", "angle arriere droit");
    addAliases(labelsByAlias, "Rear", "rear", "pera", "hinten", "parte trasera", "tagaosa", "arriere");
    addAliases(labelsByAlias, "Rear-left corner", "rear left", "rear left corner", "rear left angle", "rear_left", "rear_left_corner", "taka vasen kulma", "hintere linke ecke", "esquina trasera izquierda", "tagumine vasak nurk", "angle arriere gauche");
    addAliases(labelsByAlias, "Left side", "left side", "left_side", "left page", "vasen sivu", "linke seite", "lado izquierdo", "vasak kulg", "cote gauche");
    addAliases(labelsByAlias, "Front-left corner", "front left", "front left corner", "front left angle", "front_left", "front_left_corner", "etu vasen kulma", "vordere linke ecke", "esquina delantera izquierda", "eesmine vasak nurk", "angle avant gauche");
    addAliases(labelsByAlias, "Roof", "roof", "katto", "dach", "techo", "katus", "toit");
    addAliases(labelsByAlias, "Dashboard / odometer", "dashboard odometer", "dashboard", "kojelauta odometer", "kojelauta mittarilukema", "kojelauta mittaristo", "armatuur odomeeter", "tablero odometro", "tableau de bord compteur");
    // A plain "odometer" maps here, while "dashboard odometer" maps to the combined dashboard
    // label above.
    addAliases(labelsByAlias, "Odometer", "odometer", "mittarilukema", "compteur", "odometro", "odomeeter");
    addAliases(labelsByAlias, "VIN", "vin");
    addAliases(labelsByAlias, "Fuel / battery level", "fuel battery", "fuel battery level", "fuel_battery", "polttoaineen tai akun taso", "polttoaine akun taso", "polttoaine akku", "fuel or battery level", "combustible bateria", "combustible bateria nivel", "carburant batterie", "kutus aku", "kraftstoff batterie");
    addAliases(labelsByAlias, "Front seats", "front seats", "front_seats", "etupenkit", "etuistuimet", "esiistmed", "asientos delanteros", "sieges avant", "vordersitze");
    addAliases(labelsByAlias, "Rear seats", "rear seats", "rear_seats", "takapenkit", "takaistuimet", "tagaistmed", "asientos traseros", "sieges arriere", "rucksitze");
    addAliases(labelsByAlias, "Trunk", "trunk", "tavaratila", "pagasiruum", "maletero", "coffre", "kofferraum");
    addAliases(labelsByAlias, "Tires and wheels", "tires and wheels", "tires wheels", "tires", "renkaat ja vanteet", "renkaat vanteet", "rehvid ja rattad", "neumaticos y ruedas", "pneus et roues", "reifen und rader");
    addAliases(labelsByAlias, "Front right wheel / rim", "front right wheel rim", "front_right_wheel", "wheel_front_right", "oikea etupyora vanne", "parem esiratas velg", "rueda llanta delantera derecha", "roue jante avant droite", "rechtes vorderrad felge");
    addAliases(labelsByAlias, "Rear right wheel / rim", "rear right wheel rim", "rear_right_wheel", "wheel_rear_right", "oikea takapyora vanne", "parem tagaratas velg", "rueda llanta trasera derecha", "roue jante arriere droite", "rechtes hinterrad felge");
    addAliases(labelsByAlias, "Rear left wheel / rim", "rear left wheel rim", "rear_left_wheel", "wheel_rear_left", "vasen takapyora vanne", "vasak tagaratas velg", "rueda llanta trasera izquierda", "roue jante arriere gauche", "linkes hinterrad felge");
    addAliases(labelsByAlias, "Front left wheel / rim", "front left wheel rim", "front_left_wheel", "wheel_front_left", "vasen etupyora vanne", "vasak esiratas velg", "rueda llanta delantera izquierda", "roue jante avant gauche", "linkes vorderrad felge");
    addAliases(labelsByAlias, "Engine bay", "engine bay", "engine_bay", "moottoritila", "mootoriruum", "vano motor", "compartiment moteur", "motorraum");
    addAliases(labelsByAlias, "Keys / documents", "keys documents", "keys and documents", "avaimet dokumentit", "avaimet asiakirjat", "avaimet ja asiakirjat", "votmed dokumendid", "llaves documentos", "cles documents", "schlussel dokumente");
    addAliases(labelsByAlias, "Damage details / Extra details", "damage details extra details", "damage details", "damage_detail", "vauriokuvat lisakuvat", "vauriokuvat", "lisakuvat", "vaurion yksityiskohta", "kahjustuse detail", "danos", "details de dommage");
    addAliases(labelsByAlias, "Damage overview", "damage overview", "damage_overview", "vaurion yleiskuva", "kahjustuse ulevaade", "vista general del dano", "vue du dommage");
    addAliases(labelsByAlias, "Damage context", "damage context", "damage_context", "vaurion sijainti konteksti", "vaurion konteksti", "vaurion ymparisto", "kahjustuse kontekst", "contexto del dano", "contexte du dommage");
    addAliases(labelsByAlias, "Damage close-up", "damage close up", "damage closeup", "damage_closeup", "lahikuva vauriosta", "vaurion lahikuva", "kahjustuse lahivote", "primer plano del dano", "gros plan du dommage");
    addAliases(labelsByAlias, "Surrounding panels", "surrounding panels", "surrounding_panels", "ymparoivat paneelit", "ymparoivat pinnat", "umbritsevad paneelid", "paneles cercanos", "panneaux proches");
    addAliases(labelsByAlias, "Extra detail photo", "extra detail photo", "extra detail", "lisakuva", "detalle adicional", "photo de detail supplementaire");
    return Collections.unmodifiableMap(labelsByAlias);
  }

  // Lowercases, strips accents and punctuation, and drops a leading "step N" prefix.
  public static String normalize(String value) {
    if (value == null) {
      return "";
    }
    // Lowercasing with Locale.US keeps results the same on devices whose default locale has its
    // own case rules. NFD splits accented letters into a base letter plus combining marks, and the
    // \p{M} pass removes the marks, so "Arrière" becomes "arriere".
    String normalized = Normalizer.normalize(value.trim().toLowerCase(Locale.US), Normalizer.Form.NFD)
        .replaceAll("\\p{M}+", "")
        .replace('\u2010', '-')
        .replace('\u2011', '-')
        .replace('\u2012', '-')
        .replace('–', '-')
        .replace('—', '-')
        .replace('&', ' ');
    // Each run of non-alphanumeric characters becomes one space. Java's \p{Alnum} matches ASCII
    // only by default, so a letter that is still non-ASCII after mark removal, such as ß, also
    // becomes a space.
    normalized = normalized.replaceAll("[^\\p{Alnum}]+", " ").replaceAll("\\s+", " ").trim();
    // The prefix is removed only when more text follows it. "step 2" on its own stays as it is,
    // while "Step 2 - Rear" becomes "rear".
    return normalized.matches("step \\d+ .+") ? normalized.replaceFirst("^step \\d+ ", "") : normalized;
  }
}
