/*
 * Parses a URL string together with an origin Location into a ParsedUrl.
 */
package com.lanretix.pass.launcher.usecase;

import com.lanretix.pass.launcher.entity.Location;
import com.lanretix.pass.launcher.entity.ParsedUrl;

public interface UrlParser {
    ParsedUrl parseUrl(String url, Location origin);
}
