/*
 * Static helpers for the proof flow. They turn failures into codes 1 to 7 by walking the cause
 * chain, map small int kinds to request codes, MIME types, labels, buffer sizes and constant-style
 * names, parse those names back into ints, build strings and show a toast. Unknown values in the
 * int lookups reach throw null, which throws NullPointerException, except meteredStateName,
 * noteKindName and encoderStateName, which return the text "null"; the parsers return 0 instead.
 */
package unnamed;

import android.widget.Toast;

import com.velretor.photoflowinspector.ui.proof.ProofCameraActivity;

public abstract class ProofResultCodes {
    /**
     * Walks the cause chain from th outward until it finds an InvalidPackageException (code 6) or
     * an ErrorCodedException; null input, or a chain with neither, returns 7. Results 1 to 7 are
     * exactly the values networkErrorName accepts. For example, a RuntimeException whose cause is
     * an ErrorCodedException in category 2 is skipped on the first pass, and the second pass
     * returns 3.
     */
    public static int toErrorCode(Throwable th) {
        Throwable error = th;
        while (error != null) {
            if (error instanceof InvalidPackageException) {
                return 6;
            }
            if (error instanceof ErrorCodedException) {
                // Categories 1, 6 and 7 collapse to 2, and categories 3 and 5 collapse to 4, so
                // several categories share one result.
                switch (BitFormatter.categoryOf(((ErrorCodedException) error).code)) {
                    case 0:
                        return 1;
                    case 1:
                    case 6:
                    case 7:
                        return 2;
                    case 2:
                        return 3;
                    case 3:
                    case 5:
                        return 4;
                    case 4:
                        return 5;
                }
                // Unmapped categories fall back to the generic code.
                break;
            } else {
                error = error.getCause();
            }
        }
        return 7;
    }

    /**
     * Maps kind 1 to 46 and kind 2 to 2; any other value throws NullPointerException.
     */
    public static int toRequestCode(int i) {
        if (i == 1) {
            return 46;
        }
        if (i != 2) {
            throw null;
        }
        return 2;
    }

    /**
     * Parallel to toRequestCode for the same kinds: 1 gives 47, 2 gives 3, and anything else
     * throws NullPointerException.
     */
    public static int toResultCode(int i) {
        if (i == 1) {
            return 47;
        }
        if (i != 2) {
            throw null;
        }
        return 3;
    }

    /**
     * Kinds 1 to 4 refer to the same items as in typeLabelOf, so mimeTypeOf(3) is application/pdf
     * and typeLabelOf(3) is pdf; kind 4 falls back to a generic binary type.
     */
    public static String mimeTypeOf(int i) {
        if (i == 1) {
            return "image/jpeg";
        }
        if (i == 2) {
            return "video/mp4";
        }
        if (i == 3) {
            return "application/pdf";
        }
        if (i != 4) {
            throw null;
        }
        return "application/octet-stream";
    }

    public static String typeLabelOf(int i) {
        if (i == 1) {
            return "photo";
        }
        if (i == 2) {
            return "video";
        }
        if (i == 3) {
            return "pdf";
        }
        if (i != 4) {
            throw null;
        }
        return "attachment";
    }

    /**
     * Kind 1 gets a buffer of 256 and kind 2 gets 16384; the nesting tests 1 first, then 2, and
     * throws for anything else.
     */
    public static int bufferSizeOf(int i) {
        if (i != 1) {
            if (i != 2) {
                throw null;
            }
            return 16384;
        }
        return 256;
    }

    /**
     * Despite the name order, x comes first: concatIntAndString(5, "id") gives "id5". A null x
     * makes the StringBuilder constructor throw NullPointerException.
     */
    public static String concatIntAndString(int n, String x) {
        return new StringBuilder(x).append(n).toString();
    }

    /**
     * The int sits between the strings: (3, "a", "b") gives "a3b".
     */
    public static String concatIntAndTwoStrings(int n, String x, String y) {
        return new StringBuilder(x).append(n).append(y).toString();
    }

    public static String concatTwoStrings(String s, String s2) {
        return new StringBuilder(s).append(s2).toString();
    }

    public static String concatThreeStrings(String s, String s2, String s3) {
        return new StringBuilder(s).append(s2).append(s3).toString();
    }

    public static String concatFourStrings(String s, String s2, String s3, String s4) {
        return new StringBuilder(s).append(s2).append(s3).append(s4).toString();
    }

    /**
     * Appends to the caller's builder, so sb keeps the added text after the returned snapshot.
     */
    public static String appendLongAndString(StringBuilder sb, long n, String s) {
        sb.append(n);
        sb.append(s);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String s, String s4) {
        sb.append(s);
        sb.append(s4);
        return sb.toString();
    }

    /**
     * Returns the builder itself, not a string, so callers can keep appending.
     */
    public static StringBuilder newBuilderWithThreeStrings(String s, String s2, String s3) {
        return new StringBuilder(s).append(s2).append(s3);
    }

    /**
     * Resolves the text through lookupString on the first argument, then shows it using the fourth
     * argument as the Toast context; duration is passed straight to Toast.makeText.
     */
    public static void showProofToast(ProofCameraActivity proofCameraViewModel, String key, String defaultResId, ProofCameraActivity context, int duration) {
        String message = proofCameraViewModel.lookupString(key, defaultResId);
        Toast.makeText(context, message, duration).show();
    }

    /**
     * Returns nothing; the result lives only in sb.
     */
    public static void appendFourStrings(StringBuilder sb, String s, String s2, String s3, String s4) {
        sb.append(s);
        sb.append(s2);
        sb.append(s3);
        sb.append(s4);
    }

    /**
     * Names for the codes toErrorCode produces; for example, 6 is INVALID_PACKAGE and 7 is
     * GENERIC.
     */
    public static String networkErrorName(int i) {
        switch (i) {
            case 1:
                return "NO_NETWORK";
            case 2:
                return "SERVICE_UNAVAILABLE";
            case 3:
                return "TIMEOUT";
            case 4:
                return "INVALID_TIMESTAMP_RESPONSE";
            case 5:
                return "TRUST_VALIDATION";
            case 6:
                return "INVALID_PACKAGE";
            case 7:
                return "GENERIC";
            default:
                throw null;
        }
    }

    /**
     * Inverse of parsePurpose: 1 is CREATE, 2 is REPORT_SHARE, 3 is SHARE and 4 is VALIDATE.
     */
    public static String packageOperationName(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        throw null;
                    }
                    return "VALIDATE";
                }
                return "SHARE";
            }
            return "REPORT_SHARE";
        }
        return "CREATE";
    }

    /**
     * Accepts only 1 to 5; no parser here maps these names back.
     */
    public static String packageCategoryName(int i) {
        if (i != 1) {
            if (i != 2) {
                if (i != 3) {
                    if (i != 4) {
                        if (i != 5) {
                            throw null;
                        }
                        return "WATERMARK";
                    }
                    return "SAVE";
                }
                return "SHARE";
            }
            return "PACKAGE";
        }
        return "GENERAL";
    }

    /**
     * Inverse of parseProofEntry, using the same order from 1 to 6.
     */
    public static String proofEntryName(int i) {
        switch (i) {
            case 1:
                return "GALLERY";
            case 2:
                return "DETAIL";
            case 3:
                return "SELECTION";
            case 4:
                return "SHARE";
            case 5:
                return "SAVE";
            case 6:
                return "PROOF_LAYER";
            default:
                throw null;
        }
    }

    public static String meteredStateName(int i) {
        switch (i) {
            case 1:
                return "NOT_REQUIRED";
            case 2:
                return "CONNECTED";
            case 3:
                return "UNMETERED";
            case 4:
                return "NOT_ROAMING";
            case 5:
                return "METERED";
            case 6:
                return "TEMPORARILY_UNMETERED";
            default:
                // Unknown values give the four-letter string "null", not a null reference, unlike
                // the throwing lookups above.
                return "null";
        }
    }

    /**
     * Only 1 and 2 have names; every other input, including 0, gives the text "null".
     */
    public static String noteKindName(int i) {
        if (i != 1) {
            if (i != 2) {
                return "null";
            }
            return "FOOTNOTE";
        }
        return "ENDNOTE";
    }

    public static String encoderStateName(int i) {
        switch (i) {
            case 1:
                return "INITIALIZING";
            case 2:
                return "IDLING";
            case 3:
                return "DISABLED";
            case 4:
                return "ENABLED";
            case 5:
                return "ERROR_ENCODER";
            case 6:
                return "ERROR_SOURCE";
            default:
                return "null";
        }
    }

    /**
     * Exact, case-sensitive match against the strings packageOperationName returns, so
     * packageOperationName(parsePurpose(s)) gives back s for those four names. An unknown name is
     * reported via Logger2 and maps to 0; a null name is reported to Assertions and also gives 0
     * if that call returns.
     */
    public static int parsePurpose(String name) {
        if (name != null) {
            if (name.equals("CREATE")) {
                return 1;
            }
            if (name.equals("REPORT_SHARE")) {
                return 2;
            }
            if (name.equals("SHARE")) {
                return 3;
            }
            if (name.equals("VALIDATE")) {
                return 4;
            }
            Logger2.reportInvalid("No enum constant com.velretor.photoflowinspector.ui.proof.ProofPackageOperationViewModel.Purpose.".concat(name));
            return 0;
        }
        Assertions.reportNull("Name is null");
        return 0;
    }

    /**
     * Same pattern as parsePurpose for five error names numbered 1 to 5; 0 means an unknown or
     * null name.
     */
    public static int parseErrorCode(String name) {
        if (name != null) {
            if (name.equals("PERMISSION")) {
                return 1;
            }
            if (name.equals("TOO_LARGE")) {
                return 2;
            }
            if (name.equals("NO_SPACE")) {
                return 3;
            }
            if (name.equals("STORAGE")) {
                return 4;
            }
            if (name.equals("CANCELLED")) {
                return 5;
            }
            Logger2.reportInvalid("No enum constant com.velretor.photoflowinspector.ui.proof.ProofPdfImportStore.ErrorCode.".concat(name));
            return 0;
        }
        Assertions.reportNull("Name is null");
        return 0;
    }

    /**
     * Reverses proofEntryName, so "SAVE" gives 5; unmatched or null names give 0, as in
     * parsePurpose.
     */
    public static int parseProofEntry(String name) {
        if (name != null) {
            if (name.equals("GALLERY")) {
                return 1;
            }
            if (name.equals("DETAIL")) {
                return 2;
            }
            if (name.equals("SELECTION")) {
                return 3;
            }
            if (name.equals("SHARE")) {
                return 4;
            }
            if (name.equals("SAVE")) {
                return 5;
            }
            if (name.equals("PROOF_LAYER")) {
                return 6;
            }
            Logger2.reportInvalid("No enum constant com.velretor.photoflowinspector.ui.proof.ProofProExperience.Entry.".concat(name));
            return 0;
        }
        Assertions.reportNull("Name is null");
        return 0;
    }
}
