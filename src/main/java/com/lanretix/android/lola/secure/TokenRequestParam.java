package com.lanretix.android.lola.secure;

/**
 * Parameter object handed unchanged to the native LOLa call; the app sets no field of it.
 */
public class TokenRequestParam {
}
