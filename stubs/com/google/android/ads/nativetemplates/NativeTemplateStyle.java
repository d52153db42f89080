/*
 * Stand-in for the native ad templates, which are not served here. Only the members that the app
 * calls.
 */
package com.google.android.ads.nativetemplates;

public class NativeTemplateStyle {
    public static class Builder {
        public NativeTemplateStyle build() {
            return new NativeTemplateStyle();
        }
    }
}
