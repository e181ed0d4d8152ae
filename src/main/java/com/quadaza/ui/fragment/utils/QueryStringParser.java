/*
 * Looks up one parameter in an ampersand-separated query string and URL-decodes its value; a null
 * string is stored as empty, so the split never sees null.
 */
package com.quadaza.ui.fragment.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Reads parameters out of a query string such as "oauth_token=abc&oauth_verifier=123".
 */
public class QueryStringParser {

    private final String queryString;

    public QueryStringParser(String queryString) {
        this.queryString = queryString == null ? "" : queryString;
    }

    /**
     * The URL-decoded value of the first parameter called name, "" for a parameter without a
     * value, or null when there is no such parameter.
     */
    public String getQueryParamValue(String name) {
        for (String pair : queryString.split("&")) {
            // Only the first '=' splits key from value, so "a=b=c" gives "b=c". The key is
            // compared undecoded, while the value is decoded, so "+" and %-escapes become
            // characters, e.g. "12%203" becomes "12 3".
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            if (key.equals(name)) {
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    return URLDecoder.decode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    return value;
                }
            }
        }
        return null;
    }
}
