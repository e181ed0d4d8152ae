// Stand-in for Crashlytics Answers (ContentViewEvent): holds the content name of a content-view event.
package com.crashlytics.android.answers;

public class ContentViewEvent {
    private String contentName;

    public ContentViewEvent putContentName(String contentName) {
        this.contentName = contentName;
        return this;
    }
}
