/*
 * Builds a horizontal search bar in code: a search icon, a single-line text field that takes the
 * spare width, a loading spinner and a microphone button. Text changes flow from the field's
 * TextWatcher to the one registered OnTextChangedListener. Tapping the microphone creates a
 * SpeechRecognizer on first use, and its first result is written back through setText, so spoken
 * input reaches the listener the same way typed input does. The recognizer lives until the view is
 * detached from its window, where it is destroyed.
 */
package com.beltezo.android.widgets;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;

/**
 * 搜索栏: 输入框、搜索中的转圈和语音输入按钮.
 * Every change of the text, typed, spoken or set with setText, is reported to the
 * OnTextChangedListener. The microphone shows only where speech recognition is available.
 */
public class PBSearchBarWithMicrophone extends LinearLayout {

    public interface OnTextChangedListener {
        void onTextChanged(String text);
    }

    private EditText editText;
    private ProgressBar progressBar;
    private ImageView microphone;
    private OnTextChangedListener textChangedListener;
    private SpeechRecognizer recognizer;

    public PBSearchBarWithMicrophone(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        // Sizes and margins are given in dp and converted to pixels; for example, 24 dp at density
        // 2.0 is 48 px.
        int size = dp(24);
        int padding = dp(8);

        ImageView searchIcon = new ImageView(context);
        searchIcon.setImageResource(android.R.drawable.ic_menu_search);
        LayoutParams iconParams = new LayoutParams(size, size);
        iconParams.leftMargin = padding;
        addView(searchIcon, iconParams);

        editText = new EditText(context);
        editText.setSingleLine(true);
        editText.setBackground(null);
        editText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        editText.setTextColor(Color.parseColor("#333333"));
        editText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        editText.setPadding(padding, padding, padding, padding);
        // A width of 0 with weight 1 lets the field take all the width left over after the
        // fixed-size icons.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The listener is optional, and edits made before one is set are not reported.
                // afterTextChanged runs after every change, including calls to setText, and passes
                // the full current text.
                if (textChangedListener != null) {
                    textChangedListener.onTextChanged(s.toString());
                }
            }
        });

        progressBar = new ProgressBar(context);
        // The spinner is hidden by default and showLoading toggles it. GONE takes no space, so the
        // microphone shifts left while the spinner is hidden.
        progressBar.setVisibility(GONE);
        LayoutParams progressParams = new LayoutParams(size, size);
        progressParams.rightMargin = padding;
        addView(progressBar, progressParams);

        microphone = new ImageView(context);
        microphone.setImageResource(android.R.drawable.ic_btn_speak_now);
        LayoutParams micParams = new LayoutParams(size, size);
        micParams.rightMargin = padding;
        addView(microphone, micParams);
        // Without a recognition service on the device, the button is hidden and gets no click
        // listener, so startListening is never reached.
        if (SpeechRecognizer.isRecognitionAvailable(context)) {
            microphone.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    startListening();
                }
            });
        } else {
            microphone.setVisibility(GONE);
        }
    }

    public void setText(String text) {
        editText.setText(text);
        // Moves the cursor to the end of the new text so that further typing appends to it.
        editText.setSelection(editText.length());
    }

    public void setHint(String hint) {
        editText.setHint(hint);
    }

    public void setOnTextChangeListener(OnTextChangedListener listener) {
        this.textChangedListener = listener;
    }

    /**
     * 显示或隐藏搜索中的转圈
     */
    public void showLoading(boolean show) {
        progressBar.setVisibility(show ? VISIBLE : GONE);
    }

    private void startListening() {
        // Created once on first use and then reused. SpeechRecognizer has to be created and used
        // on the main thread, which is where the click handler runs.
        if (recognizer == null) {
            recognizer = SpeechRecognizer.createSpeechRecognizer(getContext());
            recognizer.setRecognitionListener(new SimpleRecognitionListener() {
                @Override
                public void onResults(Bundle results) {
                    ArrayList<String> texts = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
                    // Only the first candidate is used. An empty or missing list leaves the text
                    // unchanged.
                    if (texts != null && texts.size() > 0) {
                        setText(texts.get(0));
                    }
                }
            });
        }
        Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
        intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
        recognizer.startListening(intent);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Destroying the recognizer releases its connection to the recognition service. Clearing
        // the field makes a later startListening create a new recognizer.
        if (recognizer != null) {
            recognizer.destroy();
            recognizer = null;
        }
        super.onDetachedFromWindow();
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    /**
     * Gives every RecognitionListener callback an empty body, so the anonymous listener above
     * overrides only onResults and errors produce no reaction.
     */
    private static class SimpleRecognitionListener implements RecognitionListener {
        @Override
        public void onReadyForSpeech(Bundle params) {
        }

        @Override
        public void onBeginningOfSpeech() {
        }

        @Override
        public void onRmsChanged(float rmsdB) {
        }

        @Override
        public void onBufferReceived(byte[] buffer) {
        }

        @Override
        public void onEndOfSpeech() {
        }

        @Override
        public void onError(int error) {
        }

        @Override
        public void onResults(Bundle results) {
        }

        @Override
        public void onPartialResults(Bundle partialResults) {
        }

        @Override
        public void onEvent(int eventType, Bundle params) {
        }
    }
}
