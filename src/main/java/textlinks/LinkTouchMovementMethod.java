/*
 * Link touch handling for a TextView. Every touch event looks up the ClickableSpan under the
 * finger. A press records that span, highlights it with a background span plus a selection, and
 * schedules a long-press callback; lifting the finger on the same span dispatches a click. The
 * press state lives in instance fields shared by every widget that uses this instance, and UP and
 * CANCEL reset it. Registered URL listeners get first chance to consume a click, and otherwise the
 * span's own onClick runs.
 */
package textlinks;

import android.graphics.RectF;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.TextView;

public class LinkTouchMovementMethod extends LinkMovementMethod {
    /**
     * Posted to the widget with a delay; the listener must be set before it runs, because run
     * calls it directly.
     */
    protected static final class LongPressRunnable implements Runnable {
        private Callback listener;

        public void setListener(Callback listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onLongPress();
        }

        protected interface Callback {
            void onLongPress();
        }
    }

    protected static class ClickableSpanInfo {
        private ClickableSpan span;
        private String url;

        protected ClickableSpanInfo(ClickableSpan span, String url) {
            this.span = span;
            this.url = url;
        }

        /**
         * For a URLSpan the url is its target; for any other span it is the text the span covers.
         * For example, a span over "docs" in "see docs here" gives "docs".
         */
        protected static ClickableSpanInfo create(TextView widget, ClickableSpan span) {
            String url;

            Spanned spanned = (Spanned) widget.getText();
            if (span instanceof URLSpan) {
                URLSpan urlSpan = (URLSpan) span;
                url = urlSpan.getURL();
            } else {
                int spanStart = spanned.getSpanStart(span);
                int spanEnd = spanned.getSpanEnd(span);
                url = spanned.subSequence(spanStart, spanEnd).toString();
            }

            return new ClickableSpanInfo(span, url);
        }

        protected ClickableSpan getSpan() {
            return span;
        }

        protected String getUrl() {
            return url;
        }
    }

    /**
     * Allows only one highlight at a time: highlightSpan does nothing while this is true.
     */
    private boolean backgroundHighlighted;
    /**
     * Holds the hashCode of the last widget seen, so the auto-link mask is cleared once per widget
     * rather than on every event.
     */
    private int lastTextHash;
    private OnLinkClickListener clickListener;
    private OnLinkLongClickListener longClickListener;
    /**
     * The span under the finger at ACTION_DOWN; later events compare the current span against it.
     */
    private ClickableSpan pressedSpan;
    private LongPressRunnable pendingLongPress;
    /**
     * Set by the long-press callback so that UP skips the click and MOVE leaves the highlight
     * alone.
     */
    private boolean longPressTriggered;
    /**
     * Reused for the line-bounds test on every touch.
     */
    private final RectF tempRect = new RectF();


    protected LinkTouchMovementMethod() {

    }

    private static LinkTouchMovementMethod instance;

    @Override
    public boolean onTouchEvent(final TextView widget, Spannable buffer, MotionEvent event) {

        if (lastTextHash != widget.hashCode()) {
            lastTextHash = widget.hashCode();
            // Turns off automatic linkification so it does not add spans to text set later.
            widget.setAutoLinkMask(0);
        }

        final ClickableSpan touchedSpan = findClickableSpan(widget, buffer, event);

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            pressedSpan = touchedSpan;
        }

        // Events are reported as consumed only while a press began on a link.
        boolean performLinkAction = pressedSpan != null;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (touchedSpan != null) {
                    highlightSpan(widget, touchedSpan, buffer);
                }
                // A long press is scheduled only when a long-click listener is set.
                if (performLinkAction && longClickListener != null) {
                    scheduleLongPress(widget, new LongPressRunnable.Callback() {
                        @Override
                        public void onLongPress() {
                            longPressTriggered = true;
                            widget.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                            removeHighlight(widget);
                            dispatchLongClick(widget, touchedSpan);
                        }
                    });
                }
                break;
            case MotionEvent.ACTION_UP:
                // Requires that the finger lifts on the span where it went down; a press on link A
                // released on link B does nothing.
                if (!longPressTriggered && performLinkAction && touchedSpan == pressedSpan) {
                    dispatchClick(widget, touchedSpan);
                }
                resetTouchState(widget);
                break;
            case MotionEvent.ACTION_CANCEL:
                resetTouchState(widget);
                // Returns false even when the press began on a link.
                return false;
            case MotionEvent.ACTION_MOVE:
                // Leaving the pressed span cancels the long press. highlightSpan ignores new spans
                // while a highlight exists, so moving from one link to another keeps the first
                // link highlighted until the finger passes over non-link text.
                if (touchedSpan != pressedSpan) {
                    cancelLongPress(widget);
                }
                if (!longPressTriggered) {
                    if (touchedSpan != null) {
                        highlightSpan(widget, touchedSpan, buffer);
                    } else {
                        removeHighlight(widget);
                    }
                }
                break;
            default:
                // Other actions, such as extra pointers, are not consumed.
                return false;
        }


        return performLinkAction;
    }

    protected void dispatchClick(TextView widget, ClickableSpan clickedSpan) {
        // A listener that returns true suppresses the span's onClick.
        ClickableSpanInfo spanInfo = ClickableSpanInfo.create(widget, clickedSpan);

        boolean wasHandled = false;
        if (clickListener != null) {
            wasHandled = clickListener.onUrlClick(widget, spanInfo.getUrl());
        }

        if (!wasHandled) {
            spanInfo.getSpan().onClick(widget);
        }
    }

    protected void dispatchLongClick(TextView widget, ClickableSpan longClickedSpan) {
        ClickableSpanInfo spanInfo = ClickableSpanInfo.create(widget, longClickedSpan);

        boolean wasHandled = false;
        if (longClickListener != null) {
            wasHandled = longClickListener.onUrlLongClick(widget, spanInfo.getUrl());
        }

        // Without a consuming listener, a long press falls back to the span's ordinary onClick.
        if (!wasHandled) {
            spanInfo.getSpan().onClick(widget);
        }
    }

    protected ClickableSpan findClickableSpan(TextView textView, Spannable buffer, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();

        // Converts view coordinates to layout coordinates: remove padding, then add scroll. For
        // example, x 50 with left padding 16 and no scroll gives 34.
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();

        x += textView.getScrollX();
        y += textView.getScrollY();

        Layout layout = textView.getLayout();
        int currentLine = layout.getLineForVertical(y);
        int index = layout.getOffsetForHorizontal(currentLine, x);

        // getOffsetForHorizontal clamps to the nearest character, so this line-bounds test keeps a
        // touch in blank space past a short line from hitting the last link.
        tempRect.left = layout.getLineLeft(currentLine);
        tempRect.top = layout.getLineTop(currentLine);
        tempRect.right = tempRect.left + layout.getLineWidth(currentLine);
        tempRect.bottom = layout.getLineBottom(currentLine);

        if (tempRect.contains(x, y)) {

            // Matches spans touching the offset; the first one returned is used.
            ClickableSpan clickableSpans[] = buffer.getSpans(index, index,
                    ClickableSpan.class);
            for (Object span : clickableSpans) {
                if (span instanceof ClickableSpan) {
                    return (ClickableSpan) span;
                }
            }
        }

        return null;
    }

    protected void highlightSpan(TextView widget, ClickableSpan span, Spannable spannable) {
        if (backgroundHighlighted) {
            return;
        }

        backgroundHighlighted = true;
        int start = spannable.getSpanStart(span);
        int end = spannable.getSpanEnd(span);
        // Uses the widget's highlight color, and stores the span in a view tag so removeHighlight
        // can find and remove it later.
        BackgroundColorSpan backgroundSpan = new BackgroundColorSpan(widget.getHighlightColor());
        spannable.setSpan(backgroundSpan, start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        widget.setTag(HighlightTagResource.highlightTagId, backgroundSpan);

        Selection.setSelection(spannable, start, end);
    }

    protected void cancelLongPress(TextView widget) {
        if (pendingLongPress != null) {
            widget.removeCallbacks(pendingLongPress);
            pendingLongPress = null;
        }
    }

    protected void removeHighlight(TextView widget) {
        if (!backgroundHighlighted) {
            return;
        }

        backgroundHighlighted = false;
        Spannable buffer = (Spannable) widget.getText();

        // Removes the exact span that highlightSpan stored under the tag.
        buffer.removeSpan((BackgroundColorSpan) widget.getTag(HighlightTagResource.highlightTagId));

        Selection.removeSelection(buffer);
    }

    protected void scheduleLongPress(TextView widget, LongPressRunnable.Callback callback) {
        pendingLongPress = new LongPressRunnable();
        pendingLongPress.setListener(callback);
        // Fires after the system long-press timeout unless cancelLongPress removes it first.
        widget.postDelayed(pendingLongPress, ViewConfiguration.getLongPressTimeout());
    }

    public static LinkTouchMovementMethod getInstance() {
        if (instance == null) {
            // Created lazily on first use, and the same instance is returned afterwards.
            instance = new LinkTouchMovementMethod();
        }

        return instance;
    }

    private void resetTouchState(TextView widget) {
        // Clears the press, the highlight and any pending long press, so the next ACTION_DOWN
        // starts fresh.
        longPressTriggered = false;
        pressedSpan = null;
        removeHighlight(widget);
        cancelLongPress(widget);
    }

    public interface OnLinkLongClickListener {
        /**
         * Return true to consume the long click and skip the span's onClick.
         */
        boolean onUrlLongClick(TextView textView, String url);
    }

    public interface OnLinkClickListener {
        /**
         * Return true to consume the click and skip the span's onClick.
         */
        boolean onUrlClick(TextView textView, String url);
    }
}
