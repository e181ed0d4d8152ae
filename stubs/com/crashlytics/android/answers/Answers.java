// Stand-in for Crashlytics Answers (com.crashlytics.android.answers.Answers): events are accepted, nothing is sent.
package com.crashlytics.android.answers;

import io.fabric.sdk.android.Kit;

public class Answers extends Kit {
    private static final Answers INSTANCE = new Answers();

    public static Answers getInstance() {
        return INSTANCE;
    }

    public void logContentView(ContentViewEvent event) {
    }

    public void logCustom(CustomEvent event) {
    }
}
