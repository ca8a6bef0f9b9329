/*
 * Holds constant event and parameter name strings, each computed once when the class loads through
 * StringDecryptor.decrypt, grouped into EventNames and ParamNames by use.
 */
package app.analytics;

public class AnalyticsKeys {
    public static class EventNames {
        public static final String keyOne = StringDecryptor.decrypt("", "");
        public static final String keyTwo = StringDecryptor.decrypt("", "");
        public static final String keyThree = StringDecryptor.decrypt("", "");
    }

    public static class ParamNames {
        public static final String keyOne = StringDecryptor.decrypt("", "");
        public static final String keyTwo = StringDecryptor.decrypt("", "");
        public static final String keyThree = StringDecryptor.decrypt("", "");
    }
}
