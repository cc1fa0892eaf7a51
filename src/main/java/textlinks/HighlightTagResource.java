package textlinks;

/** View tag id under which the highlight span of a pressed link is stored. */
public final class HighlightTagResource {
    public static final int highlightTagId;

    static {
        // Must stay the same id for both setTag and getTag in LinkTouchMovementMethod.
        highlightTagId = 2131361893;
    }
}
