package com.base.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.base.app.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;

/**
 * Does what the annotations on WebViewActivity ask for: reads the @Extra fields from the intent,
 * sets the layout, looks up the @ViewById views and then calls the @AfterViews method.
 */
public final class WebViewActivity_ extends WebViewActivity {

    public static final String URL_EXTRA = "url";
    public static final String TITLE_EXTRA = "title";
    public static final String DESCRIPTION_EXTRA = "description";
    public static final String SHOW_SHARE_EXTRA = "showShare";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Extras are read first, so url, title and showShare are set when afterviews runs from
        // setContentView below.
        injectExtras_();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
    }

    @Override
    public void setContentView(int layoutResID) {
        // BaseActivity puts the layout inside activity_base and sets up the title bar, which
        // afterviews uses for the title and share button.
        super.setContentView(layoutResID);
        onViewChanged_();
    }

    public static IntentBuilder_ intent(Context context) {
        return new IntentBuilder_(context);
    }

    private void onViewChanged_() {
        pb = ((ProgressBar) findViewById(R.id.pb));
        web = ((WebView) findViewById(R.id.web));
        afterviews();
    }

    /**
     * A missing key leaves its field at the Java default.
     */
    private void injectExtras_() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(URL_EXTRA)) {
                url = extras_.getString(URL_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(DESCRIPTION_EXTRA)) {
                description = extras_.getString(DESCRIPTION_EXTRA);
            }
            if (extras_.containsKey(SHOW_SHARE_EXTRA)) {
                showShare = extras_.getBoolean(SHOW_SHARE_EXTRA);
            }
        }
    }

    /**
     * A new intent replaces the extras too, as the fields always mirror the current intent.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras_();
    }

    /**
     * Builder for this page's intent; each setter stores one extra under the key that
     * injectExtras_ reads.
     */
    public static class IntentBuilder_ extends ActivityIntentBuilder<IntentBuilder_> {

        public IntentBuilder_(Context context) {
            super(context, WebViewActivity_.class);
        }

        @Override
        public void startForResult(int requestCode) {
            if (context instanceof Activity) {
                Activity activity = (Activity) context;
                ActivityCompat.startActivityForResult(activity, intent, requestCode, lastOptions);
            } else {
                // A context that is not an Activity (a dialog's theme wrapper, for one) cannot
                // receive a result, so requestCode is ignored here.
                context.startActivity(intent);
            }
        }

        public IntentBuilder_ url(String url) {
            return super.extra(URL_EXTRA, url);
        }

        public IntentBuilder_ title(String title) {
            return super.extra(TITLE_EXTRA, title);
        }
    }
}
