/*
 * Drives the picker's search bar: back button, search icon, text field and clear button, all found
 * under the given root view. Nothing reacts until attachListeners registers this class as the
 * field's text watcher, editor-action listener and focus listener and sets the two button clicks.
 * Each text change goes to SearchCallback unless setSearchText suppresses it. Focus plus text
 * decide whether the bar slides to its expanded or collapsed layout. The search-session tracker
 * logs a query each time the user switches from adding characters to removing them.
 */
package com.dorberel.kit.sdk.bitmoji.ui.controller;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.dorberel.kit.sdk.bitmoji.R;
import com.dorberel.kit.sdk.bitmoji.metrics.business.SearchSessionTracker;
import com.dorberel.kit.sdk.bitmoji.metrics.business.SearchSource;
import com.dorberel.kit.sdk.bitmoji.metrics.business.SessionManager;
import com.dorberel.kit.sdk.bitmoji.ui.BitmojiFragmentSearchMode;

public final class SearchBarController implements TextWatcher, View.OnFocusChangeListener,
                                           TextView.OnEditorActionListener {

    /**
     * Pixel offsets read from dimension resources. In the collapsed state the field and icon sit
     * at the first offset and the back button at the second. Expanded, all three sit at 0.
     */
    private final int searchFieldInitialTranslateX;
    private final int backButtonInitialTranslateX;

    private final View backButton;
    private final View searchIcon;
    private final EditText searchField;

    /**
     * Optional outside listener. onFocusChange forwards to it before animating.
     */
    private View.OnFocusChangeListener focusChangeListener;
    private final View clearButton;

    /**
     * Lowered only while setSearchText runs, so the text-watcher calls that setText triggers skip
     * the search callback. It is then set back to true.
     */
    boolean shouldNotifyOnChange = true;
    /**
     * Set by setSearchText and reset to false by onSearchTextChanged after the next text change,
     * so it marks at most one change as a seed search.
     */
    boolean seedSearch = false;
    /**
     * The last state passed to animateSearchBar. Comparing against it stops the same slide from
     * replaying on repeated focus or text events.
     */
    private boolean lastFocusState = false;
    /**
     * Starts true, so the first deletion after typing is logged as a search.
     */
    boolean lastTextAdded = true;

    private final Context context;
    private final SearchCallback searchCallback;
    final View rootView;

    private final SearchSessionTracker searchSessionTracker;
    private final SessionManager sessionManager;

    SearchBarController(final Context context,
                        final View rootView,
                        final SearchSessionTracker searchSessionTracker,
                        final SessionManager sessionManager,
                        final SearchCallback searchCallback) {
        this.context = context;
        this.rootView = rootView;
        this.searchSessionTracker = searchSessionTracker;
        this.sessionManager = sessionManager;
        this.searchCallback = searchCallback;

        backButton = rootView.findViewById(R.id.snap_kit_bitmoji_back_button);
        searchIcon = rootView.findViewById(R.id.snap_kit_bitmoji_search_icon);
        searchField = rootView.findViewById(R.id.snap_kit_bitmoji_search_field);
        clearButton = rootView.findViewById(R.id.snap_kit_bitmoji_search_clear_button);

        Resources resources = context.getResources();
        searchFieldInitialTranslateX =
            resources.getDimensionPixelSize(R.dimen.snap_kit_bitmoji_search_field_initial_translate_x);
        backButtonInitialTranslateX =
            resources.getDimensionPixelSize(R.dimen.snap_kit_bitmoji_back_button_initial_translate_x);
    }

    /**
     * The bar counts as expanded when the field has focus or holds text. For example, with focus
     * lost but "cat" still in the field, hasFocus is true, so the bar stays expanded and nothing
     * animates.
     */
    private void updateFocusState() {
        boolean hasFocus = searchField.hasFocus() || !isSearchFieldEmpty();
        if (hasFocus == lastFocusState) {
            return;
        }
        animateSearchBar(hasFocus);
        lastFocusState = hasFocus;
    }

    private boolean isSearchFieldEmpty() {
        return TextUtils.isEmpty(searchField.getText());
    }

    /**
     * Does nothing if the field is not focused. Turning focusable off makes the field drop focus.
     * setFocusableInTouchMode(true) then makes it focusable again, so a later tap can refocus it.
     * Finally the soft keyboard is hidden.
     */
    public void clearFocusAndHideKeyboard() {
        if(!searchField.hasFocus()){
            return;
        }
        searchField.setFocusable(false);
        searchField.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchField.getWindowToken(), 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // A change counts as adding when the new text is longer than the text it replaces. After
        // typing "cat" (count 0, after 1 each time), a backspace (count 1, after 0) logs "cat".
        // The field still holds the old text here, so the full query is logged. A later backspace
        // logs nothing until typing resumes.
        boolean textAdded = after > count;
        if(lastTextAdded && !textAdded){
            SearchSource searchSource = seedSearch ? SearchSource.SEED_SEARCH : SearchSource.TEXT;
            Editable text = searchField.getText();
            String name = text == null ? "" : text.toString();
            searchSessionTracker.trackSearch(searchSource, name);
        }
        lastTextAdded = textAdded;
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int start, final int count,
                              final int after) {
        // Every edit, including setText from this class, reaches onSearchTextChanged.
        onSearchTextChanged(charSequence.toString());
    }

    @Override
    public void afterTextChanged(final Editable editable) {
    }

    @Override
    public boolean onEditorAction(final TextView textView, final int actionId,
                                  final KeyEvent keyEvent) {
        boolean done = false;
        // Only the keyboard's search action is consumed: it closes the keyboard and returns true.
        // Any other action returns false, so default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            clearFocusAndHideKeyboard();
            done = true;
        }
        return done;
    }

    @Override
    public void onFocusChange(final View view, final boolean hasFocus) {
        // The outside listener runs first, then the bar animates if the expanded state changed.
        if (focusChangeListener != null) {
            focusChangeListener.onFocusChange(view, hasFocus);
        }
        updateFocusState();
    }

    public void attachListeners() {
        searchField.addTextChangedListener(this);
        searchField.setOnEditorActionListener(this);
        searchField.setOnFocusChangeListener(this);
        // With text present, this clears it and the seed flag and notifies the callback with an
        // empty query. It then drops focus, and updateFocusState collapses the bar once the field
        // is empty and unfocused.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (!isSearchFieldEmpty()) {
                    searchField.setText("");
                    seedSearch = false;
                    onSearchTextChanged("");
                }
                clearFocusAndHideKeyboard();
                updateFocusState();
            }
        });
        // Unlike the back button, this leaves focus in place, so a focused field stays expanded
        // after clearing.
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                searchField.setText("");
                seedSearch = false;
                onSearchTextChanged("");
                updateFocusState();
            }
        });
    }

    public boolean isSearchFocused() {
        return searchField.hasFocus();
    }

    /**
     * The flags are set before setText because the text watcher runs synchronously inside it. With
     * shouldNotify false, no search callback fires for this text, but the seed flag is still
     * cleared by onSearchTextChanged.
     */
    public void setSearchText(String text, boolean shouldNotify, boolean isSeedSearch) {
        this.shouldNotifyOnChange = shouldNotify;
        this.seedSearch = isSeedSearch;
        this.searchField.setText(text);
        this.shouldNotifyOnChange = true;
    }

    public void setFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
        this.focusChangeListener = onFocusChangeListener;
    }

    private void onSearchTextChanged(String searchText) {
        // Search is invoked regardless of whether or not the text field is empty.
        clearButton.setVisibility(TextUtils.isEmpty(searchText) ? View.GONE : View.VISIBLE);
        if (shouldNotifyOnChange) {
            searchCallback.onSearch(searchText, seedSearch, BitmojiFragmentSearchMode.SEARCH_RESULT_ONLY);
        }

        // Reset after every change, so a seed flag set by setSearchText applies only to that one
        // change.
        seedSearch = false;
    }

    /**
     * When expanding, the field and icon slide from their initial offset to 0 and the back button
     * from its offset to 0. Collapsing runs the reverse. All three play together over 200 ms with
     * ease-in-out.
     */
    private void animateSearchBar(boolean focused) {
        // Animate the search bar.
        AnimatorSet animatorSet = new AnimatorSet();

        int searchFieldStartTranslateX = focused ? searchFieldInitialTranslateX : 0;
        int searchFieldEndTranslateX = focused ? 0 : searchFieldInitialTranslateX;
        int backButtonStartTranslateX = focused ? backButtonInitialTranslateX : 0;
        int backButtonEndTranslateX = focused ? 0 : backButtonInitialTranslateX;

        Animator searchFieldAnimator =
            ObjectAnimator.ofFloat(searchField, View.TRANSLATION_X,
                                   searchFieldStartTranslateX, searchFieldEndTranslateX);

        Animator searchIconAnimator =
            ObjectAnimator.ofFloat(searchIcon, View.TRANSLATION_X,
                                   searchFieldStartTranslateX, searchFieldEndTranslateX);

        Animator backbuttonAnimator =
            ObjectAnimator.ofFloat(backButton, View.TRANSLATION_X,
                                   backButtonStartTranslateX, backButtonEndTranslateX);

        animatorSet.playTogether(searchFieldAnimator, searchIconAnimator, backbuttonAnimator);
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.start();
    }

    /**
     * Receives the query text, whether it came from a seed search, and the search mode. This class
     * always passes SEARCH_RESULT_ONLY.
     */
    interface SearchCallback {
        void onSearch(String query, boolean useSeedQuery,
                      BitmojiFragmentSearchMode searchMode);
    }
}
