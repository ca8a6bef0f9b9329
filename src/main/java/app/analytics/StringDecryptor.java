/*
 * Decodes both Base64 arguments and passes the bytes to one shared StringFogImpl, which returns
 * the result string.
 */
package app.analytics;

import com.github.megatronking.stringfog.Base64;
import com.github.megatronking.stringfog.xor.StringFogImpl;

public final class StringDecryptor {

    public static final StringFogImpl stringFog = new StringFogImpl();

    public static String decrypt(String originStr, String key) {
        return  stringFog.decrypt(Base64.decode(originStr, 0), Base64.decode(key, 0));
    }

}
