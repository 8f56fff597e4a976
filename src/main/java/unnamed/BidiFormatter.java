/*
 * Estimates the bidirectional direction of a string, returning 1 for right-to-left, -1 for
 * left-to-right and 0 when nothing decides. getTextDirection judges by the first strong character
 * outside any explicit embedding, and getTrailingDirection by the last, each walking a
 * BidiCharIterator over Java directionality classes. Embedding and override controls raise an
 * embedding level and the pop mark lowers it, so text inside an embedding counts through the
 * control that opened it. LTR and RTL are shared formatters for the two contexts.
 */
package unnamed;

public final class BidiFormatter {

    static {
        // loads the direction rules before the shared instances are built
        TextDirectionRule alternateRule = TextDirectionRules.ALTERNATE_RULE;
    }

    public static final String LRM_MARK = Character.toString('\u200E');

    public static final String RLM_MARK = Character.toString('\u200F');

    public static final BidiFormatter LTR = new BidiFormatter(false);

    public static final BidiFormatter RTL = new BidiFormatter(true);

    public final boolean contextIsRtl;

    public BidiFormatter(boolean contextIsRtl) {
        TextDirectionRule defaultRule = TextDirectionRules.DEFAULT_RULE;
        this.contextIsRtl = contextIsRtl;
    }

    /**
     * Scans forward: a class 0 (left-to-right) character at level 0 returns -1, classes 1 or 2
     * (right-to-left, Arabic letter) return 1, and class 9 (boundary neutral) is skipped; an empty
     * string returns 0.
     */
    public static int getTextDirection(String str) {
        BidiCharIterator bidiCharIter = new BidiCharIterator(str);
        bidiCharIter.position = 0;
        int netDirection = 0;
        int embeddingLevel = 0;
        byte directionality = 0;

        while (bidiCharIter.position < bidiCharIter.length && netDirection == 0) {
            String text = bidiCharIter.text;
            bidiCharIter.lastChar = text.charAt(bidiCharIter.position);
            byte dcc;
            // A high surrogate is read as one code point and position advances past both chars;
            // chars below U+0700 use the iterator's lookup table rather than
            // Character.getDirectionality.
            if (Character.isHighSurrogate(bidiCharIter.lastChar)) {
                int codePoint = Character.codePointAt(text, bidiCharIter.position);
                bidiCharIter.position += Character.charCount(codePoint);
                dcc = Character.getDirectionality(codePoint);
            } else {
                bidiCharIter.position++;
                char lastChar = bidiCharIter.lastChar;
                if (lastChar < '\u0700') {
                    dcc = BidiCharIterator.DIR_TYPE_CACHE[lastChar];
                } else {
                    dcc = Character.getDirectionality(lastChar);
                }
            }
            if (dcc != 0) {
                if (dcc == 1 || dcc == 2) {
                    if (embeddingLevel == 0) {
                        return 1;
                    }
                } else if (dcc != 9) {
                    // LRE/LRO (14, 15) and RLE/RLO (16, 17) push a level and note the direction
                    // they imply; PDF (18) pops a level and clears that note.
                    switch (dcc) {
                        case 14:
                        case 15:
                            embeddingLevel++;
                            directionality = -1;
                            continue;
                        case 16:
                        case 17:
                            embeddingLevel++;
                            directionality = 1;
                            continue;
                        case 18:
                            embeddingLevel--;
                            directionality = 0;
                            continue;
                        default:
                            break;
                    }
                } else {
                    continue;
                }
            } else {
                if (embeddingLevel == 0) {
                    return -1;
                }

            }
            // A character reaching here at a nonzero level ends the loop, with netDirection
            // holding that level; at level 0 it stays 0 and scanning goes on.
            netDirection = embeddingLevel;
        }
        if (netDirection != 0) {
            // Example: RLE then 'a' sets level 1 and directionality 1, 'a' ends the scan, and 1 is
            // returned.
            if (directionality != 0) {
                return directionality;
            }

            // Otherwise walks back to the opener of the recorded level: PDFs met backwards raise
            // the level, other openers lower it, and an opener at that level gives its direction.
            while (bidiCharIter.position > 0) {
                byte previous = bidiCharIter.previousDirectionality();
                switch(previous) {
                    default:
                        break;
                    case 14:
                    case 15:
                        if (netDirection == embeddingLevel) {
                            return -1;
                        }

                        --embeddingLevel;
                        break;
                    case 16:
                    case 17:
                        if (netDirection == embeddingLevel) {
                            return 1;
                        }

                        --embeddingLevel;
                        break;
                    case 18:
                        ++embeddingLevel;
                }
            }
        }

        return 0;
    }

    /**
     * Scans backward from the end; the first strong character at level 0 decides, -1 for class 0
     * and 1 for classes 1 and 2, and 0 is returned on reaching the start.
     */
    public static int getTrailingDirection(String str) {
        BidiCharIterator bidiCharIter = new BidiCharIterator(str);
        bidiCharIter.position = bidiCharIter.length;
        int embeddingLevel = 0;

        scan:
        while(true) {
            // Restarting scan copies the current level here; that happens when a character is met
            // inside an embedding before any level is recorded, so the opener of that embedding
            // decides later.
            int lastNonEmptyLevel = embeddingLevel;
            // The loop ends only when position reaches 0, so it relies on previousDirectionality
            // moving position back.
            while(bidiCharIter.position > 0) {
                byte previous = bidiCharIter.previousDirectionality();
                if (previous != 0) {
                    if (previous != 1 && previous != 2) {
                        if (previous != 9) {
                            switch(previous) {
                                case 14:
                                case 15:
                                    // Example: 'abc', RLE, a Hebrew letter, PDF: PDF gives level
                                    // 1, the letter records level 1, and RLE at that level returns
                                    // 1.
                                    if (lastNonEmptyLevel == embeddingLevel) {
                                        return -1;
                                    }
                                    break;
                                case 16:
                                case 17:
                                    if (lastNonEmptyLevel == embeddingLevel) {
                                        return 1;
                                    }
                                    break;
                                // Read backwards, PDF comes before its opener, so it raises the
                                // level; openers that don't decide lower it again.
                                case 18:
                                    ++embeddingLevel;
                                    continue;
                                default:
                                    if (lastNonEmptyLevel == 0) {
                                        continue scan;
                                    }
                                    continue;
                            }

                            --embeddingLevel;
                        }
                        continue;
                    }
                    if (embeddingLevel != 0) {
                        if (lastNonEmptyLevel == 0) {
                            continue scan;
                        }
                        continue;
                    }
                    return 1;
                }
                if (embeddingLevel == 0) {
                    return -1;
                }

                if (lastNonEmptyLevel == 0) {
                    continue scan;
                }
            }

            return 0;
        }
    }
}
